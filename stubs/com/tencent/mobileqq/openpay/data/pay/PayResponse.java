// Stand-in for the QQ wallet open-pay SDK (a billing stand-in): the answer to one payment.
package com.tencent.mobileqq.openpay.data.pay;

public class PayResponse {
    public final int retCode;
    public final String retMsg;

    public PayResponse(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public boolean isSuccess() {
        return retCode == 0;
    }
}
