// Stand-in for the app store's sign-in and billing SDK in this project, not the real SDK.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    /** 0 for a valid login record. */
    public int flag;
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    public String accessToken = "";
    public String payToken = "";

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public void copyTo(UserLoginRet to) {
        to.ret = ret;
        to.flag = flag;
        to.platform = platform;
        to.open_id = open_id;
        to.pf = pf;
        to.pf_key = pf_key;
        to.accessToken = accessToken;
        to.payToken = payToken;
    }

    @Override
    public String toString() {
        return "UserLoginRet{ret=" + ret + ", flag=" + flag + ", platform=" + platform + ", open_id=" + open_id + "}";
    }
}
