// Stand-in for the app store's sign-in and billing SDK in this project, not the real SDK.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
