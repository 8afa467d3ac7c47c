/*
 * Turns a pay request into a server order, then opens the web pay page on the URL the server
 * returns. The singleton keeps the user that init stores, and pay reads that user's access token,
 * so init must run before any pay call. pay adds the order fields to the common parameters, signs
 * them, and passes them to PayHttpHelper. On success, pay_url goes through InvokeUi to
 * PayActivity; on failure, the message is toasted and passed to the caller's callback.
 */
package com.zk.xg.ysdk.server.pay;

import android.app.Activity;

import com.zk.xg.ysdk.common.bean.PayInfo;
import com.zk.xg.ysdk.common.bean.UnionUserInfo;
import com.zk.xg.ysdk.httpserver.PayHttpHelper;
import com.zk.xg.ysdk.interfaces.UnionCallBack;
import com.zk.xg.ysdk.utils.InvokeUi;
import com.zk.xg.ysdk.utils.LogUtil;
import com.zk.xg.ysdk.utils.ServiceInfo;
import com.zk.xg.ysdk.utils.UiUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * The web pay route: orders the type the pay page chose and reopens the page on its pay URL.
 */
public class PayManager {
    private static PayManager sInstance;
    private UnionUserInfo mUserInfo;

    private PayManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized PayManager getInstance() {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    public void init(UnionUserInfo userInfo, PayInfo payInfo) {
        mUserInfo = userInfo;
    }

    /**
     * type is the pay type the page chose. unionCallBack hears only about failures here, because
     * success reopens the pay page instead.
     */
    public void pay(final Activity activity, final PayInfo payInfo, int type, final UnionCallBack unionCallBack) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("access_token", mUserInfo.getAccess_token());
        params.put("out_trade_no", payInfo.getOutTradeNo());
        params.put("callback_url", payInfo.getAsync_callback_url());
        params.put("product_id", payInfo.getProduct_id());
        params.put("product_name", payInfo.getProduct_name());
        params.put("product_amount", payInfo.getProduct_amount());
        params.put("product_desc", payInfo.getProduct_desc());
        params.put("role_id", payInfo.getRole_id());
        params.put("role_name", payInfo.getRole_name());
        params.put("server_id", payInfo.getServer_id());
        params.put("total_charge", payInfo.getTotal_charge());
        params.put("extend", payInfo.getExtend());
        params.put("pay_type", type);
        params.put("union_extend", payInfo.getUnion_extend());
        // Signing must come after every put, because the signature covers only the keys present at
        // this point.
        params = ServiceInfo.putSign(params);
        PayHttpHelper.getInstance().requestOrder(params, new UnionCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String payUrl = data.optString("pay_url");
                LogUtil.d("PayManager order " + data.optString("order_no") + " pay_url = " + payUrl);
                InvokeUi.invokePay(activity, mUserInfo, payInfo, payUrl);
            }

            @Override
            public void onFailure(String msg) {
                UiUtil.showShortToastOnUiThread(activity, msg);
                if (unionCallBack != null) {
                    unionCallBack.onFailure(msg);
                }
            }
        });
    }
}
