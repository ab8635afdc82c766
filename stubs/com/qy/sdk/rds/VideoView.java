package com.qy.sdk.rds;

/** Stand-in for the QY ad SDK's VideoView (an ad service, not part of this project); see QyAd. */
public class VideoView extends QyAd {

    public VideoView() {
        super(true);
    }
}
