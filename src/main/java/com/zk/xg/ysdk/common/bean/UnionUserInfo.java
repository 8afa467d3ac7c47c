/*
 * Carries the confirmed user to the union SDK. It is Serializable, and access_token is the only
 * field with a getter.
 */
package com.zk.xg.ysdk.common.bean;

import java.io.Serializable;

public class UnionUserInfo implements Serializable {
    private String user_id;
    private String user_account;
    private String access_token;
    /**
     * Set from ZKChannelUserInfo.isVip by ZKChannelInterface.onLoginRsp.
     */
    private boolean vip;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
