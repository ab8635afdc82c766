/*
 * A launch screen that shows a splash image, starts the splash-ad SDK with an app id and channel,
 * and then hands control to adInterface.run. The static showKaiping loads a full-screen ad and
 * adds its view on top of the static layout built here. Closing the ad or any load error calls
 * adInterface.nextActivity to move on. Because layout is set in onCreate, an instance of this
 * activity must have been created before showKaiping is called.
 */
package com.welvolin.tools;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qy.sdk.Datas.QyBuilder;
import com.qy.sdk.Interfaces.ISDKinitialize;
import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.RDCpplict;
import com.qy.sdk.RDSDK;
import com.qy.sdk.Utils.ErrorCode;
import com.qy.sdk.rds.SplashView;
import com.yf.qmqzwz.vivo.R;

public class SplashActivity extends Activity {
    /**
     * Static so that the static showKaiping can add the ad view to this activity's root.
     */
    public static FrameLayout layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = getLayout();
        setContentView(layout);
        // The init callbacks only print; adInterface.run below is called right away and does not
        // wait for the init result.
        RDCpplict.init(this.getApplication(), QyBuilder.create().setAppId("YOUR_QY_APP_ID").setChannel("vivo_quanming").build(), new ISDKinitialize() {
            @Override
            public void initSucceed(RDSDK rdsdk) {
                System.out.println("\u9352\u6fc6\ue750\u9356\u6827\u756c\u93b4\ufffd");
            }

            @Override
            public void initError(ErrorCode errorCode) {
                System.out.println("\u9352\u6fc6\ue750\u9356\u6827\u7d13\u752f\u9769\u7d30"+errorCode.toString());
            }
        });
        adInterface.run(this,"ad","vivo");
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the user cannot leave the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;  // true代表处理事件
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Centres the image in a vertical LinearLayout inside a FrameLayout; views added to the
     * FrameLayout later stack on top of it.
     */
    public FrameLayout getLayout() {
        FrameLayout layout = new FrameLayout(this);
        
        LinearLayout item = new LinearLayout(this);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.splash);
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        icon.setLayoutParams(par);
        // par is the same object already given to icon, so the margin still applies at the next
        // layout pass.
        par.topMargin = 15;
        item.setOrientation(LinearLayout.VERTICAL);
        item.addView(icon);
        item.setGravity(Gravity.CENTER);
        layout.addView(item);
        return layout;
    }
    public static void showKaiping(){
        SplashView splashView = new SplashView();
        splashView.setInterface(adInterface.mainActivity, new RDInterface() {
            @Override
            public void onShow() {
                super.onShow();
            }

            @Override
            public void onClose() {
                super.onClose();
//                全屏关闭广告跳转主界面或进入游戏逻辑
                adInterface.nextActivity();
            }

            @Override
            public void onClick() {
                super.onClick();
            }

            @Override
            public void rdView(ViewGroup viewGroup) {
                super.rdView(viewGroup);
//                返回一个ViewGroup 将此视图添加到您的Activity中即可显示广告
                LinearLayout.LayoutParams par2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                viewGroup.setLayoutParams(par2);
                // A MATCH_PARENT view added last to the FrameLayout covers the splash image.
                layout.addView(viewGroup);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
//                加载成功
//                需要手动展示
                splashView.show();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // A failed ad also moves on, so an ad error does not leave the app stuck on this
                // screen.
                adInterface.nextActivity();
            }
        });
        splashView.load();
    }
}
