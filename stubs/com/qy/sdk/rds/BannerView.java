package com.qy.sdk.rds;

/** Stand-in for the QY ad SDK's BannerView (an ad service, not part of this project); see QyAd. */
public class BannerView extends QyAd {

    public BannerView() {
        super(false);
    }
}
