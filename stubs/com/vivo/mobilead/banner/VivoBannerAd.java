package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.IAdListener;

import standin.PlainAd;

/**
 * Stand-in for the vivo ad SDK's banner (an ad service, not part of this project): a plain view
 * that reports ready and shown, the player's click and close; destroy takes it away.
 */
public class VivoBannerAd {

    private final LinearLayout view;

    public VivoBannerAd(Activity activity, String positionId, final IAdListener listener) {
        view = PlainAd.view(activity, "vivo banner " + positionId, new Runnable() {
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
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public void setShowClose(boolean showClose) {
        view.getChildAt(1).setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    public void setRefresh(int seconds) {
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        PlainAd.remove(view);
    }
}
