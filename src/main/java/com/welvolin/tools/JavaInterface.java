/*
 * Connects native game code to Android ads: static methods called from native code pick which ad
 * to show, build banner and interstitial ads on the UI thread, and report results back to native
 * code on the GL thread. showAdScreen sets the shared flags needRewardCallback and callbackAlready
 * before any ad is built. The interstitial listener reads those flags later through
 * rewardChapingCallback, so that method and adChapingCallback together report at most once per
 * show. The banner lives in the static mVivoBanner1, and showBanner replaces it only after
 * destroyBanner's teardown has been queued on the same UI thread.
 */
package com.welvolin.tools;

import android.util.Log;

import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yf.qmqzwz.vivo.shootAndroid;

public class JavaInterface {
   

    /**
     * True when the current interstitial show should pay a reward on click or close. showAdScreen
     * sets it, and rewardChapingCallback and adChapingCallback read it.
     */
    public static boolean needRewardCallback = false;

    /**
     * Cleared at the start of each showAdScreen and set by the first of rewardChapingCallback or
     * adChapingCallback that passes its check. After that, neither method fires again until the
     * next show.
     */
    public static boolean callbackAlready = false;
    
    /**
     * The current banner, written and cleared only inside UI-thread runnables; it is null when no
     * banner exists.
     */
    public static VivoBannerAd mVivoBanner1 = null;
    public static int bannerType = 0;
    
    /**
     * Implemented in native code; shootAndroid.tpayCallback passes the purchase order here on the
     * GL thread.
     */
    public static native void nativeCallBack(int price);

    /**
     * Returns a fixed channel tag, whatever the device.
     */
    public static String getDistrict(){
        return "vivo";
    }
    
    /**
     * videoCallBack(1) reports a granted reward and adCallBack(1) a plain ad result; the shown
     * code calls each only inside runPayOver, so they run on the GL thread.
     */
    public static native void videoCallBack(int num);
    public static native void adCallBack(int num);

    public static native void adKaiCallBack(int num);

