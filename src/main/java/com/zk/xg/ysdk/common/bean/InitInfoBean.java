/*
 * Plain holder for four init settings, each with a getter and setter and no checks. The ints
 * default to 0 and the strings to null until they are set.
 */
package com.zk.xg.ysdk.common.bean;

public class InitInfoBean {
    private int login_type;
    /**
     * An int rather than a boolean, so any value can be stored, not just 0 and 1.
     */
    private int is_new_client;
    private String gdt_action_id;
    private String gdt_action_key;

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public int getIs_new_client() {
        return is_new_client;
    }

    public void setIs_new_client(int is_new_client) {
        this.is_new_client = is_new_client;
    }

    public String getGdt_action_id() {
        return gdt_action_id;
    }

    public void setGdt_action_id(String gdt_action_id) {
        this.gdt_action_id = gdt_action_id;
    }

    public String getGdt_action_key() {
        return gdt_action_key;
    }

    public void setGdt_action_key(String gdt_action_key) {
        this.gdt_action_key = gdt_action_key;
    }
}
