package com.yf.qmqzwz.vivo;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the app under Robolectric as Android runs it, with the config-server stand-in on this
 * machine serving the flags given as -Dflags (default "1"). Prints each screen reached, and the
 * app's log with -Drobolectric.logging=stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String flags = System.getProperty("flags", "1");
        Activity splash = Launch.splash(flags);
        System.out.println("reached: " + splash.getClass().getSimpleName());
        if (flags.startsWith("2")) {
            Launch.await(() -> Launch.splashAd() != null);
            System.out.println("reached: QY splash ad; pressing its Close");
            Launch.splashAd().getChildAt(1).performClick();
        }
        shootAndroid game = Launch.game(splash);
        assertNotNull(game);
        System.out.println("reached: " + game.getClass().getSimpleName());
    }
}
