/*
 * Tests call splash and then game, or toGame for both, and then query the running app through
 * splashAd, dialogAd and nativeCalls. One ConfigServer serves the whole test JVM, and splash
 * resets both what it serves and the app's static ad fields before each launch, since app statics
 * can outlive a single test. await polls for conditions that background work makes true.
 */
package com.yf.qmqzwz.vivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvolin.tools.JavaInterface;
import com.welvolin.tools.SplashActivity;
import com.welvolin.tools.adInterface;

import configserver.ConfigServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Test helper: starts the app as Android does, against the config-server stand-in on this machine. */
final class Launch {

    /**
     * Created on the first launch and kept for the JVM, so the port written into ad.server stays
     * valid for every later test.
     */
    static ConfigServer server;

    /** Serves flags (null: none) for ad/vivo, clears what an earlier run left, starts the launcher. */
    static Activity splash(String flags) throws Exception {
        if (server == null) {
            server = new ConfigServer();
            System.setProperty("ad.server", server.address());
        }
        // Clearing both lets a test count only its own requests; with flags null no entry remains,
        // and the server answers an empty body.
        server.flags.clear();
        server.requests.clear();
        if (flags != null) {
            server.flags.put("ad/vivo", flags);
        }
        adInterface.showKaiPingAlready = false;
        adInterface.httpResultFlag = 0;
        // param1 to param8 go back to 0 by reflection, the value StartTest expects for the params
        // a reply does not set.
        for (int i = 1; i <= 8; i++) {
            adInterface.class.getField("param" + i).set(null, "0");
        }
        JavaInterface.needRewardCallback = false;
        JavaInterface.callbackAlready = false;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Waits until the splash moves on, then starts the activity from the intent it sent. */
    static shootAndroid game(Activity splash) throws Exception {
        // peek waits without taking the intent; get then takes it off the queue.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(shootAndroid.class, next).setup().get();
    }

    /** The whole start, through the splash ad's close when the flags start with "2"; prints each screen reached. */
    static shootAndroid toGame(String flags) throws Exception {
        Activity splash = splash(flags);
        System.out.println("reached: " + splash.getClass().getSimpleName());
        // Flags starting with 2 hold the splash until its QY ad is closed, so the ad must appear
        // and be closed first.
        if (flags.startsWith("2")) {
            await(() -> splashAd() != null);
            System.out.println("reached: QY splash ad; pressing its Close");
            splashAd().getChildAt(1).performClick();
        }
        shootAndroid game = game(splash);
        System.out.println("reached: " + game.getClass().getSimpleName());
        return game;
    }

    /** The QY splash ad's view, once it is in the splash layout. */
    static LinearLayout splashAd() {
        // Child 0 of the splash layout holds the image; a second child, when present, is the ad.
        return SplashActivity.layout.getChildCount() > 1 ? (LinearLayout) SplashActivity.layout.getChildAt(1) : null;
    }

    /** The plain ad view in the shown dialog whose label starts with label, or null. */
    static LinearLayout dialogAd(String label) {
        // getShownDialogs also keeps dismissed dialogs, hence the isShowing check; the first
        // showing match wins, and a prefix such as "vivo interstitial" matches whatever position
        // id follows it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            if (dialog.isShowing() && content.getChildCount() > 0) {
                LinearLayout ad = (LinearLayout) content.getChildAt(0);
                if (((TextView) ad.getChildAt(0)).getText().toString().startsWith(label)) {
                    return ad;
                }
            }
        }
        return null;
    }

    /** What the native game stand-in received, in order, once the GL thread has run what it holds. */
    static List<String> nativeCalls() throws InterruptedException {
        // The latch counts down only once the GL thread reaches this task, after the calls queued
        // before it, so the log read next includes them.
        CountDownLatch done = new CountDownLatch(1);
        shootAndroid.t_activity.runOnGLThread(done::countDown);
        done.await();
        List<String> calls = new ArrayList<>();
        // Log items are not removed when read, so each result repeats the calls returned before.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
            calls.add(item.msg);
        }
        return calls;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Allows at most 1000 rounds of idling the main looper and sleeping 10 ms, about ten
        // seconds, before failing; the sleep lets background threads progress.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Launch() {
    }
}
