// Stand-in for the GDT ad SDK (not served by any registry): the error an ad load answers with.
package com.qq.e.comm.util;

public class AdError {

    public AdError(int code, String msg) {
    }
}
