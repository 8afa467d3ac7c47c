/*
 * Forwards a channel plug-in's calls to the UnionYSDK singleton. It turns plug-in objects into
 * union beans, and turns union callbacks into ZKChannelUnionCallBack, whose failures carry a
 * numeric code. The activity last passed to init, login or onCreate is kept for onLoginRsp. Logout
 * events reach the plug-in only after both init, which installs the logout callback, and login,
 * which sets the listener. The lifecycle methods are plain pass-throughs.
 */
package com.zk.chameleon.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zk.xg.ysdk.UnionYSDK;
import com.zk.xg.ysdk.common.bean.PayInfo;
import com.zk.xg.ysdk.common.bean.UnionUserInfo;
import com.zk.xg.ysdk.interfaces.ExitCallBack;
import com.zk.xg.ysdk.interfaces.UnionCallBack;
import com.zk.xg.ysdk.server.login.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ZK channel facade: joins a channel plug-in to the ZK union SDK.
 */
public class ZKChannelInterface {
    /** The code of a union failure whose message is not a number. */
    private static final int FAILURE_CODE = -1;

    /**
     * Shared by the static methods; onLoginRsp uses whichever activity was stored last.
     */
    private static Activity sActivity;
    private static ZKChannelAccountActionListener sAccountActionListener;

    public static void init(Activity activity, final ZKChannelUnionCallBack callBack) {
        sActivity = activity;
        // the union SDK refuses init until it has a logout callback
        UnionYSDK.getInstance().setLogoutCallBack(new UnionCallBack() {
            @Override
            public void onSuccess(Object o) {
                // A logout that arrives before login has set a listener is dropped.
                if (sAccountActionListener != null) {
                    sAccountActionListener.onAccountLogout();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        UnionYSDK.getInstance().init(activity, toUnion(callBack));
    }

    public static void login(Activity activity, final ZKChannelUnionCallBack callBack, ZKChannelAccountActionListener listener) {
        sActivity = activity;
        sAccountActionListener = listener;
        // On success the plug-in receives a JSONObject with the authorize code under "code". A
        // JSON error becomes FAILURE_CODE, with the exception text as the message.
        UnionYSDK.getInstance().login(activity, new UnionCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("code", loginResponse.getAuthorizeCode());
                    callBack.onSuccess(result);
                } catch (JSONException e) {
                    callBack.onFailure(FAILURE_CODE, e.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A message such as "4" becomes code 4. Anything non-numeric becomes FAILURE_CODE,
                // and the text is still passed on as msg.
                callBack.onFailure(toCode(msg), msg);
            }
        });
    }

    /**
     * Copies the confirmed user into a union bean field by field; userInfo must not be null.
     */
    public static void onLoginRsp(ZKChannelUserInfo userInfo) {
        UnionUserInfo unionUserInfo = new UnionUserInfo();
        unionUserInfo.setUser_id(userInfo.getUserId());
        unionUserInfo.setUser_account(userInfo.getUserAccount());
        unionUserInfo.setAccess_token(userInfo.getAccesstoken());
        unionUserInfo.setVip(userInfo.isVip());
        UnionYSDK.getInstance().onLoginRsp(sActivity, unionUserInfo);
    }

    public static void logout(Activity activity) {
        UnionYSDK.getInstance().logout(activity);
    }

    /**
     * Copies the order field by field into the union's PayInfo. rate, currency_code, pay_type and
     * union_extend keep PayInfo's own values, since nothing here sets them.
     */
    public static void buy(Activity activity, ZKChannelPayInfo zkPayInfo, ZKChannelUnionCallBack callBack) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOutTradeNo(zkPayInfo.getOutTradeNo());
        payInfo.setTotal_charge(zkPayInfo.getTotalCharge());
        payInfo.setAsync_callback_url(zkPayInfo.getAsyncCallbackUrl());
        payInfo.setProduct_id(zkPayInfo.getProductId());
        payInfo.setProduct_name(zkPayInfo.getProductName());
        payInfo.setProduct_amount(zkPayInfo.getProductAmount());
        payInfo.setProduct_desc(zkPayInfo.getProductDesc());
        payInfo.setRole_id(zkPayInfo.getRoleId());
        payInfo.setRole_name(zkPayInfo.getRoleName());
        payInfo.setServer_id(zkPayInfo.getServerId());
        payInfo.setExtend(zkPayInfo.getExtend());
        UnionYSDK.getInstance().pay(activity, payInfo, toUnion(callBack));
    }

    public static void exit(Activity activity, final ZKChannelUnionCallBack callBack) {
        // Exiting is reported as a success with a null result. Choosing to keep playing is
        // reported as a failure, with FAILURE_CODE and the text "continue game".
        UnionYSDK.getInstance().exit(activity, new ExitCallBack() {
            @Override
            public void onExitGame() {
                callBack.onSuccess(null);
            }

            @Override
            public void onContinueGame() {
                callBack.onFailure(FAILURE_CODE, "continue game");
            }
        });
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        sActivity = activity;
        UnionYSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    public static void onPause(Activity activity) {
        UnionYSDK.getInstance().onPause(activity);
    }

    public static void onResume(Activity activity) {
        UnionYSDK.getInstance().onResume(activity);
    }

    public static void onDestroy(Activity activity) {
        UnionYSDK.getInstance().onDestroy(activity);
    }

    public static void onRestart(Activity activity) {
        UnionYSDK.getInstance().onRestart(activity);
    }

    /**
     * The activity argument is not passed on; the union SDK's onActivityResult takes only the
     * codes and the intent.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UnionYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        UnionYSDK.getInstance().onNewIntent(activity, intent);
    }

    /**
     * Wraps a plug-in callback for union calls. The success value is passed through as it is, and
     * the failure text goes through toCode.
     */
    private static UnionCallBack toUnion(final ZKChannelUnionCallBack callBack) {
        return new UnionCallBack() {
            @Override
            public void onSuccess(Object o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(toCode(msg), msg);
            }
        };
    }

    /** The union SDK's failure messages are mostly codes such as "4" or "12". */
    private static int toCode(String msg) {
        // Integer.parseInt also rejects null and surrounding spaces, so such messages map to
        // FAILURE_CODE as well.
        try {
            return Integer.parseInt(msg);
        } catch (NumberFormatException e) {
            return FAILURE_CODE;
        }
    }
}
