package com.qy.sdk.rds;

/** Stand-in for the QY ad SDK's InterView (an ad service, not part of this project); see QyAd. */
public class InterView extends QyAd {

    public InterView() {
        super(true);
    }
}
