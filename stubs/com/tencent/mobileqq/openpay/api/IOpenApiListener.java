// Stand-in for the QQ wallet open-pay SDK (a billing stand-in): hears the answer to a payment.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public interface IOpenApiListener {
    void onOpenResponse(PayResponse response);
}
