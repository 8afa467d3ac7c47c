package com.galratro.core.common.bean;

/** The ZK UI library uses the union SDK's class, so one code serves both. */
public class SdkInfo extends com.zk.xg.ysdk.common.bean.SdkInfo {
    /**
     * The shared instance comes from the inherited getInstance, which never creates this subclass.
     */
    protected SdkInfo() {
    }
}
