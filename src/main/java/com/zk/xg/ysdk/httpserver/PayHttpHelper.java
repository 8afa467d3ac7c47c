/*
 * Posts payment requests through the shared HttpUtil and reports each reply to a raw
 * UnionCallBack. Because the callback is raw, the success value's type depends on the method:
 * Boolean, Integer, null, String or JSONObject. Each method that takes a callback follows one
 * pattern. A transport error, a non-200 status and a JSON parse error each get a fixed failure
 * text; state 1 means success; any other state fails with a text taken from the reply. The
 * yybPayDeductCoin overload without a callback targets the re-deduct endpoint and only logs the
 * outcome.
 */
package com.zk.xg.ysdk.httpserver;

import com.zk.xg.ysdk.common.Url;
import com.zk.xg.ysdk.interfaces.UnionCallBack;
import com.zk.xg.ysdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHttpHelper {
    /**
     * Created on the first getInstance call; the helper holds no state of its own.
     */
    private static PayHttpHelper sInstance = null;

    private PayHttpHelper() {

    }

    public static PayHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PayHttpHelper();
        }
        return sInstance;
    }


    /**
     * Asks whether the purchase is allowed and returns true only when data.yyb_purchase is 1.
     */
    public void yybPurchase(Map<String, Object> requestBody, UnionCallBack unionCallBack) {
        HttpUtil.getInstance().post(Url.YYB_PURCHASE_URL, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e.toString());
                // Network failures are not retried here; the caller decides what to do after
                // onFailure.
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once before the status check and then
                // reused.
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            // A state-1 reply with no data object throws here and is reported as a
                            // parse error.
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            // optInt gives 0 when the key is absent or not a number, so
                            // {"yyb_purchase":1} yields true, while a missing key or the value 2
                            // yields false.
                            int purchase = contentJson.optInt("yyb_purchase");
                            unionCallBack.onSuccess(purchase == 1);
                        } else {
                            // msg is required here; a failing reply without it throws and becomes
                            // the parse-error failure.
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    // The HTTP reason phrase is only logged; the caller gets a fixed message.
                    String message = response.message();
                    LogUtil.e("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }


    /**
     * Reports the result of a payment; the caller receives the reply's code rather than a boolean.
     */
    public void yybPay(Map<String, Object> requestBody, UnionCallBack unionCallBack) {
        HttpUtil.getInstance().post(Url.YYB_PAY_URL, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            // The code is read from the top level of the reply, not from data, and
                            // is 0 when absent; the callback receives it as an Integer.
                            int code = bodyJson.optInt("code");
                            unionCallBack.onSuccess(code);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    String message = response.message();
                    LogUtil.e("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * 应用宝支付抵扣游戏币校验
     */
    public void yybPayDeductCoin(Map<String, Object> requestBody, UnionCallBack unionCallBack) {
        LogUtil.d("YYB_PAY_DEDUCT_COIN_URL ==> " + requestBody);
        HttpUtil.getInstance().post(Url.YYB_PAY_DEDUCT_COIN_URL, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            // Success carries no payload, so the callback receives null.
                            unionCallBack.onSuccess(null);
                        } else {
                            // Unlike the other methods, the failure text is the numeric code as a
                            // string: code 1003 gives "1003", and a missing code gives "0".
                            String msg = String.valueOf(bodyJson.optInt("code"));
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    String message = response.message();
                    LogUtil.e("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * 应用宝支付重新抵扣游戏币
     */
    public void yybPayDeductCoin(Map<String, Object> requestBody) {
        LogUtil.d("YYB_PAY_REDEDUCT_COIN_URL ==> " + requestBody);
        // Fire-and-forget: with no callback, failures and replies are only logged, and the reply's
        // state is never checked.
        HttpUtil.getInstance().post(Url.YYB_PAY_REDEDUCT_COIN_URL, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtil.d("response body = " + body);
            }
        });
    }

    //应用宝下单
    public void yybPayOrder(Map<String, Object> requestBody, UnionCallBack unionCallBack) {
        // On state 1 returns data.order_no as a String; if the key is missing, optString gives an
        // empty string, which still counts as success.
        HttpUtil.getInstance().post(Url.YYB_PAY_ORDER_URL, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            String orderNo = contentJson.optString("order_no");
                            unionCallBack.onSuccess(orderNo);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    String message = response.message();
                    LogUtil.e("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }


    /**
     * Creates an order and hands the whole data object to onSuccess, leaving field extraction to
     * the caller.
     */
    public void requestOrder(Map<String, Object> requestBody, UnionCallBack unionCallBack) {
        HttpUtil.getInstance().post(Url.REQUEST_ORDER, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logs the response line and the body before any status check, so failing replies
                // are logged too.
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            // getJSONObject throws when data is absent or not an object, which
                            // reports the parse-error text instead of success.
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            unionCallBack.onSuccess(contentJson);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

}
