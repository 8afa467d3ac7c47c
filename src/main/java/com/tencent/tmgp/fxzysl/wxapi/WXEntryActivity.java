/*
 * Inherits all of its behavior from YSDKWXEntryActivity, because the class body is empty.
 */
package com.tencent.tmgp.fxzysl.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

public class WXEntryActivity extends YSDKWXEntryActivity {
}
