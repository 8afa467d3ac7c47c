/*
 * Holds the server endpoints for account and payment requests as compile-time constants. Most of
 * them are a shared base URL plus a path, so changing one base moves every endpoint built from it.
 */
package com.zk.xg.ysdk.common;

public class Url {
    public static final String OAUTH_BASE_URL_HTTPS = "https://userapi.gamesdk.example";
    /**
     * Every payment endpoint below builds on this host; four of them share /v2/payments and differ
     * only in their _action value.
     */
    public static final String PAY_BASE_URL_HTTPS = "https://payapi.gamesdk.example";

    /**
     * Base for web-page routes rather than API calls; SHOW_PAY_UI adds /pay/ to it.
     */
    public static final String H5_PAY_BASE_URL_HTTPS = "https://upload.gamesdk.example/page";


    // 激活
    public static final String ACTIVATE_URL =
            "https://trackapi.gamesdk.example/v2/sdkinit";

    // 登录
    public static final String LOGIN_URL =
            OAUTH_BASE_URL_HTTPS + "/oauth2";

    // 请求创建订单
    public static final String REQUEST_ORDER =
            PAY_BASE_URL_HTTPS + "/payments";


    public static final String SHOW_PAY_UI =
            H5_PAY_BASE_URL_HTTPS + "/pay/";

    //查询是否有购买资格
    public static final String YYB_PURCHASE_URL =
            PAY_BASE_URL_HTTPS + "/config?_action=yyb_purchase";

    // 应用宝下单
    public static final String YYB_PAY_ORDER_URL =
            PAY_BASE_URL_HTTPS + "/v2/payments?_action=yyb_init_pay";

    // 应用宝支付结果
    public static final String YYB_PAY_URL =
            PAY_BASE_URL_HTTPS + "/v2/payments?_action=yyb_pay";

    // 应用宝抵扣游戏币
    public static final String YYB_PAY_DEDUCT_COIN_URL =
            PAY_BASE_URL_HTTPS + "/v2/payments?_action=yyb_deduct_coin";

    // 应用宝重新抵扣游戏币
    public static final String YYB_PAY_REDEDUCT_COIN_URL =
            PAY_BASE_URL_HTTPS + "/v2/payments?_action=yyb_rededuct_coin";

}
