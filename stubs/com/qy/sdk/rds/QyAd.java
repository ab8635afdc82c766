package com.qy.sdk.rds;

import android.app.Activity;

import com.qy.sdk.Interfaces.RDInterface;

import standin.PlainAd;

/**
 * Stand-in for the QY ad SDK's ad views (an ad service, not part of this project): load reports
 * success, or an error while noFill is set (only a test sets it); show hands a plain view to
 * rdView, or shows a plain dialog, and reports shown; then the player's click and close.
 */
public abstract class QyAd {

    public static boolean noFill;

    private final boolean inDialog;
    private Activity activity;
    private RDInterface listener;

    QyAd(boolean inDialog) {
        this.inDialog = inDialog;
    }

    public void setInterface(Activity activity, RDInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onError("no fill");
                } else {
                    listener.onLoadSuccess();
                }
            }
        });
    }

    public void show() {
        String label = "QY " + getClass().getSimpleName();
        Runnable click = new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        };
        Runnable close = new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        };
        if (inDialog) {
            PlainAd.dialog(activity, label, click, close);
        } else {
            listener.rdView(PlainAd.view(activity, label, click, close));
        }
        listener.onShow();
    }
}