    /**
     * Posts the exit dialog to the UI thread and returns 0 at once, before the user answers. Only
     * a confirm ends the app, and a cancel leaves the game running.
     */
    public static int ExitApp()
    {
        shootAndroid.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoUnionSDK.exit(shootAndroid.getActivity(), new VivoExitCallback() {
                    @Override
                    public void onExitCancel() {
                        //用户取消退出操作
                    }
                    @Override
                    public void onExitConfirm() {
                        //用户确定退出操作，结束应用
                        shootAndroid.getActivity().finish();
                        // finish only closes the activity; System.exit(0) then ends the whole
                        // process.
                        System.exit(0);
                    }
                });
            }
        });

        return 0;
    }
    /**
     * Both runnables go to the same UI thread, and destroyBanner's is queued first, so the old
     * banner is destroyed before the new one is created. The id is only stored; every banner uses
     * the same position id.
     */
    public static int showBanner(int id)
    {
        destroyBanner();//先摧毁
        bannerType = id;
        shootAndroid.t_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVivoBanner1 = new VivoBannerAd(shootAndroid.t_activity, "YOUR_VIVO_BANNER_POS_ID", new IAdListener() {
                    @Override
                    public void onAdReady() {
                        Log.i("vivo", "VivoBannerAd onAdReady");
                    }

                    @Override
                    public void onAdShow() {
                        Log.i("vivo", "VivoBannerAd onAdShow");
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        // Failure is only logged; mVivoBanner1 stays set until the next
                        // destroyBanner.
                        Log.i("xwc", "VivoBannerAd reason: " + vivoAdError);
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("vivo", "VivoBannerAd onAdClick");
                    }
                    @Override
                    public void onAdClosed() {
                        Log.i("vivo", "VivoBannerAd onAdClosed");
                    }
                });
                mVivoBanner1.setShowClose(true);
                mVivoBanner1.setRefresh(30);
                // mAdView0 is the top-of-screen container built in shootAndroid.createBannerView,
                // so that activity's onCreate must have run before any banner is shown.
                shootAndroid.mAdView0.addView(mVivoBanner1.getAdView());
            }
        });
        return 0;
    }

    /**
     * The null check runs inside the UI runnable, so it sees the banner as of when the task runs,
     * not when this was called. With no banner it does nothing beyond posting.
     */
    public static int destroyBanner()
    {
        shootAndroid.t_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mVivoBanner1 != null) {
                    mVivoBanner1.destroy();
                    mVivoBanner1 = null;
                }
            }
        });
        return 0;
    }
    
    
    public static int showKaiAdScreen()
    {
        return 0;
    }
    
    
    /**
     * Example with param1 "1": id 5 sets needRewardCallback true and loads interstitial
     * positionIds[5], while id 2 sets it false. Whenever the interstitial path is taken, id must
     * be 0..6 to index positionIds.
     */
    public static int showAdScreen(int id)
    {
        // For id 4 and above with param1 "2", only the video path is used and no reward is set
        // until the video shows. Otherwise, for id 4 and above, closing or clicking the
        // interstitial grants the reward.
        if(id >=4){
            if(adInterface.param1.equals("2")){
                needRewardCallback = false;
                shootAndroid.runPay( new Runnable() {
                    public void run() {
                        adInterface.showVideo();
                    }}
                );
            }else{
                needRewardCallback = true;
            }
        }else{
            needRewardCallback = false;
        }
        // Reset for this show before any interstitial is built below, so this show's click or
        // close can report once.
        callbackAlready = false;
        if(id >= 4 && adInterface.param1.equals("2")){
            return 0; // the video is this show's only ad
        }

        if(adInterface.param1.equals("2")){
            // Math.random() is in [0,1), so rand is an integer 1..10. Values 1 and 2 (about 20%)
            // take the interstitial; for example 0.15 gives 2.5, truncated to 2, while 0.25 gives
            // 3.5, truncated to 3, which takes the other path.
            int rand = (int) (1 + Math.random() * (10));
            if(rand <= 2){
                showAdScreenVivo(id);
            }else{
                shootAndroid.runPay(new Runnable() {
                    @Override
                    public void run() {
                        // Both calls run on the UI thread through runPay, and this path sets up no
                        // interstitial listener of its own.
                        adInterface.showInsert();
                        adInterface.showBanner(0);
                    }
                });
            }
        }else{
            // Any param1 other than "2" always takes the interstitial.
            showAdScreenVivo(id);
        }
        return 0;
    }

    /**
     * Creates an interstitial for positionIds[id] and stores it in shootAndroid.mVivoInterstialAd,
     * replacing any earlier one, then starts loading. Showing happens only later, when onAdReady
     * posts showAd to the UI thread. Indices 4, 5 and 6 share one position id.
     */
    public static int showAdScreenVivo(int id){
        String[] positionIds = {"YOUR_VIVO_INTERSTITIAL_POS_ID_0", "YOUR_VIVO_INTERSTITIAL_POS_ID_1", "YOUR_VIVO_INTERSTITIAL_POS_ID_2",
                "YOUR_VIVO_INTERSTITIAL_POS_ID_3", "YOUR_VIVO_INTERSTITIAL_POS_ID_4", "YOUR_VIVO_INTERSTITIAL_POS_ID_4", "YOUR_VIVO_INTERSTITIAL_POS_ID_4"};
        shootAndroid.mVivoInterstialAd = new VivoInterstialAd(shootAndroid.getActivity(), positionIds[id], new IAdListener() {
            @Override
            public void onAdReady() {
                Log.d("mobi2us","showAdScreen onAdReady!");
                shootAndroid.runPay(
                        new Runnable() {
                            @Override
                            public void run() {
                                Log.d("mobi2us","showAdScreen ok!");
                                // Reads the shared static field when the runnable runs, not the
                                // instance that fired onAdReady.
                                shootAndroid.mVivoInterstialAd.showAd();
                            }
                        }
                );
            }

            @Override
            public void onAdShow() {
                Log.d("mobi2us","showAdScreen onAdShow!");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("mobi2us","showAdScreen onAdFailed! "+ vivoAdError.mErrorCode+vivoAdError.mErrorMsg);
                // A failed load clears the field and reports nothing to native code.
                shootAndroid.mVivoInterstialAd = null;
            }

            @Override
            public void onAdClick() {
                Log.d("mobi2us","showAdScreen onAdClick!");
                // Click and close both call this; callbackAlready turns the second call into a
                // no-op, so a click followed by a close rewards once.
                rewardChapingCallback();
            }
            @Override
            public void onAdClosed() {
                Log.d("mobi2us","showAdScreen onAdClosed!");
                shootAndroid.mVivoInterstialAd = null;
                rewardChapingCallback();
            }
        });
        shootAndroid.mVivoInterstialAd.load();
        return 0;
    }

    /**
     * Posts videoCallBack(1) to the GL thread only if this show was marked rewardable and nothing
     * has reported yet. The flag is set before posting, so repeat calls made before the runnable
     * runs are also blocked.
     */
    public static void rewardChapingCallback ()
    {
        if (needRewardCallback && !callbackAlready) {
            callbackAlready = true;
            shootAndroid.runPayOver( new Runnable() {
                public void run() {
                    videoCallBack(1 );
                }
            });
        }
    }
    
    /**
     * The counterpart for non-reward shows. It shares callbackAlready with rewardChapingCallback,
     * so at most one of the two fires per show.
     */
    public static void adChapingCallback ()
    {
        if (!needRewardCallback && !callbackAlready) {
            callbackAlready = true;
            shootAndroid.runPayOver(new Runnable() {
                public void run() {
                    adCallBack(1);
                }
            });
            
        }
    }

    
    public static int showVideoAdver()
    {
        return 0;
    }
    
    public static int pay(int price, int type)
    {
        return 0;        
    }

   
    /**
     * Shifts the zero-based order to a one-based index: order 0 gives index 1 and the first name,
     * and order 12 gives 13 and the last. Any other order, including negatives or
     * Integer.MAX_VALUE (whose +1 wraps to MIN_VALUE), keeps the default name.
     */
    public static String get_mall_item(int order) {
        String object_res = "未知计费";

        int index = order + 1;

        if (index == 1) {
            object_res = "小金币堆";
        }else if (index == 2) {
            object_res = "中金币堆";
        }else if (index == 3) {
            object_res = "大金币堆";
        }else if (index == 4) { 
            object_res = "巨大金币堆";
        }else if (index == 5) {
            object_res = "小纸币堆";
        }else if (index == 6) { 
            object_res = "中纸币堆";
        }else if (index == 7) { 
            object_res = "大纸币堆";
        }else if (index == 8) { 
            object_res = "巨大纸币堆";
        }else if (index == 9) { 
            object_res = "小蜂礼包";
        }else if (index == 10) { 
            object_res = "英雄组合礼包";
        }else if (index == 11) { 
            object_res = "黄金搭档";
        }else if (index == 12) { 
            object_res = "一键顶级";
        }else if (index == 13) { 
            object_res = "解锁技能";
        }                        
        return object_res;
    }

}
