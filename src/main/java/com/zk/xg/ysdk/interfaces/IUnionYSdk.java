/*
 * The union SDK's core operations, each answering through a callback. Login success carries a
 * LoginResponse, and onLoginRsp then passes back the user the game confirmed. logout takes its
 * callbacks as varargs, so callers may pass none.
 */
package com.zk.xg.ysdk.interfaces;

import android.content.Context;

import com.zk.xg.ysdk.common.bean.PayInfo;
import com.zk.xg.ysdk.common.bean.UnionUserInfo;
import com.zk.xg.ysdk.server.login.LoginResponse;

public interface IUnionYSdk {
    void init(Context context, UnionCallBack unionCallBack);

    void login(Context context, UnionCallBack<LoginResponse> unionCallBack);

    void logout(Context context, UnionCallBack... unionCallBack);

    void pay(Context context, PayInfo payInfo, UnionCallBack unionCallBack);

    void exit(Context context, ExitCallBack exitCallBack);

    void setLogoutCallBack(UnionCallBack unionCallBack);

    void onLoginRsp(Context context, UnionUserInfo userInfo);
}
