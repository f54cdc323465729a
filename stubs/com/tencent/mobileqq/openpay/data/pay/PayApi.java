// Stand-in for the QQ wallet open-pay SDK (a billing stand-in): one payment order.
package com.tencent.mobileqq.openpay.data.pay;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
}
