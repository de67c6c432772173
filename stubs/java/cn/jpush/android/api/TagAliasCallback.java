// Stand-in for JPush 3.x (cn.jpush.android): told the outcome of setAliasAndTags (code 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
