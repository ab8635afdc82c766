package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's exit callback (a sign-in service, not part of this project). */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
