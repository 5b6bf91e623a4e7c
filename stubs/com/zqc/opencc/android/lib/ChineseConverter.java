// Stand-in for the opencc-android library (not served by any registry): hands the text on to the
// served opencc4j converter, towards traditional or simplified characters as the type says, in
// Taiwan forms for the Taiwan types. opencc4j has no Hong Kong forms: those types take the nearest.
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

public class ChineseConverter {

    public static String convert(String text, ConversionType type, Context context) {
        switch (type) {
            case T2S:
            case HK2S:
                return ZhConverterUtil.toSimple(text);
            case TW2S:
            case TW2SP:
                return ZhTwConverterUtil.toSimple(text);
            case S2TW:
            case S2TWP:
                return ZhTwConverterUtil.toTraditional(text);
            case T2TW:
                return ZhTwConverterUtil.toTraditional(ZhConverterUtil.toSimple(text));
            // Unchanged here, where OpenCC's T2HK gives Hong Kong forms.
            case T2HK:
                return text;
            default:
                return ZhConverterUtil.toTraditional(text);
        }
    }
}
