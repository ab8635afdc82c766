/*
 * Fetches a short flag string from a server on a background thread and uses its characters to
 * decide whether to call SplashActivity.showKaiping or go straight to shootAndroid, and whether
 * the later ad calls load anything. run stores name, channel and mainActivity once, and those
 * static fields feed the request URL and the version lookup. An empty reply goes through
 * threadHttpGet, which sends at most two more requests before moving on. doUrlResult fills the
 * param fields that showInsert, showVideo and showBanner read, and only param1 equal to "2" makes
 * them create, load and then show an SDK view.
 */
package com.welvolin.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.rds.BannerView;
import com.qy.sdk.rds.InterView;
import com.qy.sdk.rds.SplashView;
import com.qy.sdk.rds.VideoView;
import com.yf.qmqzwz.vivo.shootAndroid;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class adInterface {
	public static String name;
	public static String channel;
	public static Activity mainActivity;
	public static BannerView qy_banner;
	public static SplashView qy_kaiping;
	public static VideoView qy_video;
	public static InterView qy_insert;
	public static LinearLayout mAdView;

	/**
	 * Stops every call to run after the first from starting a request, because nothing in this
	 * class sets it back to false.
	 */
	public static boolean showKaiPingAlready = false;
	/**
	 * Each param keeps "0" until a reply of enough length overwrites it, so a short reply leaves
	 * the later params at their previous values.
	 */
	public static String param1 = "0";
	public static String param2 = "0";
	public static String param3 = "0";
	public static String param4 = "0";
	public static String param5 = "0";
	public static String param6 = "0";
	public static String param7 = "0";
	public static String param8 = "0";
	public static int showBannerID = 0;
	/**
	 * Counts the retries: 0 before any retry, and 2 once both retries allowed by threadHttpGet
	 * have been used.
	 */
	public static int httpResultFlag = 0;

	public static void run(Activity activity,String gname,String channelname) {
		if (showKaiPingAlready) {
			Log.d("mobi2us","runMainSDK ad.showKaiPingAlready");
		} else {
			showKaiPingAlready = true;
			name = gname;
			channel = channelname;
			mainActivity = activity;
			Thread thread = new Thread() {
				public void run() {
					Log.d("mobi2us","runSMSMainSDK start 0");
					// With name "g", channel "c" and versionCode 5 this is the server base
					// followed by /serv/g.php?channel=c&version=5, and the base comes from the
					// ad.server system property when that is set.
					String url = System.getProperty("ad.server", "http://203.0.113.10") + "/serv/" + name + ".php?channel="
							+ channel + "&version="+getAppVersionCode();
					String retStr = getHttpStr(url);
					doUrlResult(retStr);
				}
			};
			thread.start();
		}
	}

	/**
	 * Only replaces mainActivity and writes a log line for each of param3, param4 and param5 that
	 * equals "1", so it shows nothing by itself.
	 */
	public static void wuganCheckRun(Activity activity) {
		mainActivity = activity;
		if (param3.equals("1")) {
			Log.d("mobi2us","runMainSDK param3 start");
		}
		if (param4.equals("1")) {
			Log.d("mobi2us","runMainSDK param4 start");
		}
		if (param5.equals("1")) {
			Log.d("mobi2us","runMainSDK param5 start");
		}
	}

	public static void threadHttpGet() {
		// Trace: flag 0 becomes 1 with a second request, flag 1 becomes 2 with a third, and at 2
		// the else branch gives up and opens the next activity.
		if (httpResultFlag <= 1) {
			httpResultFlag++;
			Thread thread = new Thread() {
				public void run() {
					Log.d("mobi2us","runSMSMainSDK start "+httpResultFlag);
					String url = System.getProperty("ad.server", "http://203.0.113.10") + "/serv/" + name + ".php?channel="
							+ channel + "&version="+getAppVersionCode();
					String retStr = getHttpStr(url);
					doUrlResult(retStr);
				}
			};
			thread.start();
		} else {
			Log.d("mobi2us","threadHttpGet exit httpResultFlag = "+httpResultFlag);
			nextActivity();
		}
	}

	/**
	 * mainActivity must already be set by run or wuganCheckRun, and finishing it after the start
	 * keeps Back from returning to it.
	 */
	public static void nextActivity(){
		Intent intent = new Intent(mainActivity, shootAndroid.class);
		mainActivity.startActivity(intent);
		mainActivity.finish();
	}

	public static void doUrlResult(String retStr) {
		Log.d("mobi2us","runSMSMainSDK doUrlResult flag="+httpResultFlag);
		// getHttpStr turns both a failure and an empty body into "", so both of them lead to a
		// retry.
		if (retStr.length() == 0) {
			threadHttpGet();
		} else {
			// each character of the server reply is one flag
			param1 = retStr.substring(0, 1);
			if (retStr.length() >= 2)
				param2 = retStr.substring(1, 2);
			if (retStr.length() >= 3)
				param3 = retStr.substring(2, 3);
			if (retStr.length() >= 4)
				param4 = retStr.substring(3, 4);
			if (retStr.length() >= 5)
				param5 = retStr.substring(4, 5);
			if (retStr.length() >= 6)
				param6 = retStr.substring(5, 6);
			if (retStr.length() >= 7)
				param7 = retStr.substring(6, 7);
			if (retStr.length() >= 8)
				param8 = retStr.substring(7, 8);
			Log.d("mobi2us","runSMSMainSDK over|"+retStr+"|"+param3 + "|" + param4 + "|"
					+ param5 + "|" + param6 + "|" + param7 + "|"
			);
			// Only "2" leads to the splash. Any other first character, "1" included, goes straight
			// to shootAndroid.
			if (param1.equals("2")) {
				Log.d("mobi2us","runSMSMainSDK showKaiping");
				SplashActivity.showKaiping();
			} else {
				nextActivity();
			}
		}
	}

	public static String getChannel() {
		return channel + name;
	}

	/**
	 * Needs mainActivity to be set, and it returns "0" if the package lookup fails.
	 */
	public static String getAppVersionCode() {
		String versionStr = "0";
		try {
			PackageInfo pi = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
			versionStr = String.valueOf(pi.versionCode);
			return versionStr;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionStr;
	}

	/**
	 * Reads the whole stream in 1 KB chunks and decodes it as UTF-8. It returns "" for a malformed
	 * URL, an I/O error or an empty body.
	 */
	public static String getHttpStr2(String urlString){
		URL url = null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if(url!=null){
			try{
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				InputStream is = connection.getInputStream();
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				while(true){
					int length = is.read(buffer,0,buffer.length);
					if(length==-1){
						is.close();
						String result = new String(outStream.toByteArray(),"utf-8");
						if(result != null && result.length()>0)
							return result;
						break;
					}else{
						outStream.write(buffer,0,length);
					}
				}
			}catch(Exception e){
				Log.d("mobi2us","runSMSMainSDK Exception e="+e.toString());
			}
		}
		return "";
	}
	/**
	 * execute blocks the calling thread, which is why both callers run it on their own thread. Any
	 * exception returns "", while a non-2xx reply still returns its body text.
	 */
	public static String getHttpStr(String url){
		OkHttpClient okHttpClient = new OkHttpClient();
		Request request = new Request.Builder()
				.url(url)
				.build();
		Call call = okHttpClient.newCall(request);
		try {
			Response response = call.execute();
			return response.body().string();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns 0 at once, because the ad appears later, only after onLoadSuccess calls show.
	 */
	public static int showInsert()
	{
		if(param1.equals("2")) {
			Log.d("mobi2us","runSMSMainSDK showAd");
			qy_insert  = new InterView();
			qy_insert.setInterface(shootAndroid.getActivity(), new RDInterface() {
				@Override
				public void onError(String message) {
					super.onError(message);
					Log.d("mobi2us","runSMSMainSDK showInsert err"+message);
				}

				@Override
				public void onLoadSuccess() {
					super.onLoadSuccess();
					qy_insert.show();
				}
			});
			qy_insert.load();
		}
		return 0;
	}

	public static int showVideo()
	{
		if(param1.equals("2")) {
			qy_video  = new VideoView();
			// The host is shootAndroid's activity, not mainActivity, which may already be finished
			// by nextActivity.
			qy_video.setInterface(shootAndroid.getActivity(), new RDInterface() {
				@Override
				public void onClose() {
					super.onClose();
					// The reward is reported once, on the GL thread, on close, only if onShow set
					// needRewardCallback first.
					JavaInterface.rewardChapingCallback();
				}

				@Override
				public void onLoadSuccess() {
					super.onLoadSuccess();
					qy_video.show();
				}

				@Override
				public void onShow() {
					super.onShow();
					// Setting this flag here means a close without any show does not mark a reward
					// as due.
					JavaInterface.needRewardCallback = true;
				}
			});
			qy_video.load();
		}
		return 0;
	}
	/**
	 * Always returns 0. A container is added on every call, even when param1 is not "2", in place
	 * of the one from the call before.
	 */
	public static int showBanner(int position)
	{
		// Runs before the param1 check, so the container is rebuilt even when no banner will load.
		initBannerView(position,shootAndroid.getActivity());
		Log.d("mobi2us","runSMSMainSDK showBanner"+position);
		if(param1.equals("2")) {
			qy_banner = new BannerView();
			qy_banner.setInterface(shootAndroid.getActivity(), new RDInterface() {
				@Override
				public void rdView(ViewGroup banner) {
					super.rdView(banner);
					Log.d("mobi2us","runSMSMainSDK showBanner rdView");
					// Adds into whichever mAdView is current when the callback fires, so a later
					// showBanner call redirects it to the new container.
					mAdView.addView(banner);
				}

				@Override
				public void onClose() {
					super.onClose();
					Log.d("mobi2us","runSMSMainSDK showBanner onClose");
				}

				@Override
				public void onLoadSuccess() {
					super.onLoadSuccess();
					Log.d("mobi2us","runSMSMainSDK showBanner onLoadSuccess");
					qy_banner.show();
				}

				@Override
				public void onError(String message) {
					super.onError(message);
					Log.d("mobi2us","runSMSMainSDK showBanner err"+message);
				}
			});
			qy_banner.load();
		}
		return 0;
	}
	public static  void initBannerView(int position,Activity activity) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		LinearLayout containerView = new LinearLayout(activity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		containerView.setGravity(Gravity.CENTER);
		// mAdView's parent is the container added by the previous call, and removing that
		// container from its own parent leaves at most one banner strip on screen.
		if (mAdView != null) {
			ViewGroup oldContainerView = (ViewGroup) mAdView.getParent();
			((ViewGroup) oldContainerView.getParent()).removeView(oldContainerView);
		}
		// Position 0 docks the strip at the top, and any other value docks it at the bottom.
		if (position == 0) {
			layoutParams.gravity = Gravity.TOP;
		} else {
			layoutParams.gravity = Gravity.BOTTOM;
		}
		activity.addContentView(containerView, layoutParams);
		mAdView = new LinearLayout(activity);
		containerView.addView(mAdView,getUnifiedBannerLayoutParams(activity));
	}

	public static FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
		Point screenSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
		// On a screen 1080 px wide this gives 864 px wide and Math.round(86.4) = 86 px tall, so
		// both sizes scale with the width only.
		return new FrameLayout.LayoutParams((int)(screenSize.x*0.8),
				Math.round(screenSize.x / 12.5f));
	}
}
