// Stand-in for the QQ wallet open-pay SDK (a billing stand-in): hands out the stand-in IOpenApi.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

public class OpenApiFactory {

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi(appId);
    }
}
