/*
 * Describes one payment for the union SDK. It is Serializable, so it can be put into an Intent or
 * a Bundle as a Serializable extra. The order, product, role and extension fields are set by the
 * caller, as ZKChannelInterface.buy does. rate and currency_code have initial values and only
 * getters, so no caller outside this class can change them.
 */
package com.zk.xg.ysdk.common.bean;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private String outTradeNo;
    /**
     * An int, like ZKChannelPayInfo.totalCharge, from which buy copies it unchanged.
     */
    private int total_charge;
    private String async_callback_url;
    private String product_id;
    private String product_name;
    private int product_amount;
    private String product_desc;
    private String role_id;
    private String role_name;
    private String server_id;
    private String extend;
    // game coins per yuan, the store's rate (recharge sends total_charge / 10)
    private int rate = 10;
    /**
     * Starts as "CNY"; there is no setter for it.
     */
    private String currency_code = "CNY";
    /**
     * Has no initial value, so it reads 0 until setPay_type is called; ZKChannelInterface.buy does
     * not set it.
     */
    private int pay_type;
    /**
     * Kept separate from extend; buy leaves it null.
     */
    private String union_extend;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getTotal_charge() {
        return total_charge;
    }

    public void setTotal_charge(int total_charge) {
        this.total_charge = total_charge;
    }

    public String getAsync_callback_url() {
        return async_callback_url;
    }

    public void setAsync_callback_url(String async_callback_url) {
        this.async_callback_url = async_callback_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(int product_amount) {
        this.product_amount = product_amount;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getRate() {
        return rate;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getUnion_extend() {
        return union_extend;
    }

    public void setUnion_extend(String union_extend) {
        this.union_extend = union_extend;
    }
}
