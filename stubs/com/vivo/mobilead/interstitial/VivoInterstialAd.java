package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import standin.PlainAd;

/**
 * Stand-in for the vivo ad SDK's interstitial (an ad service, not part of this project): load
 * reports ready, or fails for an activity that is going away; showAd shows a plain dialog.
 */
public class VivoInterstialAd {

    private final Activity activity;
    private final String positionId;
    private final IAdListener listener;

    public VivoInterstialAd(Activity activity, String positionId, IAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    listener.onAdFailed(new VivoAdError(402, "activity is finishing"));
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd() {
        PlainAd.dialog(activity, "vivo interstitial " + positionId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
        listener.onAdShow();
    }
}
