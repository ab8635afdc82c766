package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the umeng analytics SDK's setup (an outside service): it only logs the call. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " " + channel + " " + deviceType);
    }
}
