/*
 * Sets up the analytics SDK and the ad SDK in onCreate, which runs once per process before any
 * activity starts.
 */
package com.yf.qmqzwz.vivo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;

public class ShootApplication extends Application {
    
    public static int second_login = 0;
    
    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");

        //调用初始化接口
        VivoAdManager.getInstance().init(this,"YOUR_VIVO_MEDIA_ID");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    
}
