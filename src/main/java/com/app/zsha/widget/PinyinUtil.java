/*
 * Converts text to pinyin one character at a time using pinyin4j. readings builds the output
 * format and returns null for a character with no reading, and both public methods then keep that
 * character as it is.
 */
package com.app.zsha.widget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, lower case without tones; other characters are kept as they are. A
 * character with several readings takes its first.
 */
public class PinyinUtil {

    /** "张三" gives "zhangsan". */
    public static String getPinyin(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = readings(c);
            // E.g. "A张" gives "Azhang".
            out.append(readings == null ? String.valueOf(c) : readings[0]);
        }
        return out.toString();
    }

    /** "张三" gives "zs". */
    public static String getFirstSpell(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = readings(c);
            // Both branches are char, so each input character adds exactly one character; "A张"
            // gives "Az".
            out.append(readings == null ? c : readings[0].charAt(0));
        }
        return out.toString();
    }

    private static String[] readings(char c) {
        // A new format is built for each character. WITH_V writes ü as v, so "女" gives "nv".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // pinyin4j returns null for non-Chinese characters; an empty array is treated the same
            // way.
            return readings == null || readings.length == 0 ? null : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // This case, tone and v combination is a valid one, so the catch exists only for the
            // checked exception.
            return null;
        }
    }
}
