package com.yf.qmqzwz.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qy.sdk.rds.QyAd;
import com.welvolin.tools.SplashActivity;
import com.welvolin.tools.adInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** The app's start, the splash, the ad flags, the splash ad and the game screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Gives the whole list of items for the tag as one string, so contains matches part of any
     * message.
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    @Test
    public void applicationSetsUpAnalyticsAndAds() {
        // The Application exists before the test runs; it must init umeng with channel vivo and
        // device type 1, and the vivo ad manager.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShootApplication);
        assertTrue(log("UMConfigure").contains("init YOUR_UMENG_APPKEY vivo 1"));
        assertTrue(log("VivoAdManager").contains("init YOUR_VIVO_MEDIA_ID"));
    }

    @Test
    public void splashShowsImageStartsQyAndConsumesBack() throws Exception {
        Activity splash = Launch.splash("1");
        ImageView icon = (ImageView) ((LinearLayout) SplashActivity.layout.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(log("RDCpplict").contains("init YOUR_QY_APP_ID vivo_quanming"));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void flagsTwoShowTheSplashAdAndItsCloseStartsTheGame() throws Exception {
        Activity splash = Launch.splash("21000000");
        Launch.await(() -> Launch.splashAd() != null);
        // While the splash ad shows, no activity has been started; only its close (child 1) lets
        // the game start.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Launch.splashAd().getChildAt(1).performClick();
        assertNotNull(Launch.game(splash));
        // The first request asks for ad flags with channel vivo and the installed versionCode.
        assertEquals("/serv/ad.php?channel=vivo&version="
                        + splash.getPackageManager().getPackageInfo(splash.getPackageName(), 0).versionCode,
                Launch.server.requests.get(0));
    }

    @Test
    public void aSplashAdThatFailsToLoadStillStartsTheGame() throws Exception {
        // noFill is static, so it is reset in finally; left set, it would fail splash ads in later
        // tests.
        QyAd.noFill = true;
        try {
            assertNotNull(Launch.game(Launch.splash("21000000")));
            assertNull(Launch.splashAd());
        } finally {
            QyAd.noFill = false;
        }
    }

    @Test
    public void otherFlagsStartTheGameAtOnceWithItsViews() throws Exception {
        // A first flag other than 2 starts the game without a splash ad.
        shootAndroid game = Launch.game(Launch.splash("10000000"));
        assertNull(Launch.splashAd());
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Both banner containers are as wide as the shorter screen side: on a 1080 by 1920 screen
        // that is 1080 px.
        int side = Math.min(content.getResources().getDisplayMetrics().widthPixels,
                content.getResources().getDisplayMetrics().heightPixels);
        assertEquals(side, shootAndroid.mAdView0.getLayoutParams().width);
        assertEquals(side, shootAndroid.mAdView1.getLayoutParams().width);
        assertEquals(Gravity.TOP,
                ((FrameLayout.LayoutParams) ((ViewGroup) shootAndroid.mAdView0.getParent()).getLayoutParams()).gravity);
        assertEquals(Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) ((ViewGroup) shootAndroid.mAdView1.getParent()).getLayoutParams()).gravity);
        assertTrue(log("VivoUnionSDK").contains("initSdk"));
        // A wake lock is held while the game is resumed and released in onPause, alongside umeng's
        // resume and pause logs.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(log("MobclickAgent").contains("onResume shootAndroid"));
        game.onPause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(log("MobclickAgent").contains("onPause shootAndroid"));
    }

    @Test
    public void emptyRepliesAreRetriedThreeRequestsInAll() throws Exception {
        // With no flags the server answers empty bodies, and the app must ask again until three
        // requests in all have been made.
        assertNotNull(Launch.game(Launch.splash(null)));
        assertEquals(3, Launch.server.requests.size());
    }

    @Test
    public void shortReplySetsOnlyItsFlagsAndASecondRunFetchesNothing() throws Exception {
        Activity splash = Launch.splash("13");
        Launch.game(splash);
        assertEquals("1", adInterface.param1);
        assertEquals("3", adInterface.param2);
        assertEquals("0", adInterface.param3);
        assertEquals("0", adInterface.param8);
        // A second run for the same name and channel; the 200 ms sleep gives a background fetch
        // time to reach the server, yet only the first request is counted.
        adInterface.run(splash, "ad", "vivo");
        Thread.sleep(200);
        assertEquals(1, Launch.server.requests.size());
    }

    @Test
    public void gameAsksOnlyForThePermissionsItLacks() throws Exception {
        // With READ_PHONE_STATE granted beforehand, the game's request, code 1024, must name only
        // WRITE_EXTERNAL_STORAGE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shootAndroid game = Launch.game(Launch.splash("1"));
        assertEquals(1024, shadowOf(game).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                String.join(",", shadowOf(game).getLastRequestedPermission().requestedPermissions));
    }
}
