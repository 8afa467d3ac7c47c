package com.galratro.core.res;

/** The ZK UI library uses the union SDK's class, so one code serves both. */
public class UIManager extends com.zk.xg.ysdk.res.UIManager {
}
