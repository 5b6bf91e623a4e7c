// Stand-in for the opencc-android library (not served by any registry): hands the text on to the
// served opencc4j converter, towards traditional or simplified characters as the type says.
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class ChineseConverter {

    public static String convert(String text, ConversionType type, Context context) {
        switch (type) {
            case TW2SP:
            case T2S:
            case TW2S:
            case HK2S:
                return ZhConverterUtil.toSimple(text);
            case T2HK:
            case T2TW:
                return text;
            default:
                return ZhConverterUtil.toTraditional(text);
        }
    }
}
