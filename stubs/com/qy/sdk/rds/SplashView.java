package com.qy.sdk.rds;

/** Stand-in for the QY ad SDK's SplashView (an ad service, not part of this project); see QyAd. */
public class SplashView extends QyAd {

    public SplashView() {
        super(false);
    }
}
