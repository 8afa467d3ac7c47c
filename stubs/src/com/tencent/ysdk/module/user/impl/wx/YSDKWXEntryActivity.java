// Stand-in for the app store's sign-in and billing SDK in this project, not the real SDK.
// WeChat returns to this activity; it hands the intent to the SDK and closes.
package com.tencent.ysdk.module.user.impl.wx;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.ysdk.api.YSDKApi;

public class YSDKWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YSDKApi.handleIntent(getIntent());
        finish();
    }
}
