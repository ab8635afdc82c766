package com.qy.sdk.Interfaces;

import android.view.ViewGroup;

/** Stand-in for the QY ad SDK's ad callbacks (an ad service, not part of this project): all empty. */
public class RDInterface {
    public void onShow() {
    }

    public void onClose() {
    }

    public void onClick() {
    }

    public void rdView(ViewGroup viewGroup) {
    }

    public void onLoadSuccess() {
    }

    public void onError(String message) {
    }
}
