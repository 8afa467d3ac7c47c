/*
 * Bridges the union SDK interface to Tencent YSDK (QQ and WeChat login, in-app recharge) and to
 * the union server's account and payment HTTP helpers, through one lazily created instance.
 * Callers must call setLogoutCallBack, then init, then login; login results arrive through
 * YSDKLoginCallback, and onLoginRsp later stores the user info that pay and the coin-deduction
 * requests read. pay sends the player either to YSDK recharge, whose listener then asks the server
 * to deduct coins, or to a web pay page. Order numbers whose deduction failed are kept in the
 * "sp_order_failure" preference set and are resubmitted on a background thread after login and
 * before each new YSDK order. Activity lifecycle events are passed straight on to YSDKApi.
 */
package com.zk.xg.ysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.gdt.action.GDTAction;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.zk.xg.ysdk.common.bean.DeviceInfo;
import com.zk.xg.ysdk.common.bean.InitInfoBean;
import com.zk.xg.ysdk.common.bean.PayInfo;
import com.zk.xg.ysdk.common.bean.SdkInfo;
import com.zk.xg.ysdk.common.bean.UnionUserInfo;
import com.zk.xg.ysdk.httpserver.AccountHttpHelper;
import com.zk.xg.ysdk.httpserver.PayHttpHelper;
import com.zk.xg.ysdk.interfaces.ExitCallBack;
import com.zk.xg.ysdk.interfaces.IActivityLifecycle;
import com.zk.xg.ysdk.interfaces.IUnionYSdk;
import com.zk.xg.ysdk.interfaces.UnionCallBack;
import com.zk.xg.ysdk.server.login.LoginResponse;
import com.zk.xg.ysdk.server.pay.PayManager;
import com.zk.xg.ysdk.utils.InvokeUi;
import com.zk.xg.ysdk.utils.LogUtil;
import com.zk.xg.ysdk.utils.PreferenceUtil;
import com.zk.xg.ysdk.utils.ServiceInfo;
import com.zk.xg.ysdk.utils.TimeUtil;
import com.zk.xg.ysdk.utils.UiUtil;
import com.zk.xg.ysdk.view.AutoDialog;
import com.zk.xg.ysdk.view.ExitDialog;
import com.zk.xg.ysdk.view.YybLoginDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UnionYSDK implements IActivityLifecycle, IUnionYSdk {
    /**
     * Created on the first getInstance call; that check has no locking, so the first call should
     * come from one thread.
     */
    private static UnionYSDK sInstance;
    /**
     * Set by onLoginRsp and cleared by logout; pay, yybPayOrder and both yybPayDeductCoin
     * overloads call getAccess_token on it, so they need a completed login.
     */
    private UnionUserInfo mUserInfo;
    /**
     * Holds the callback of the latest pay call and is replaced on every pay; it is public and
     * static, so code outside this class can reach it.
     */
    public static UnionCallBack mPayUnionCallBack;
    /**
     * Must be set through setLogoutCallBack before init, because init fails when it is still null;
     * logout reports to it.
     */
    private UnionCallBack mLogoutUnionCallBack;
    /**
     * Non-null while the QQ/WeChat chooser built by login is pending; a login call that finds it
     * set builds no second chooser.
     */
    private YybLoginDialog mYybLoginDialog;

    private UnionYSDK() {
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static UnionYSDK getInstance() {
        if (sInstance == null) {
            sInstance = new UnionYSDK();
        }
        return sInstance;
    }

    /**
     * Sets up SdkInfo and DeviceInfo, then sends an "active" report to the server; success hands
     * the server's login type to unionCallBack, failure shows a blocking dialog. The context is
     * cast to Activity in both callbacks, so it must be an Activity.
     */
    @Override
    public void init(final Context context, final UnionCallBack unionCallBack) {
        LogUtil.d("UnionSdk ysdk init");
        SdkInfo.getInstance().init(context);
        DeviceInfo.getInstance().init(context);

        // A null callback or context throws right away, although SdkInfo and DeviceInfo have
        // already been given the context above.
        if (unionCallBack == null || context == null) {
            String msg = "UnionYSDK init fail,UnionCallBack or context can not be null";
            throw new RuntimeException(msg);
        }
        // Enforces the call order: without a logout callback, init reports failure through
        // unionCallBack and sends no request.
        if (mLogoutUnionCallBack == null) {
            String msg = "UnionSDK init fail,请把 setLogoutCallBack 放在 init 接口前调用";
            LogUtil.e(msg);
            unionCallBack.onFailure(msg);
        } else {
            // Activation payload; "os" is the fixed string "1" and app_version is the version code
            // turned into a string.
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("app_id", SdkInfo.getInstance().getAppId());
            dataMap.put("ad_id", SdkInfo.getInstance().getUnionChannel());
            dataMap.put("action_type", "active");
            dataMap.put("time", TimeUtil.unixTimeString());
            dataMap.put("extra", DeviceInfo.getInstance().getExtraData());
            dataMap.put("app_version", "" + DeviceInfo.getInstance().getVersionCode());
            dataMap.put("os", "1");
            dataMap.put("clientid", DeviceInfo.getInstance().getIMEI());

            // Which thread runs these callbacks depends on AccountHttpHelper, so any UI work below
            // is posted to the Activity's UI thread.
            AccountHttpHelper.getInstance().activate(dataMap, new UnionCallBack<InitInfoBean>() {
                @Override
                public void onSuccess(final InitInfoBean initInfoBean) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // GDT action reporting starts only when the server returns both an
                            // action id and key and marks the client as new (is_new_client == 1);
                            // otherwise nothing is reported.
                            String gdt_action_id = initInfoBean.getGdt_action_id();
                            String gdt_action_key = initInfoBean.getGdt_action_key();
                            int is_new_client = initInfoBean.getIs_new_client();
                            if (!TextUtils.isEmpty(gdt_action_id) && !TextUtils.isEmpty(gdt_action_key) && is_new_client == 1) {
                                GDTAction.init(context, gdt_action_id, gdt_action_key);
                                GDTAction.logAction("START_APP");
                            }
                        }
                    });
                    // Runs right after posting the GDT runnable, so the caller may hear of success
                    // before GDTAction.init has run.
                    unionCallBack.onSuccess(initInfoBean.getLogin_type());
                }

                @Override
                public void onFailure(String msg) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInitFailedDialog(context);
                        }
                    });
                }
            });
        }
    }

    /**
     * Non-cancelable dialog whose only button finishes the Activity, so a failed init cannot be
     * dismissed to keep playing.
     */
    private void showInitFailedDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                ((Activity) context).finish();
            }
        }).setMessage("初始化失败").create().show();
    }

    /**
     * The listener is registered first so that both the manual and the automatic path report
     * through YSDKLoginCallback. With no stored QQ or WeChat login record, a chooser dialog is
     * shown; with one, unionSDKLogin runs at once in auto-login mode.
     */
    @Override
    public void login(final Context context, final UnionCallBack<LoginResponse> unionCallBack) {
        LogUtil.d("UnionSdk ysdk login");
        YSDKApi.setUserListener(new YSDKLoginCallback(context, unionCallBack));

        // getPlatform returns None unless the stored record's flag is 0, so an invalid record also
        // leads to the chooser.
        if (getPlatform() != ePlatform.QQ && getPlatform() != ePlatform.WX) {
            // The dialog reference is cleared when a platform button is chosen, which lets the
            // next login call build a fresh chooser.
            if (mYybLoginDialog == null) {
                mYybLoginDialog = new YybLoginDialog.Builder(context).setQqLoginListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mYybLoginDialog = null;
                        YSDKApi.login(ePlatform.QQ);
                    }
                }).setWxLoginListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Missing WeChat shows a toast and returns early, leaving the chooser open
                        // so the player can pick QQ instead.
                        if (!YSDKApi.isPlatformInstalled(ePlatform.WX)) {
                            UiUtil.showShortToast(context, "请先安装最新版微信");
                            return;
                        }

                        dialog.dismiss();
                        mYybLoginDialog = null;
                        YSDKApi.login(ePlatform.WX);
                    }
                }).setCancelable(true).create();

                // Shown when the chooser is cancelled: "exit" ends the process with System.exit,
                // "continue" shows the chooser again, so the player cannot leave without logging
                // in or quitting.
                final AlertDialog quitDialog = new AlertDialog.Builder(context)
                        .setMessage("要退出游戏吗？").setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        }).setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Shows the same chooser instance again; this relies on
                                // mYybLoginDialog still being set, which holds because cancelling
                                // does not clear it.
                                mYybLoginDialog.show();
                            }
                        }).setCancelable(false).create();

                mYybLoginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        quitDialog.show();
                    }
                });
                mYybLoginDialog.show();
            }
        } else {
            // Auto-login path: the stored record is sent to the server through unionSDKLogin with
            // isFirstLogin false, which first gives the player a 1.5 s chance to switch accounts.
            UserLoginRet userLoginRet = new UserLoginRet();
            YSDKApi.getLoginRecord(userLoginRet);
            unionSDKLogin(context, false, userLoginRet, unionCallBack);
        }
    }

    /**
     * 手动退出登录
     */
    @Override
    public void logout(Context context, UnionCallBack... unionCallBack) {
        // Clears the stored user, logs out of YSDK and reports success to the callback set by
        // setLogoutCallBack; the varargs callbacks passed in are not used.
        LogUtil.d("UnionSdk ysdk logout");
        if (mUserInfo != null) {
            mUserInfo = null;
        }
        YSDKApi.logout();
        mLogoutUnionCallBack.onSuccess(null);
    }

    /**
     * 应用宝支付实现
     */
    @Override
    public void pay(final Context context, final PayInfo payInfo, final UnionCallBack unionCallBack) {
        // Saves the callback, then asks the server which payment route applies for this user and
        // amount; a true answer uses YSDK recharge through yybPayOrder, false opens the web pay
        // page through InvokeUi after PayManager is given the user and order. A request failure
        // shows the message and reports "11".
        LogUtil.d("UnionSdk ysdk buy");
        mPayUnionCallBack = unionCallBack;
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", SdkInfo.getInstance().getAppId());
        params.put("app_version", "" + DeviceInfo.getInstance().getVersionCode());
        params.put("time", TimeUtil.unixTimeString());
        params.put("access_token", mUserInfo.getAccess_token());
        params.put("total_charge", payInfo.getTotal_charge());

        // putSign returns the map that is sent, so the reassignment matters; keys added after this
        // line would not be part of the signing step.
        params = ServiceInfo.putSign(params);
        PayHttpHelper.getInstance().yybPurchase(params, new UnionCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean isYybPurchase) {
                if (isYybPurchase) {
                    yybPayOrder(context, payInfo, unionCallBack);
                } else {
                    PayManager.getInstance().init(mUserInfo, payInfo);
                    InvokeUi.invokePay(context, mUserInfo, payInfo, "https://upload.example/page/pay/");
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d("UnionSdk ysdk fail " + msg);
                UiUtil.showShortToastOnUiThread(context, msg);
                unionCallBack.onFailure("11");
            }
        });

    }

    @Override
    public void exit(final Context context, final ExitCallBack exitCallBack) {
        // Shows the exit dialog; exit and continue map to the two ExitCallBack methods, and only
        // "continue" dismisses the dialog itself.
        LogUtil.d("UnionSdk ysdk exit");
        final ExitDialog exitDialog = new ExitDialog.Builder(context).setExitGameListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitCallBack.onExitGame();
            }
        }).setContinueGameListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitCallBack.onContinueGame();
            }
        }).setCancelable(true).create();

        // Cancelling reopens the same dialog, so back or an outside tap cannot close it; the
        // player must pick one of the two buttons.
        exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                exitDialog.show();
            }
        });
        exitDialog.show();
    }

    /**
     * 设置退出登录回调
     */
    @Override
    public void setLogoutCallBack(UnionCallBack unionCallBack) {
        // A null callback throws, so init's null check on mLogoutUnionCallBack can only fail when
        // this method was never called.
        LogUtil.d("UnionSdk ysdk setLogoutCallBack");
        if (unionCallBack == null) {
            String msg = "UnionYSDK logout fail,UnionCallBack can not be null";
            throw new RuntimeException(msg);
        }
        mLogoutUnionCallBack = unionCallBack;
    }

    @Override
    public void onLoginRsp(Context context, UnionUserInfo userInfo) {
        // Called once the server login finishes; after storing the user it starts the deduction
        // retry with isOrder false, so with no failed orders a general deduction request is also
        // sent.
        LogUtil.d("UnionSdk ysdk onLoginRsp");
        mUserInfo = userInfo;
        yybPayDeductCoinFailureRetry(context, false);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // YSDK needs onCreate before anything else and is given the launch intent here; later
        // intents arrive through onNewIntent.
        LogUtil.d("UnionSdk ysdk onCreate");
        YSDKApi.onCreate(activity);
        YSDKApi.handleIntent(activity.getIntent());

        // Crash reports get the empty extras returned by YSDKBuglyCallback.
        YSDKApi.setBuglyListener(new YSDKBuglyCallback());
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.d("UnionSdk ysdk onPause");
        YSDKApi.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.d("UnionSdk ysdk onResume");
        YSDKApi.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.d("UnionSdk ysdk onStop");
        YSDKApi.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtil.d("UnionSdk ysdk onDestroy");
        YSDKApi.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.d("UnionSdk ysdk onRestart");
        YSDKApi.onRestart(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("UnionSdk ysdk onActivityResult");
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.d("UnionSdk ysdk onNewIntent");
        // Forwards a new intent to YSDK only; unlike onCreate, it makes no onCreate call.
        YSDKApi.handleIntent(intent);
    }

    /**
     * Reads the stored YSDK login record each time it is called; a flag of 0 maps the record's
     * platform number to ePlatform, anything else gives ePlatform.None.
     */
    private ePlatform getPlatform() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.flag == 0 ? ePlatform.getEnum(userLoginRet.platform) : ePlatform.None;
    }

    //根据联运下单接口返回order_no 调用应用宝内购支付sdk
    private void yybPayOrder(final Context context, final PayInfo payInfo, final UnionCallBack unionCallBack) {
        // Resubmits stored failed deductions first; with isOrder true, an empty store sends no
        // general deduction request.
        yybPayDeductCoinFailureRetry(context, true);
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("access_token", mUserInfo.getAccess_token());

        // The order map is added after putSign, so it is not among the entries putSign saw.
        params = ServiceInfo.putSign(params);

        // TreeMap keeps the order fields sorted by key; every value is a String, with numbers
        // converted via String.valueOf or string concatenation.
        Map<String, String> orderParams = new TreeMap<>();
        orderParams.put("out_trade_no", payInfo.getOutTradeNo());
        orderParams.put("callback_url", payInfo.getAsync_callback_url());
        orderParams.put("product_amount", String.valueOf(payInfo.getProduct_amount()));
        orderParams.put("product_desc", payInfo.getProduct_desc());
        orderParams.put("product_id", payInfo.getProduct_id());
        orderParams.put("product_name", payInfo.getProduct_name());
        orderParams.put("rate", String.valueOf(payInfo.getRate()));
        orderParams.put("role_id", payInfo.getRole_id());
        orderParams.put("role_name", payInfo.getRole_name());
        orderParams.put("total_charge", String.valueOf(payInfo.getTotal_charge()));
        orderParams.put("currency_code", payInfo.getCurrency_code());
        orderParams.put("server_id", payInfo.getServer_id());
        orderParams.put("pay_type", "" + payInfo.getPay_type());

        params.put("order", orderParams);
        PayHttpHelper.getInstance().yybPayOrder(params, new UnionCallBack() {
            @Override
            public void onSuccess(Object order_no) {
                // The server returns the order number, which becomes YSDK's order id and is kept
                // by YSDKPayCallback for the later deduction; the amount passed is total_charge
                // divided by 10, turned into a string.
                YSDKApi.recharge("1", payInfo.getTotal_charge() / 10 + "", false, null, String.valueOf(order_no), new YSDKPayCallback(context, String.valueOf(order_no), unionCallBack));
            }

            @Override
            public void onFailure(String msg) {
                UiUtil.showShortToastOnUiThread(context, msg);
                unionCallBack.onFailure("11");
            }
        });
    }

    //联运扣币逻辑
    private void yybPayDeductCoin(final Context context, final String order_no, final UnionCallBack unionCallBack) {
        // The current YSDK login record supplies the openid, pf, pfkey and tokens that the server
        // needs to deduct coins for this order.
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("access_token", mUserInfo.getAccess_token());
        params.put("order_no", order_no);

        params = ServiceInfo.putSign(params);

        final Map<String, Object> channelParams = new HashMap<String, Object>();
        channelParams.put("openid", userLoginRet.open_id);
        channelParams.put("pf", userLoginRet.pf);
        channelParams.put("pfkey", userLoginRet.pf_key);
        channelParams.put("pay_token", userLoginRet.getPayToken());

        // QQ and WeChat differ in session_id, session_type and openkey (QQ uses the pay token,
        // WeChat the access token); any other platform sends only the shared fields and
        // cancel_openkey. getPlatform reads the login record again for each check.
        if (getPlatform() == ePlatform.QQ) {
            channelParams.put("appid", SdkInfo.getInstance().getYYBAppId());
            channelParams.put("session_id", "openid");
            channelParams.put("session_type", "kp_actoken");
            channelParams.put("openkey", userLoginRet.getPayToken());
        } else if (getPlatform() == ePlatform.WX) {
            channelParams.put("appid", SdkInfo.getInstance().getYYBAppId());
            channelParams.put("session_id", "hy_gameid");
            channelParams.put("session_type", "wc_actoken");
            channelParams.put("openkey", userLoginRet.getAccessToken());
        }
        channelParams.put("cancel_openkey", userLoginRet.getAccessToken());
        params.put("channel", channelParams);
        // Success reports to the caller, if any, and removes the order from the failure store;
        // failure updates the store, then reports "13". The retry path passes a null callback, so
        // both branches check it.
        PayHttpHelper.getInstance().yybPayDeductCoin(params, new UnionCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (unionCallBack != null) {
                    unionCallBack.onSuccess(null);
                }
                yybPayDeductCoinSuccess(context, order_no);
            }

            @Override
            public void onFailure(String msg) {
                yybPayDeductCoinFailure(context, order_no, msg);
                LogUtil.e(msg + " --- 13");
                if (unionCallBack != null) {
                    unionCallBack.onFailure("13");
                }
                UiUtil.showShortToastOnUiThread(context, msg);
            }
        });
    }

    /**
     * 自动请求扣币(提交凭证请求 用于流程中断后重新提交)
     */
    private void yybPayDeductCoin() {
        // Same channel fields as the per-order overload, but with no order_no and no result
        // callback; it is used only when no failed orders are stored and login has just finished.
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("access_token", mUserInfo.getAccess_token());

        params = ServiceInfo.putSign(params);

        final Map<String, Object> channelParams = new HashMap<String, Object>();
        channelParams.put("openid", userLoginRet.open_id);
        channelParams.put("pf", userLoginRet.pf);
        channelParams.put("pfkey", userLoginRet.pf_key);
        channelParams.put("pay_token", userLoginRet.getPayToken());

        if (getPlatform() == ePlatform.QQ) {
            channelParams.put("appid", SdkInfo.getInstance().getYYBAppId());
            channelParams.put("session_id", "openid");
            channelParams.put("session_type", "kp_actoken");
            channelParams.put("openkey", userLoginRet.getPayToken());
        } else if (getPlatform() == ePlatform.WX) {
            channelParams.put("appid", SdkInfo.getInstance().getYYBAppId());
            channelParams.put("session_id", "hy_gameid");
            channelParams.put("session_type", "wc_actoken");
            channelParams.put("openkey", userLoginRet.getAccessToken());
        }
        channelParams.put("cancel_openkey", userLoginRet.getAccessToken());
        params.put("channel", channelParams);
        PayHttpHelper.getInstance().yybPayDeductCoin(params);
    }

    //重新提交之前扣币失败的订单，没有失败订单且不是下单时自动请求扣币
    private void yybPayDeductCoinFailureRetry(final Context context, final boolean isOrder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Set<String> deductCoinFailures = PreferenceUtil.getStringSet(context, "sp_order_failure");
                // With a stored set of two orders, two deduction requests go out and the no-order
                // request is skipped; with an empty set, it runs only when isOrder is false.
                if (deductCoinFailures.size() > 0) {
                    for (String order_no : deductCoinFailures) {
                        yybPayDeductCoin(context, order_no, null);
                    }
                } else {
                    if (!isOrder) {
                        yybPayDeductCoin();
                    }
                }
            }
        }).start();
    }

    //扣币逻辑不成功时的缓存管理
    private void yybPayDeductCoinFailure(Context context, String order_no, String msg) {
        if (msg.equals("201")) {
            Set<String> deductCoinFailures = PreferenceUtil.getStringSet(context, "sp_order_failure");
            if (deductCoinFailures.contains(order_no)) {
                deductCoinFailures.remove(order_no);
                PreferenceUtil.putStringSet(context, "sp_order_failure", deductCoinFailures);
            }
        } else {
            Set<String> deductCoinFailures = PreferenceUtil.getStringSet(context, "sp_order_failure");
            deductCoinFailures.add(order_no);
            PreferenceUtil.putStringSet(context, "sp_order_failure", deductCoinFailures);
        }
    }

    //扣币逻辑成功之后的缓存管理
    private void yybPayDeductCoinSuccess(Context context, String order_no) {
        // Removes a successfully deducted order so the retry thread no longer resubmits it; the
        // preference is written only when the order was present.
        Set<String> deductCoinFailures = PreferenceUtil.getStringSet(context, "sp_order_failure");
        if (deductCoinFailures.contains(order_no)) {
            deductCoinFailures.remove(order_no);
            PreferenceUtil.putStringSet(context, "sp_order_failure", deductCoinFailures);
        }
    }

    private void letUserLogout() {
        YSDKApi.logout();
    }

    /**
     * Holds the login callback and context of the login call that registered it; each login call
     * registers a new one.
     */
    private class YSDKLoginCallback implements UserListener {
        private final UnionCallBack<LoginResponse> loginCallback;
        private final Context mContext;

        private YSDKLoginCallback(Context context, UnionCallBack<LoginResponse> unionCallBack) {
            this.loginCallback = unionCallBack;
            mContext = context;
        }

        @Override
        public void OnLoginNotify(UserLoginRet userLoginRet) {
            // Flag 0 continues the login with the server, every other flag shows a message, logs
            // out of YSDK and reports "4"; flags without their own case are logged first.
            switch (userLoginRet.flag) {
                case 0:
                    // When mUserInfo is already set, a flag-0 notification is ignored, so a
                    // repeated notice after a completed login does not start a second server
                    // login.
                    if (mUserInfo == null) {
                        UiUtil.showShortToast(mContext, "登录成功");
                        unionSDKLogin(mContext, true, userLoginRet, loginCallback);
                    }
                    break;
                case 1001:
                    UiUtil.showShortToast(mContext, "用户取消授权，请重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 1002:
                    UiUtil.showShortToast(mContext, "QQ登录失败，请重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 1003:
                    UiUtil.showShortToast(mContext, "QQ登录异常，请重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 1004:
                    UiUtil.showShortToast(mContext, "手机未安装手Q，请安装后重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 1005:
                    UiUtil.showShortToast(mContext, "手机手Q版本太低，请升级后重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 2000:
                    UiUtil.showShortToast(mContext, "手机未安装微信，请安装后重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 2001:
                    UiUtil.showShortToast(mContext, "手机微信版本太低，请升级后重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 2002:
                    UiUtil.showShortToast(mContext, "用户取消授权，请重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 2003:
                    UiUtil.showShortToast(mContext, "用户拒绝了授权，请重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 2004:
                    UiUtil.showShortToast(mContext, "微信登录失败，请重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 3100:
                    UiUtil.showShortToast(mContext, "您尚未登录或者之前的登录已过期，请重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                case 3101:
                    UiUtil.showShortToast(mContext, "您的账号没有进行实名认证，请实名认证后重试");
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
                default:
                    LogUtil.e("ret.flag = " + userLoginRet.flag);
                    letUserLogout();
                    loginCallback.onFailure("4");
                    break;
            }
        }

        @Override
        public void OnWakeupNotify(WakeupRet wakeupRet) {

        }


        @Override
        public void OnRelationNotify(UserRelationRet userRelationRet) {
            // An empty or missing relation list reports login failure "4"; a non-empty list is
            // only logged.
            if (userRelationRet.persons != null && userRelationRet.persons.size() > 0) {
                LogUtil.d("relationRet.persons is good");
            } else {
                LogUtil.e("relationRet.persons is bad");
                loginCallback.onFailure("4");
            }
        }

        public void letUserLogin() {
            UserLoginRet ret = new UserLoginRet();
            YSDKApi.getLoginRecord(ret);

            LogUtil.d("flag: " + ret.flag);
            LogUtil.d("platform: " + ret.platform);

            // A non-zero ret in the stored login record logs the user out of YSDK.
            if (ret.ret != 0) {
                LogUtil.d("UserLogin error!!!");
                letUserLogout();
            } else {
                LogUtil.e(ret.toString());
                if (ret.platform == 1) {

                } else if (ret.platform == 2) {

                } else if (ret.platform == 7) {

                }
            }
        }
    }

    /**
     * Tied to one order number and caller callback; the YSDK result decides between a server coin
     * deduction and a failure code for the caller.
     */
    protected class YSDKPayCallback implements PayListener {
        private final UnionCallBack payCallback;
        private final String order_no;
        private final Context context;

        public YSDKPayCallback(Context context, String order_no, UnionCallBack unionCallBack) {
            this.context = context;
            this.order_no = order_no;
            this.payCallback = unionCallBack;
        }

        @Override
        public void OnPayNotify(PayRet payRet) {
            // With ret 0, payState 0 starts the deduction, which then reports to the caller
            // itself; state 1 gives "12", states 2 and -1 give "11", and any other state calls no
            // callback.
            if (payRet.ret == 0) {
                switch (payRet.payState) {
                    case 0: {
                        //客户端支付成功后 调用扣币逻辑
                        yybPayDeductCoin(context, order_no, payCallback);
                    }
                    break;
                    case 1: {
                        payCallback.onFailure("12");
                    }
                    break;
                    case 2: {
                        payCallback.onFailure("11");
                    }
                    break;
                    case -1: {
                        payCallback.onFailure("11");
                        LogUtil.d("YSDK pay unknown");
                    }
                    break;
                    default:
                        break;
                }
            } else {
                // With a non-zero ret the flag decides: 3100 reports "11" and then runs logout,
                // which also fires the logout callback; 4001 shows a toast and reports "12"; all
                // other flags report "11".
                switch (payRet.flag) {
                    case 3100: {
                        LogUtil.e("登陆态过期，请重新登陆：" + payRet.toString());
                        payCallback.onFailure("11");
                        logout(context);
                    }
                    break;
                    case 4001: {
                        UiUtil.showShortToast(context, "取消支付");
                        LogUtil.e("YSDK 支付失败，用户取消" + payRet.toString());
                        payCallback.onFailure("12");
                    }
                    break;
                    case 4002: {
                        LogUtil.e("YSDK 支付失败，参数错误" + payRet.toString());
                        payCallback.onFailure("11");
                    }
                    break;
                    default: {
                        LogUtil.e("YSDK 支付异常" + payRet.toString());
                        payCallback.onFailure("11");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sends the YSDK openid to the server for a union login. On auto-login (isFirstLogin false) an
     * AutoDialog with a change-account button is shown and the request waits 1500 ms; on first
     * login it is posted with no delay.
     */
    private void unionSDKLogin(final Context context, final boolean isFirstLogin, final UserLoginRet userLoginRet, final UnionCallBack<LoginResponse> unionCallBack) {
        AutoDialog autoDialog = null;
        // A one-element array so the click listener can set the flag that the delayed runnable
        // later reads; pressing change-account logs out, reports "4", and stops the server
        // request.
        final boolean[] isChangeAccount = {false};
        if (!isFirstLogin) {
            autoDialog = new AutoDialog.Builder(context).setOnChangeAccountListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    isChangeAccount[0] = true;
                    letUserLogout();
                    unionCallBack.onFailure("4");
                }
            }).create();
            autoDialog.show();
        }

        final AutoDialog finalAutoDialog = autoDialog;
        // new Handler() binds to the calling thread's Looper, so login must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isChangeAccount[0]) {
                    Map<String, Object> params = ServiceInfo.getServerPublicParams();
                    params.put("scope", "base");
                    params.put("os", "android");
                    // Platform value 1 is sent as "qq"; every other value, including a missing
                    // one, is sent as "wechat".
                    params.put("oauth_type", userLoginRet.platform == 1 ? "qq" : "wechat");
                    params.put("open_id", userLoginRet.open_id);

                    params = ServiceInfo.putSignAndExtraData(params);
                    // Both outcomes dismiss the auto-login dialog when there is one; failure also
                    // logs out of YSDK so the next attempt starts clean, and reports "4".
                    AccountHttpHelper.getInstance().login(context, params, new UnionCallBack<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            if (finalAutoDialog != null) {
                                finalAutoDialog.dismiss();
                            }
                            unionCallBack.onSuccess(loginResponse);
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (finalAutoDialog != null) {
                                finalAutoDialog.dismiss();
                            }
                            LogUtil.d("UnionRebuild login onFailure : " + msg);
                            letUserLogout();
                            unionCallBack.onFailure("4");
                        }
                    });
                }
            }
        }, isFirstLogin ? 0 : 1500);
    }

    /**
     * 应用宝腾讯自运营平台Buggly异常日志收集回调接口
     * 当异常崩溃时，一些补充信息
     */
    private class YSDKBuglyCallback implements BuglyListener {
        /**
         * Adds no extra bytes to crash reports.
         */
        @Override
        public byte[] OnCrashExtDataNotify() {
            //自定义补充上报的byte[]内容
            return new byte[0];
        }

        /**
         * Adds no extra text to crash reports; returns null.
         */
        @Override
        public String OnCrashExtMessageNotify() {
            //自定义补充上报的内容
            return null;
        }
    }
}
