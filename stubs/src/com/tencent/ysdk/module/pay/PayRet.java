// Stand-in for the app store's sign-in and billing SDK in this project, not the real SDK.
package com.tencent.ysdk.module.pay;

public class PayRet {
    /** 0 when the store answered; then payState tells the outcome, else flag the error. */
    public int ret;
    public int flag;
    /** 0 paid, 1 cancelled, 2 failed, -1 unknown. */
    public int payState;
    public String ysdkExtInfo;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + ", ysdkExtInfo=" + ysdkExtInfo + "}";
    }
}
