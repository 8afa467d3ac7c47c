/*
 * Carries one purchase order from the channel plug-in. ZKChannelInterface.buy copies each field
 * into the union PayInfo field of the same meaning, so a new field added here reaches the union
 * SDK only with a matching copy there.
 */
package com.zk.chameleon.channel;

/**
 * An order as the channel plug-in gives it; totalCharge is in fen.
 */
public class ZKChannelPayInfo {
    /**
     * The plug-in's order number, copied into PayInfo.outTradeNo.
     */
    private String outTradeNo;
    /**
     * Kept as an int in fen, so 648 yuan is stored as 64800.
     */
    private int totalCharge;
    private String asyncCallbackUrl;
    private String productId;
    private String productName;
    /**
     * Copied into PayInfo.product_amount; it stays 0 when setProductAmount is never called.
     */
    private int productAmount;
    private String productDesc;
    private String roleId;
    private String roleName;
    private String serverId;
    /**
     * Free text that is copied into PayInfo.extend, not into union_extend.
     */
    private String extend;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(int totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getAsyncCallbackUrl() {
        return asyncCallbackUrl;
    }

    public void setAsyncCallbackUrl(String asyncCallbackUrl) {
        this.asyncCallbackUrl = asyncCallbackUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
