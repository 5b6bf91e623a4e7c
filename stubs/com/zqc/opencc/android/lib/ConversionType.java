// Stand-in for the opencc-android library (not served by any registry): the conversion directions.
package com.zqc.opencc.android.lib;

public enum ConversionType {
    S2TWP, TW2SP, S2HK, S2T, S2TW, T2HK, T2S, T2TW, TW2S, HK2S
}
