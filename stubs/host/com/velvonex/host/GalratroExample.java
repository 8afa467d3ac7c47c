// An example of the ZK UI library's two screens (the user agreement page and the customer service
// page), opened under Robolectric. Run it with:
//   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.velvonex.host.GalratroExample
package com.velvonex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.res.UIManager;
import com.galratro.ui.Fragment.ServiceFragment;
import com.galratro.ui.activity.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

public class GalratroExample {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class Screens {
        @Test
        public void openBoth() {
            Activity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView agreement = protocol.findViewById(UIManager.getID(protocol, "zk_common_webview"));
            System.out.println("ProtocolActivity loads " + shadowOf(agreement).getLastLoadedUrl());

            // the host app has initialised the union SDK before it shows the library
            SdkInfo.getInstance().init(protocol.getApplicationContext());
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            host.getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ServiceFragment()).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            WebView service = host.findViewById(UIManager.getID(host, "dalan_wv_service"));
            System.out.println("ServiceFragment loads " + shadowOf(service).getLastLoadedUrl());
        }
    }
}
