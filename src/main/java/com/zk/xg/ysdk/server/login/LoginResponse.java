/*
 * Carries the authorize code a union login returns; ZKChannelInterface.login forwards it under the
 * key "code".
 */
package com.zk.xg.ysdk.server.login;

public class LoginResponse {
    private String authorizeCode;

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public void setAuthorizeCode(String authorizeCode) {
        this.authorizeCode = authorizeCode;
    }
}
