// The start: does the Unity engine's part and no more. It starts the union server stand-in, points
// the union SDK at it (system property gamesdk.server), launches MainActivity under Robolectric as
// Android does, then reads lines from standard input: a MainActivity method and its arguments, as
// the game's scripts call them ("" for an empty argument), or "click <button text>" for the dialog
// on screen. After each line it runs the main looper until the work has settled and prints the new
// Unity messages, toasts, dialogs and started activities. End of input ends it.
//   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.velvonex.host.Launcher
package com.velvonex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velvonex.jhsdk.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

public class Launcher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Session.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private MainActivity activity;
        private int unitySeen;
        private int toastsSeen;
        private Dialog dialogSeen;

        @Test
        public void run() throws Exception {
            UnionServer server = new UnionServer("zkappkey");
            System.setProperty("gamesdk.server", server.start());
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (line.startsWith("click ")) {
                        click(line.substring(6).trim());
                    } else {
                        call(line.split("\\s+"));
                    }
                } catch (Exception e) {
                    System.out.println("  error: " + e);
                }
                settle();
            }
            server.stop();
        }

        private void call(String[] words) throws Exception {
            for (Method m : MainActivity.class.getMethods()) {
                if (!m.getName().equals(words[0]) || m.getParameterCount() != words.length - 1) {
                    continue;
                }
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String word = words[i + 1].equals("\"\"") ? "" : words[i + 1];
                    values[i] = types[i] == int.class ? Integer.valueOf(word)
                            : types[i] == float.class ? Float.valueOf(word)
                            : types[i] == boolean.class ? Boolean.valueOf(word) : word;
                }
                Object value = m.invoke(activity, values);
                if (m.getReturnType() != void.class) {
                    System.out.println("  = " + value);
                }
                return;
            }
            throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
        }

        private void click(String text) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
            if (view == null) {
                throw new IllegalStateException("no button \"" + text + "\" on screen");
            }
            view.performClick();
        }

        private static View find(View view, String text) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static void texts(View view, List<String> out) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    texts(group.getChildAt(i), out);
                }
            }
        }

        /**
         * Runs the main looper until nothing new has happened for a while (at most 15 s). Its clock
         * follows real time, so posts with a delay run as on a device.
         */
        private void settle() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            long quietSince = System.currentTimeMillis();
            long tick = quietSince;
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2000) {
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - tick));
                tick = now;
                if (report()) {
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(50);
            }
        }

        private boolean report() {
            boolean any = false;
            List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
            for (; unitySeen < unity.size(); unitySeen++) {
                System.out.println("  unity: " + unity.get(unitySeen).msg);
                any = true;
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
                any = true;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
                dialogSeen = dialog;
                List<String> out = new ArrayList<>();
                texts(dialog.getWindow().getDecorView(), out);
                System.out.println("  dialog: " + out);
                any = true;
            }
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                String url = started.getStringExtra("pay_url");
                System.out.println("  started: " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction())
                        + (url != null ? " " + url : ""));
                any = true;
            }
            return any;
        }
    }
}
