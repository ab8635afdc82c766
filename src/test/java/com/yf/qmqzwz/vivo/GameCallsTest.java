package com.yf.qmqzwz.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvolin.tools.JavaInterface;
import com.welvolin.tools.JavaInterface_notNessage;
import com.welvolin.tools.adInterface;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the native game calls on the Java side, and the callbacks it gets back. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    /**
     * Runs the main looper's tasks that are due now, so posted ad loads and dialogs exist before a
     * test looks for them; the clock does not move.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vivoBannerGoesIntoTheTopContainerAndIsReplacedAndDestroyed() throws Exception {
        Launch.toGame("1");
        // Ids 0 and 3 both go into mAdView0, the top container; the second banner must replace the
        // first, not sit beside it.
        JavaInterface.showBanner(0);
        View first = shootAndroid.mAdView0.getChildAt(0);
        JavaInterface.showBanner(3);
        assertEquals(1, shootAndroid.mAdView0.getChildCount());
        assertNotSame(first, shootAndroid.mAdView0.getChildAt(0));
        JavaInterface.destroyBanner();
        assertEquals(0, shootAndroid.mAdView0.getChildCount());
        assertEquals(0, shootAndroid.mAdView1.getChildCount());
    }

    @Test
    public void vivoInterstitialRewardsOnceOnTheGlThreadForIdFourAndUp() throws Exception {
        Launch.toGame("1");
        JavaInterface.showAdScreen(4);
        idle();
        // Child 0, the label, and child 1 are both pressed, yet exactly one videoCallBack(1) is
        // expected, and the field is nulled after the close.
        Launch.dialogAd("vivo interstitial").getChildAt(0).performClick();
        Launch.dialogAd("vivo interstitial").getChildAt(1).performClick();
        assertEquals(Collections.singletonList("videoCallBack(1) on GLThread"), Launch.nativeCalls());
        assertNull(shootAndroid.mVivoInterstialAd);
    }

    @Test
    public void interstitialBelowFourGivesNoRewardAndOneAdCallbackPerShow() throws Exception {
        Launch.toGame("1");
        // In each of two rounds, the close plus two adChapingCallback calls must give just one
        // adCallBack(1), and no reward because id 3 is below 4; the second round shows this holds
        // for every show, not only the first.
        for (int show = 0; show < 2; show++) {
            JavaInterface.showAdScreen(3);
            idle();
            Launch.dialogAd("vivo interstitial YOUR_VIVO_INTERSTITIAL_POS_ID_3").getChildAt(1).performClick();
            JavaInterface.adChapingCallback();
            JavaInterface.adChapingCallback();
        }
        assertEquals(Arrays.asList("adCallBack(1) on GLThread", "adCallBack(1) on GLThread"), Launch.nativeCalls());
    }

    @Test
    public void failedInterstitialLoadIsCleared() throws Exception {
        shootAndroid game = Launch.toGame("1");
        game.finish();
        JavaInterface.showAdScreen(0);
        idle();
        assertNull(shootAndroid.mVivoInterstialAd);
        assertNull(Launch.dialogAd("vivo interstitial"));
    }

    @Test
    public void qyAdsWithParamTwoPlayOnlyTheVideoFromIdFourElseTheInsertOrTheVivoInterstitial() throws Exception {
        // Flags 21000000 set param1 to 2 and param2 to 1, one character per param, as StartTest's
        // short-reply test shows.
        Launch.toGame("21000000");
        JavaInterface.showAdScreen(5);
        idle();
        assertNull(Launch.dialogAd("QY InterView"));
        assertNull(Launch.dialogAd("vivo interstitial"));
        // Nothing reaches the game while the video is open; its close alone brings the reward.
        assertEquals(Collections.emptyList(), Launch.nativeCalls());
        Launch.dialogAd("QY VideoView").getChildAt(1).performClick();
        assertEquals(Collections.singletonList("videoCallBack(1) on GLThread"), Launch.nativeCalls());

        JavaInterface.showAdScreen(3);
        idle();
        assertNull(Launch.dialogAd("QY VideoView"));
        // For id 3, either a QY InterView that fills adInterface.mAdView or a vivo interstitial is
        // accepted.
        assertTrue(Launch.dialogAd("QY InterView") != null && adInterface.mAdView.getChildCount() == 1
                || Launch.dialogAd("vivo interstitial") != null);
    }

    @Test
    public void qyBannerContainerSitsTopOrBottomAndIsFilledWithParamTwo() throws Exception {
        shootAndroid game = Launch.toGame("1");
        adInterface.showBanner(0);
        idle();
        FrameLayout.LayoutParams container =
                (FrameLayout.LayoutParams) ((View) adInterface.mAdView.getParent()).getLayoutParams();
        assertEquals(Gravity.TOP, container.gravity);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        // The banner is 80% of the screen width by width/12.5 rounded: a 1080 px screen gives 864
        // by 86 (86.4 rounded).
        assertEquals((int) (width * 0.8), adInterface.mAdView.getLayoutParams().width);
        assertEquals(Math.round(width / 12.5f), adInterface.mAdView.getLayoutParams().height);
        assertEquals(0, adInterface.mAdView.getChildCount());

        // Flags 2 put param1 at 2, which fills the banner; position 1 moves its container to the
        // bottom.
        Launch.toGame("2");
        adInterface.showBanner(1);
        idle();
        assertEquals(Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) ((View) adInterface.mAdView.getParent()).getLayoutParams()).gravity);
        assertEquals(1, adInterface.mAdView.getChildCount());
        ViewGroup content = (ViewGroup) adInterface.mAdView.getParent().getParent();
        int views = content.getChildCount();
        // A repeat show must reuse the container: the content keeps its child count and the
        // container keeps one banner.
        adInterface.showBanner(1);
        idle();
        assertEquals(views, content.getChildCount());
        assertEquals(1, adInterface.mAdView.getChildCount());
    }

    @Test
    public void exitDialogCancelKeepsTheGame() throws Exception {
        shootAndroid game = Launch.toGame("1");
        JavaInterface.ExitApp();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void paymentCallbackReachesTheGameOnTheGlThreadAfterHalfASecond() throws Exception {
        Launch.toGame("1");
        // The payment result waits 500 ms of main-looper time before going to the GL thread: at
        // 499 ms nothing has arrived, and one more millisecond delivers it.
        shootAndroid.tpayCallback(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(Collections.emptyList(), Launch.nativeCalls());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Collections.singletonList("nativeCallBack(7) on GLThread"), Launch.nativeCalls());
    }

    @Test
    public void lookups() throws Exception {
        shootAndroid game = Launch.toGame("1");
        // Items run from 0 to 12; -1 and 13 get the same fallback name.
        assertEquals("未知计费", JavaInterface.get_mall_item(-1));
        assertEquals("小金币堆", JavaInterface.get_mall_item(0));
        assertEquals("解锁技能", JavaInterface.get_mall_item(12));
        assertEquals("未知计费", JavaInterface.get_mall_item(13));
        assertEquals("vivo", JavaInterface.getDistrict());
        assertEquals("vivoad", adInterface.getChannel());
        assertEquals(String.valueOf(game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionCode),
                adInterface.getAppVersionCode());
        // The server still serves flags 1 for ad/vivo from this test's launch; text that is not a
        // URL gives an empty string.
        assertEquals("1", adInterface.getHttpStr2(Launch.server.address() + "/serv/ad.php?channel=vivo&version=1"));
        assertEquals("", adInterface.getHttpStr2("not a url"));
        assertEquals(0, JavaInterface_notNessage.showBanner(2));
        assertEquals(2, JavaInterface_notNessage.bannerid);
    }
}
