/*
 * Sends the activation and login requests through the shared HttpUtil and turns the JSON replies
 * into callbacks. Both methods read the body once and treat HTTP 200 with state 1 as success;
 * otherwise they take the msg field as the failure text. Activation never reports network, parse
 * or non-200 errors: it waits a second and posts again until the server returns a decodable
 * answer. Login reports every error to its callback. On success it also stores the returned
 * account through UserDao and may log a registration event.
 */
package com.zk.xg.ysdk.httpserver;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.gdt.action.GDTAction;
import com.zk.xg.ysdk.common.Url;
import com.zk.xg.ysdk.common.bean.InitInfoBean;
import com.zk.xg.ysdk.db.UserDao;
import com.zk.xg.ysdk.interfaces.UnionCallBack;
import com.zk.xg.ysdk.server.login.LoginResponse;
import com.zk.xg.ysdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHttpHelper {

    /**
     * Created on the first getInstance call; the helper holds no other state, so the instance only
     * groups the request methods.
     */
    private static AccountHttpHelper sInstance = null;


    private AccountHttpHelper() {

    }


    public static AccountHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AccountHttpHelper();
        }
        return sInstance;
    }


    /**
     * 激活
     * @param requestBody  请求参数
     * @param unionCallBack 数据回调
     */
    public void activate(Map<String, Object> requestBody, UnionCallBack<InitInfoBean> unionCallBack) {
        HttpUtil.getInstance().post(Url.ACTIVATE_URL, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                LogUtil.d("activate 网络错误～");
                // Pauses the thread running this callback for one second, then resends the same
                // body and callback, so an offline device keeps retrying about once a second.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                activate(requestBody, unionCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                // string() reads and closes the body, so it can be read only once; the text is
                // kept for both logging and parsing.
                String body = response.body().string();
                LogUtil.d("response body = " + body);

                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        // A reply without an integer state throws JSONException and goes to the
                        // retry branch below, not to onFailure.
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            LogUtil.d("activate success");
                            JSONObject dataJsonObject = bodyJson.optJSONObject("data");
                            JSONObject yybJsonObject = dataJsonObject.optJSONObject("yyb");

                            InitInfoBean initInfoBean = new InitInfoBean();
                            // Defaults fill gaps in the reply: login_type is 2 and is_new_client
                            // is 0 when absent, and the two gdt fields become empty strings.
                            initInfoBean.setLogin_type(yybJsonObject.optInt("login_type", 2));
                            initInfoBean.setIs_new_client(dataJsonObject.optInt("is_new_client", 0));
                            initInfoBean.setGdt_action_id(dataJsonObject.optString("gdt_action_id"));
                            initInfoBean.setGdt_action_key(dataJsonObject.optString("gdt_action_key"));

                            unionCallBack.onSuccess(initInfoBean);
                        } else {
                            // A state other than 1 is the only path to onFailure in activate; if
                            // that reply lacks msg, getString throws and the request is retried
                            // instead.
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        activate(requestBody, unionCallBack);
                    }
                } else {
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    LogUtil.d("activate 服务器出错了～");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    activate(requestBody, unionCallBack);
                }
            }
        });
    }


    /**
     * Posts the login body and, for state 1, passes back the authorize_code from data; a missing
     * data object or authorize_code fails with the parse-error text.
     */
    public void login(Context context, Map<String, Object> requestBody, UnionCallBack<LoginResponse> unionCallBack) {
        HttpUtil.getInstance().post(Url.LOGIN_URL, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                // Transport errors get one fixed message and, unlike activate, are not retried.
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 从服务端获取授权信息，失败返回授权失败
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        // 解析返回信息
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            LoginResponse loginResponse = new LoginResponse();
                            loginResponse.setAuthorizeCode(contentJson.getString("authorize_code"));
                            // Success is reported before the account is saved below, so code run
                            // from onSuccess may not yet see the new account in UserDao.
                            unionCallBack.onSuccess(loginResponse);

                            JSONObject userJsonObject = contentJson.optJSONObject("user");

                            if (userJsonObject != null) {
                                String name = userJsonObject.optString("login_username");
                                String password = userJsonObject.optString("login_password");

                                boolean is_new_user = userJsonObject.optBoolean("is_new_user", false);
                                // The registration event is sent only for new users and only when
                                // the context is an Activity, whose UI thread runs the report.
                                if (is_new_user && context instanceof Activity) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            // 新用户的注册量
                                            GDTAction.logAction("REGISTER"); // 用户注册上报
                                        }
                                    });
                                }

                                // Both fields must be non-empty for anything to be saved. The name
                                // is first written against the cur entry; then the account's
                                // password is updated if the name already exists, or added
                                // otherwise.
                                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                                    UserDao userDao = UserDao.getInstance(context);
                                    userDao.update("cur", name);
                                    if (userDao.findUserAccount(name)) {
                                        userDao.update(name, password);
                                    } else {
                                        userDao.add(name, password);
                                    }
                                }
                            }
                        } else {
                            // 授权失败，执行登录回调
                            String msg = bodyJson.getString("msg");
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
