/*
 * Robolectric tests for the agreement activity and the customer service fragment. They check the
 * URL each screen loads and the WebView settings. They also check how the service page's client
 * routes tel, mailto, QQ and http(s) links, that SSL errors are cancelled, and that the close
 * button finishes the activity. The main looper is idled after each step that posts work, because
 * Robolectric's paused looper runs nothing until then.
 */
package com.galratro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.res.UIManager;
import com.galratro.ui.Fragment.ServiceFragment;
import com.galratro.ui.activity.ProtocolActivity;
import com.galratro.ui.base.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalratroScreensTest {

    /** Records cancel() instead of talking to a real SSL stack. */
    private static class RecordingSslErrorHandler extends SslErrorHandler {
        /**
         * These flags show which answer the client gave, without a real handshake.
         */
        boolean cancelled;
        boolean proceeded;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void proceed() {
            proceeded = true;
        }
    }

    @Test
    public void protocolActivityShowsTheAgreementInItsContainerAndCloses() {
        // setup runs create, start and resume, so the screen is fully built before the checks.
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Drains whatever setup posted to the main looper before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = activity.findViewById(id("dalan_flyt_container"));
        assertEquals(1, container.getChildCount());
        // The web view sits inside the container's single child, so it is looked up from that
        // child.
        BaseWebView webView = container.getChildAt(0).findViewById(id("zk_common_webview"));
        assertEquals("https://sdkh5.gamesdk.example/page/agreement.html",
                shadowOf(webView).getLastLoadedUrl());

        Button close = activity.findViewById(id("dalan_btn_close"));
        assertEquals("关闭", close.getText().toString());
        // Checked first, so the later true result is known to come from the click.
        assertFalse(activity.isFinishing());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceFragmentLoadsTheServicePageForTheAppId() {
        Activity activity = showServiceFragment();
        WebView webView = activity.findViewById(id("dalan_wv_service"));
        assertEquals("https://upload.gamesdk.example/page/customService/?app_id=100001",
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void serviceLinksOpenOutsideThePageAndHttpStaysIn() {
        Activity activity = showServiceFragment();
        WebView webView = activity.findViewById(id("dalan_wv_service"));
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The client must claim each of these links and turn it into an ACTION_VIEW intent
        // carrying the same URL.
        String[] outside = {"tel:4001234567", "mailto:service@gamesdk.example"};
        for (String url : outside) {
            assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(url, started.getDataString());
        }

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://upload.gamesdk.example/faq"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://upload.gamesdk.example/faq"));
        // Web links stay in the page, so neither http(s) load may have started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        RecordingSslErrorHandler handler = new RecordingSslErrorHandler();
        // The error passed is null, so the client must cancel without reading it.
        client.onReceivedSslError(webView, handler, null);
        assertTrue(handler.cancelled);
        assertFalse(handler.proceeded);
    }

    @Test
    public void qqLinkWithoutQqShowsTheToast() {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = showServiceFragment();
        // With checkActivities(true), startActivity throws for an intent that no installed app
        // handles. Here that means QQ is not present, and the client is expected to show its toast
        // instead.
        shadowOf(application).checkActivities(true);
        WebView webView = activity.findViewById(id("dalan_wv_service"));
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The link is still claimed even though nothing can open it.
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "mqqwpa://im/chat?chat_type=wpa&uin=10001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请确认已安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static int id(String name) {
        return UIManager.getID(RuntimeEnvironment.getApplication(), name);
    }

    /**
     * Adds a ServiceFragment to a plain Activity's content and returns that activity once the
     * fragment is attached.
     */
    private Activity showServiceFragment() {
        // the library is shown after the union SDK read its settings
        SdkInfo.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceFragment fragment = new ServiceFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // drained.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, fragment.getActivity());
        return activity;
    }
}
