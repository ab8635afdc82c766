/*
 * The main game activity hosting the cocos2d-x GL view. It loads the native library, publishes
 * itself in static fields so static helpers and JavaInterface can reach it, and builds two banner
 * containers pinned to the top and bottom of the screen. runPay posts work to the UI thread and
 * runPayOver to the GL thread; JavaInterface relies on this split to touch views on one thread and
 * call native code on the other. A screen wake lock is held from onResume to onPause.
 */
package com.yf.qmqzwz.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.welvolin.tools.JavaInterface;
import com.welvolin.tools.adInterface;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class shootAndroid extends Cocos2dxActivity {
    
    static Context mContext;

    public static VivoInterstialAd mVivoInterstialAd = null;

    public static boolean vivoAdReady = false;
    /**
     * The latest created instance, returned by getActivity; it is null until onCreate runs.
     */
    public static shootAndroid t_activity;
    
    private static int REQ_PERMISSION_CODE = 1001;
    public static boolean jingAdAlready = false;
    
    private static final String[] PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    
    static {
        // Runs when the class loads, so the native methods in JavaInterface are bound before the
        // game can call them.
        System.loadLibrary("cocos2dcpp");
    }


    /**Banner广告容器，mAdView0贴屏幕顶部，mAdView1贴屏幕底部*/
    public static LinearLayout mAdView0;

    public static LinearLayout mAdView1;
    public static Activity actInstance;

    public static ViewGroup view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and used only in onResume and onPause, which always follow onCreate, so
        // wakeLock is never null there.
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE,
                "shootAndroid");
        mContext = this;
        t_activity = this;
        view = this.getWindow().getDecorView().findViewById(android.R.id.content);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Private preferences; getOrientation reads them, with a default of 0.
        mSp = getSharedPreferences("sdk_sp", Context.MODE_PRIVATE);

        VivoUnionSDK.initSdk(this,"YOUR_VIVO_APP_ID",false);
        // Must run before JavaInterface.showBanner, which adds views to mAdView0.
        createBannerView();
        adInterface.wuganCheckRun(this);
        checkAndRequestPermission();
    }


    /**
     * Banner广告条创建，自适应方式
     */
    private void createBannerView() {
        {
            int w;
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The banner width is the screen's short side in either orientation; for example,
            // 1920x1080 in landscape gives w = 1080.
            if(dm.widthPixels > dm.heightPixels) {
                w = dm.heightPixels;
            } else {
                w = dm.widthPixels;
            }
            LinearLayout containerView = new LinearLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerView.setGravity(Gravity.LEFT);
            layoutParams.gravity = Gravity.TOP;
            /** 下面这行添加容器View贴屏幕顶部代码 */
             this.addContentView(containerView, layoutParams);
            mAdView0 = new LinearLayout(this);
            LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerView.addView(mAdView0,adLayoutParams);
        }
        {
            int w;
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            if(dm.widthPixels > dm.heightPixels) {
                w = dm.heightPixels;
            } else {
                w = dm.widthPixels;
            }
            /** 创建一个容器View用于放置Banner广告View */
            LinearLayout containerView = new LinearLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bottom container centres its banner, while the top one aligns it to the left.
            containerView.setGravity(Gravity.CENTER);
            layoutParams.gravity = Gravity.BOTTOM;
            this.addContentView(containerView, layoutParams);

            mAdView1 = new LinearLayout(this);
            LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerView.addView(mAdView1,adLayoutParams);
        }
    }

    /**
     * Waits 500 ms on the main looper, then posts nativeCallBack(order) to the GL thread. After
     * that, a Timer injects a back key press 500 ms later, about one second after the call. The
     * Timer thread runs the key press off the main thread, where sendKeyDownUpSync cannot be used.
     */
    public static void tpayCallback(final int order){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runPayOver(new Runnable() {
                    @Override
                    public void run() {
                        JavaInterface.nativeCallBack(order);
                        java.util.Timer timer = new java.util.Timer(); //设定一个定时器
                        timer.schedule(new java.util.TimerTask() {
                            @Override
                            public void run() {
                                (new android.app.Instrumentation()).sendKeyDownUpSync(android.view.KeyEvent.KEYCODE_BACK); //发送返回键事件
                                // Cancelling after the single run ends the Timer's thread, so each
                                // call leaves no thread running.
                                timer.cancel(); //关闭定时器
                            }

                        }, 500); //0.5秒后执行
                    }
                });
            }
        },500);
    }
    
    /**
     * Checks the two permissions and requests only the missing ones, using request code 1024,
     * which onRequestPermissionsResult matches. If both are already granted, nothing is requested.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        
       
        if (!(checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(PERMISSIONS[0]);
        }
        
        
        if (!(checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(PERMISSIONS[1]);
        }

        if (lackedPermission.size() != 0) {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }
    
    /**
     * Returns false at the first denial; an empty result array gives true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        // 请求的权限都被授予了
        return true;
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            hasAllPermissionsGranted(grantResults);
        }
    }
    

    
    /**
     * Returns t_activity, the latest created instance, or null before onCreate.
     */
    public static Activity getActivity() {
        return t_activity;
    }
  
    private int getOrientation() {

        // Returns 0 when no orientation has been saved.
        return mSp.getInt("orientation", 0);
    }
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    SharedPreferences mSp;
 
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
 
    @Override
    protected void onResume() {
        super.onResume();
        // Acquired on each resume and released on each pause. The lock is reference counted by
        // default, so these calls must stay paired.
        wakeLock.acquire();
        MobclickAgent.onResume(this);
    }
 
    @Override
    protected void onStop() {
        super.onStop();
    }
 
    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
        MobclickAgent.onPause(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL config asks for RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // shootAndroid should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
 
        return glSurfaceView;
    }

    /**
     * UI-thread work such as creating views or showing ads goes through here.
     */
    public static void runPay(Runnable action) {
        ((shootAndroid) getContext()).runOnUiThread(action);
    }
    
    /**
     * Work that calls native engine code goes through here so it runs on the GL thread.
     */
    public static void runPayOver(Runnable action) {
        ((shootAndroid) getContext()).runOnGLThread(action);
    }
}
