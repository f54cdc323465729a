// Stand-in for the Tencent ad SDK's error (the stand-in ads never fail, so none is made).
package com.qq.e.comm.util;

public class AdError {

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
