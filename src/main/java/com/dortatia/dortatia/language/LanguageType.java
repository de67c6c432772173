/*
 * Integer codes for language choices, numbered consecutively from 0, meaning follow the system
 * setting, through 14 for traditional Chinese.
 */
package com.dortatia.dortatia.language;

/**
 * Each constant is defined as the previous one plus one, so inserting or reordering a line shifts
 * every later value; for example, adding one after LANGUAGE_EN would move LANGUAGE_CHINESE from 2
 * to 3 and break anything comparing against the old numbers.
 */
public class LanguageType {
    /***
     * 跟随系统
     ***/
    public final static int LANGUAGE_FOLLOW_SYSTEM = 0;

    /***
     * 英文
     ***/
    public final static int LANGUAGE_EN = LANGUAGE_FOLLOW_SYSTEM + 1;
    /***
     * 中文
     ***/
    public final static int LANGUAGE_CHINESE = LANGUAGE_EN + 1;
    /***
     * 日文
     ***/
    public final static int LANGUAGE_JANPANESE = LANGUAGE_CHINESE + 1;
    /***
     * 韩文
     ***/
    public final static int LANGUAGE_KO = LANGUAGE_JANPANESE + 1;
    /***
     * 德文
     ***/
    public final static int LANGUAGE_DE = LANGUAGE_KO + 1;
    /***
     * 俄文
     ***/
    public final static int LANGUAGE_RU = LANGUAGE_DE + 1;
    /***
     * 法文
     ***/
    public final static int LANGUAGE_FR = LANGUAGE_RU + 1;
    /***
     * 西班牙文
     ***/
    public final static int LANGUAGE_ES = LANGUAGE_FR + 1;
    /***
     * 葡萄牙文
     ***/
    public final static int LANGUAGE_PT = LANGUAGE_ES + 1;
    /***
     * 越文
     ***/
    public final static int LANGUAGE_VI = LANGUAGE_PT + 1;
    /***
     * 泰文
     ***/
    public final static int LANGUAGE_TH = LANGUAGE_VI + 1;

    /***
     * 阿拉伯文
     ***/
    public final static int LANGUAGE_AR = LANGUAGE_TH + 1;

    /***
     * 简体中文
     ***/
    public final static int LANGUAGE_CHINESE_SIMPLIFIED = LANGUAGE_AR + 1;

    /***
     * 繁体中文
     ***/
    public final static int LANGUAGE_CHINESE_TRADITIONAL = LANGUAGE_CHINESE_SIMPLIFIED + 1;

}
