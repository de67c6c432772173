package com.dortatia.dortatia.utils.update;

import java.util.List;

/**
 * The newest release as the server describes it.
 */
public class UpdateInfo {
    /** Version code of the release, as text. */
    public String version_code;
    public String version_name;
    /** 0 no prompt, 1 a suggested update, above 1 a forced one. */
    public int level;
    public String apk_name;
    /** Download address of the package. */
    public String apk;
    /** What is new, one line each. */
    public List<String> content;
}
