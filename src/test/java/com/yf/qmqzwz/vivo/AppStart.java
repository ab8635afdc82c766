/*
 * A single test that runs Launch.toGame from the launcher to the game screen, so the printed
 * screens and the logs can be watched; it fails only if the start throws, times out or returns no
 * game.
 */
package com.yf.qmqzwz.vivo;

import static org.junit.Assert.assertNotNull;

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
        assertNotNull(Launch.toGame(System.getProperty("flags", "1")));
    }
}
