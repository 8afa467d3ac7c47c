// Stand-in for the app store's sign-in and billing SDK in this project, not the real SDK.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0), QQ(1), WX(2), Guest(7);

    private final int val;

    ePlatform(int val) {
        this.val = val;
    }

    public int val() {
        return val;
    }

    public static ePlatform getEnum(int val) {
        for (ePlatform p : values()) {
            if (p.val == val) {
                return p;
            }
        }
        return None;
    }
}
