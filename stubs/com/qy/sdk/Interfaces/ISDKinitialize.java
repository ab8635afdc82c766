package com.qy.sdk.Interfaces;

import com.qy.sdk.RDSDK;
import com.qy.sdk.Utils.ErrorCode;

/** Stand-in for the QY ad SDK's init callback (an ad service, not part of this project). */
public interface ISDKinitialize {
    void initSucceed(RDSDK rdsdk);

    void initError(ErrorCode errorCode);
}
