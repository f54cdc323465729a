// Stand-in for the Tencent ad SDK's manager: init records nothing and reports success.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        // This is always true, whatever the context or appId.
        return true;
    }
}
