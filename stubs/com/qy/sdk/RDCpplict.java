package com.qy.sdk;

import android.app.Application;
import android.util.Log;

import com.qy.sdk.Datas.QyBuilder;
import com.qy.sdk.Interfaces.ISDKinitialize;

import standin.PlainAd;

/** Stand-in for the QY ad SDK's entry (an ad service, not part of this project): init succeeds. */
public class RDCpplict {

    public static void init(Application application, QyBuilder settings, final ISDKinitialize callback) {
        Log.i("RDCpplict", "init " + settings.appId + " " + settings.channel);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                callback.initSucceed(new RDSDK());
            }
        });
    }
}
