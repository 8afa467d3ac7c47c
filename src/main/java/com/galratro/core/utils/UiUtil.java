package com.galratro.core.utils;

/** The ZK UI library uses the union SDK's class, so one code serves both. */
public class UiUtil extends com.zk.xg.ysdk.utils.UiUtil {
}
