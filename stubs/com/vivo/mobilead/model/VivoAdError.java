package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's error (an ad service, not part of this project). */
public class VivoAdError {

    public int mErrorCode;
    public String mErrorMsg;

    public VivoAdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return mErrorCode + " " + mErrorMsg;
    }
}
