/*
 * Converts Chinese characters in a string to pinyin with pinyin4j, one char at a time.
 */
package com.dortatia.dortatia.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to pinyin.
 */
public class Cn2Spell {

    /**
     * Each Chinese character becomes its first pinyin reading in lower case without tone;
     * other characters stay as they are. "北京 A" gives "beijing A".
     */
    public static String getSelling(String chs) {
        // Output format: lower case, no tone marks, and ü written as v.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder result = new StringBuilder();
        // A null input throws here, since toCharArray is called on it.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            // Only chars in U+4E00 to U+9FA5 are looked up; all others, and any char whose lookup
            // fails or gives no reading, are appended unchanged.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            if (readings != null && readings.length > 0) {
                // A char with several readings takes only the first the library returns.
                result.append(readings[0]);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
