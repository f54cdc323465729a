// Stand-in for the Tencent ad SDK's ad size (kept by nothing: the stand-in ads show nothing).
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
