/*
 * Hosts the Cocos2d-x game surface and acts as the Java side of the script bridge. Its static
 * helpers are called from game script and from one another. They attach ad containers to the
 * window's root view, drive the banner, native, reward and interstitial ad objects, download or
 * launch other APKs, send analytics events and run a WeChat login. onCreate must run first: it
 * stores the activity in the static mActivity and mContext, builds the ad objects and containers,
 * then starts preloading, and nearly every helper reads those fields and posts UI work through
 * mActivity.runOnUiThread. Results go back to the script as cc.wxcb calls evaluated on the GL
 * thread, and lifecycle callbacks are forwarded to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.anythink.a.b.b;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.e;
import com.anythink.nativead.api.g;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All ad and container state is static, so it belongs to the last instance that passed the
 * task-root check in onCreate, not to each instance separately.
 */
public class  AppActivity extends Cocos2dxActivity {

    private static final int MSG_GO_MAIN = 1;
    private static final int AD_TIME_OUT = 3 * 1000;
    static boolean bannerctr = false;
    static boolean esbannerctr = false;
    static boolean esbannerctr1 = false;
    /**
     * Set in onCreate; every helper that posts to the UI thread dereferences it, so calling any of
     * them before onCreate throws a NullPointerException.
     */
    private static Activity mActivity;
    /**
     * Recreated by each call of loadNative or preloadNative that issues a request; the load
     * callbacks read this field when they fire, so they see the newest instance.
     */
    static com.anythink.nativead.api.a anyThinkNatives;
    static b mBannerView;
    /**
     * Built once in onCreate from a placement id string, together with mInterstitialAd and
     * mBannerView below.
     */
    static com.anythink.c.b.a mRewardVideoAd;
    static com.anythink.b.b.a mInterstitialAd;
    /**
     * Holds the last non-null result of anyThinkNatives.b(), so it stays referenced after the load
     * callback returns.
     */
    static g mNativeAd;

    private static FrameLayout mNativeContainer;
    private static FrameLayout exnormalBannerContainer;
    private static FrameLayout mNativeBannerContainer;
    private static DownloadManager mDownloadManager;
    /**
     * -1 means no download in flight. downLoadApk refuses to start another while it holds a real
     * id, and both the direct-install path and the completion receiver set it back to -1.
     */
    private static long mDownloadId = -1;
    private static boolean isdebug = false;
    /**
     * Starts true. Only the b(adInfo) callback installed by preLoadBanner sets it false, and
     * nothing in this class sets it true again, so once that callback has fired loadBanner always
     * takes its re-add branch.
     */
    private static boolean hasShowBanner = true;
    private static View bannerview;
    private static View exbanneradview;
    /**
     * Same object as mActivity, typed as Context for the Android calls that need one.
     */
    private static Context mContext;
    private static View exadview;
    private static FrameLayout mnormalBannerContainer;
    private static FrameLayout mBannerContainer;

    /**
     * One shared view, created in onCreate, that every native load renders into and that
     * loadNative attaches to mNativeContainer.
     */
    static ATNativeAdView anyThinkNativeAdView;
    /**
     * True once preloadNative has issued a request into anyThinkNativeAdView; loadNative consumes
     * it, and the preload's error callback clears it.
     */
    static boolean hasLoadNative = false;


    private static FrameLayout mSplashContainer;
    Intent intent;
    private boolean mHasLoaded;


    private static void loadBannerAd(String id) {
    }

    public static void LoadSplashVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Creates a fresh exnormalBannerContainer and attaches it to the decor root view at
     * wrap-content size. The three gravity branches build and attach the container the same way;
     * gravity only changes the layout params.
     */
    public static void addExBannerViewToContentView(Context context, int gravity) {


        if (gravity == Gravity.TOP) {
            exnormalBannerContainer = new FrameLayout(context);

        } else if (gravity == Gravity.BOTTOM) {
            exnormalBannerContainer = new FrameLayout(context);

        } else {
            exnormalBannerContainer = new FrameLayout(context);

        }
        // context must be an Activity, or this cast throws ClassCastException.
        ViewGroup rootView = (ViewGroup) ((Activity) (context)).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Example: Gravity.BOTTOM ORed with CENTER_HORIZONTAL places the container at the bottom
        // centre of the window.
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise; the view hierarchy may only be changed on that thread. The runnable reads the
        // static field when it runs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(exnormalBannerContainer, params);

                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(exnormalBannerContainer, params);

                } else {
                    rootView.addView(exnormalBannerContainer, params);

                }
            }
        });

    }

    /**
     * Same procedure as addExBannerViewToContentView, but it sets mnormalBannerContainer.
     */
    public static void addNormalBannerViewToContentView(Context context, int gravity) {
        if (gravity == Gravity.TOP) {
            mnormalBannerContainer = new FrameLayout(context);

        } else if (gravity == Gravity.BOTTOM) {
            mnormalBannerContainer = new FrameLayout(context);

        } else {
            mnormalBannerContainer = new FrameLayout(context);

        }

        ViewGroup rootView = (ViewGroup) ((Activity) (context)).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(mnormalBannerContainer, params);

                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(mnormalBannerContainer, params);

                } else {
                    rootView.addView(mnormalBannerContainer, params);

                }
            }
        });

    }

    /**
     * Asks PackageManager for the package and turns NameNotFoundException, thrown when the package
     * is not installed, into false, so an unknown name never throws. Needs mContext from onCreate.
     */
    public static boolean checkApkExist(String packageName) {
        boolean result;
        PackageManager mPackageManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = mPackageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
            result = (packageInfo != null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * Empties the banner container on the UI thread, then calls preLoadBanner so mBannerView gets
     * its unit id, a() call and listener again before the next loadBanner. Any exception is
     * swallowed.
     */
    private static void closeBanner() {
        Log.d("AppTag", "closeBanner !!");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBannerContainer != null) {
                        mBannerContainer.removeAllViews();
                    }
                    preLoadBanner();
                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * 下载并安装APK，已下载过则直接安装
     */
    public static void downLoadApk(final Context context, final String apkName, final String url) {

        // Everything below runs on the UI thread, with one of three outcomes. A download in flight
        // (mDownloadId != -1) only shows a toast. An APK already saved as apkName + ".apk" in the
        // app's external Downloads folder is installed at once. Otherwise, when
        // checkApkExist(apkName) is false, a DownloadManager request is queued and a receiver
        // installs the file when it finishes.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mDownloadId != -1) {
                        TToast.show(mContext, "正在下载");
                    } else {
                        Log.d("AppTag", "download !!!!!" + url);

                        // This is the same path the download writes to, so a call made after a
                        // finished download goes straight to install. Example: apkName "foo" gives
                        // foo.apk in that folder.
                        if (new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName + ".apk").exists()) {
                            Log.d("AppTag", "download exists !!!!!");

                            Intent install = new Intent(Intent.ACTION_VIEW);
                            // FLAG_ACTIVITY_NEW_TASK allows the installer to be started from a
                            // Context that may not be an activity.
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Log.d("AppTag", ">=24");
                                File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName + ".apk");
                                //临时授权，否则安装器无法读取数据
                                Uri contentUri = FileProvider.getUriForFile(mContext, "com.qyhy.yqlpr.fileProvider", file);
                                install.addFlags(
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                //只读方式

                                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            } else {
                                Log.d("AppTag", "<24");

                                install.setDataAndType(Uri.fromFile(new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName + ".apk")),
                                        "application/vnd.android.package-archive");
                            }
                            // Cleared before the installer starts, so a stale id cannot block a
                            // later call.
                            mDownloadId = -1;
                            mContext.startActivity(install);

                        } else {
                            // When checkApkExist reports the name as installed, this branch does
                            // nothing: no toast, no download and no install.
                            if (!checkApkExist(apkName)) {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setDestinationUri(Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName + ".apk")));
                                mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                // enqueue returns the id that the completion broadcast carries.
                                // Storing it also blocks further calls until the receiver resets
                                // it.
                                mDownloadId = mDownloadManager.enqueue(request);
                                TToast.show(mContext, "正在下载,请稍后");
                                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                                BroadcastReceiver receiver = new BroadcastReceiver() {
                                    @Override
                                    public void onReceive(Context context, Intent intent) {
                                        // ACTION_DOWNLOAD_COMPLETE is received for every download
                                        // this app finishes, so other ids are ignored. The
                                        // receiver unregisters itself only after its own id
                                        // arrives.
                                        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != mDownloadId) {
                                            return;
                                        }
                                        context.unregisterReceiver(this);
                                        Intent install = new Intent(Intent.ACTION_VIEW);
                                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName + ".apk");
                                            //临时授权，否则安装器无法读取数据
                                            Uri contentUri = FileProvider.getUriForFile(context, "com.qyhy.yqlpr.fileProvider", file);
                                            install.addFlags(
                                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            //只读方式

                                            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                        } else {
                                            install.setDataAndType(Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName + ".apk")),
                                                    "application/vnd.android.package-archive");
                                        }
                                        TToast.show(mContext, "下载完成");
                                        mDownloadId = -1;
                                        context.startActivity(install);
                                    }
                                };
                                // Registered on the passed context, which is the same context that
                                // unregisters it in onReceive.
                                context.registerReceiver(receiver, filter);

                            }
                        }


                    }

                } catch (Exception e) {

                }
            }
        });


    }

    /**
     * Converts dp to pixels, rounding half up. Example: at density 3.0, 150 dp gives 150*3+0.5 =
     * 450.5, cast to 450; at 2.75 it gives 412.5+0.5 = 413.
     */
    public static int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Adds mBannerView to mBannerContainer at full width and 150 dp height. While hasShowBanner is
     * still true, it first sets the unit id, calls a() and replaces the listener with one whose
     * callbacks are empty, so that listener can no longer clear hasShowBanner. Exceptions are
     * swallowed, including IllegalStateException from adding a view that already has a parent.
     */
    public static void loadBanner() {
        Log.d("AppTag", "loadbanner 22");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!hasShowBanner) {
                        Log.d("AppTag", "loadbanner !!");
                        mBannerContainer.addView(mBannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dip2px(150)));

                    } else {
                        Log.d("AppTag", "loadbanner !!222");
                        mBannerView.setUnitId("YOUR_BANNER_PLACEMENT_ID");
                        mBannerView.a();
                        mBannerContainer.addView(mBannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dip2px(150)));

                        mBannerView.setBannerAdListener(new com.anythink.a.b.a() {
                            @Override
                            public void a(com.anythink.core.b.g adError) {
                            }

                            @Override
                            public void a(com.anythink.core.b.a adInfo) {
                            }

                            @Override
                            public void b(com.anythink.core.b.g adError) {
                            }

                            @Override
                            public void b(com.anythink.core.b.a adInfo) {
                            }

                            @Override
                            public void c(com.anythink.core.b.a adInfo) {
                            }

                            @Override
                            public void a() {
                            }

                            @Override
                            public void b() {

                            }
                        });
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    private static void preloadExpressAd(String id) {
    }


    /**
     * Works on the UI thread. It starts the package if it is installed; otherwise it passes
     * packageName as apkName to downLoadApk, so the downloaded file is named after the package.
     */
    public static void openOtherGame(final String packageName, final String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (!checkApkExist(packageName)) {
                        Log.d("AppTag", "download openother game");
                        downLoadApk(mContext, packageName, url);
                    } else {
                        Log.d("AppTag", "start openother game");
                        startApp(packageName);
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Sets the unit id on the shared mBannerView, calls a() and installs a listener whose only
     * active callback, b(adInfo), switches loadBanner to its re-add branch. Called from onCreate
     * and after each closeBanner.
     */
    public static void preLoadBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mBannerView.setUnitId("YOUR_BANNER_PLACEMENT_ID");
                    mBannerView.a();
                    mBannerView.setBannerAdListener(new com.anythink.a.b.a() {
                        @Override
                        public void a(com.anythink.core.b.g adError) {
                        }

                        @Override
                        public void a(com.anythink.core.b.a adInfo) {
                        }

                        @Override
                        public void b(com.anythink.core.b.g adError) {
                        }

                        @Override
                        public void b(com.anythink.core.b.a adInfo) {
                            hasShowBanner = false;
                        }

                        @Override
                        public void c(com.anythink.core.b.a adInfo) {
                        }

                        @Override
                        public void a() {
                        }

                        @Override
                        public void b() {

                        }
                    });

                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Calls closeBanner first, so this path empties the banner container before showing the native
     * view. If a preload is pending, the shared view is attached as it is and the flag is
     * consumed. Otherwise a new request is built the same way preloadNative builds one, and the
     * view is attached hidden.
     */
    public static void loadNative() {
        closeBanner();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hasLoadNative) {
                        // 已预加载，直接展示
                        mNativeContainer.addView(anyThinkNativeAdView);
                        hasLoadNative = false;
                    } else {
                        anyThinkNatives = new com.anythink.nativead.api.a(mActivity, "YOUR_NATIVE_PLACEMENT_ID", new e() {
                            @Override
                            public void a() {
                                // The no-argument callback takes anyThinkNatives.b(). When that
                                // result is not null, it stores it, passes anyThinkNativeAdView
                                // and a NativeAdRender to mNativeAd.a, and makes the view visible.
                                g nativeAd = anyThinkNatives.b();
                                if (nativeAd != null) {
                                    mNativeAd = nativeAd;
                                    mNativeAd.a(anyThinkNativeAdView, new NativeAdRender(mContext));
                                    anyThinkNativeAdView.setVisibility(View.VISIBLE);
                                    mNativeAd.a(anyThinkNativeAdView);
                                }
                            }

                            @Override
                            public void a(com.anythink.core.b.g adError) {
                                TToast.show(mContext, "onNativeAdLoadFail" + adError.d());
                            }
                        });

                        Map<String, Object> localNetWorkExtra = new HashMap<>();
                        // Extras keyed tt_image_width and tt_image_height: 1600 by 700 here,
                        // against 1600 by 690 in preloadNative.
                        localNetWorkExtra.put("tt_image_width", 1600);
                        localNetWorkExtra.put("tt_image_height", 700);
                        anyThinkNatives.a(localNetWorkExtra);
                        anyThinkNatives.a();
                        // Kept GONE until the success callback sets it VISIBLE, so an empty frame
                        // is not shown while the request is pending.
                        anyThinkNativeAdView.setVisibility(View.GONE);
                        mNativeContainer.addView(anyThinkNativeAdView);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public static void loadNativeBanner() {
    }

    /**
     * If mRewardVideoAd.b() is true it calls c(), otherwise a(). It runs on the caller's thread,
     * unlike most helpers here. The listener that reports to cc.wxcb.onADback is installed by
     * loadRewardVideo through preLoadAd in onCreate.
     */
    public static void showRewardVideo() {
        if (mRewardVideoAd.b()) {
            mRewardVideoAd.c();
        } else {
            mRewardVideoAd.a();
        }
    }

    /**
     * The flag is checked on the caller's thread to avoid posting, and again inside the runnable
     * because an earlier post may already have run. It is set true right after the request is
     * issued, before any callback, so it means requested, not loaded. The error callback resets it
     * so the next call tries again.
     */
    public static void preloadNative() {

        if (!hasLoadNative) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {


                        if (!hasLoadNative) {
                            anyThinkNatives = new com.anythink.nativead.api.a(mActivity, "YOUR_NATIVE_PLACEMENT_ID", new e() {
                                @Override
                                public void a(com.anythink.core.b.g adError) {
                                    hasLoadNative = false;
                                }

                                @Override
                                public void a() {
                                    g nativeAd = anyThinkNatives.b();
                                    Log.d("AppTag", "11123123111");
                                    if (nativeAd != null) {
                                        mNativeAd = nativeAd;
                                        Log.d("AppTag", "11sdfsdfasdf111");
                                        mNativeAd.a(anyThinkNativeAdView, new NativeAdRender(mContext));
                                        anyThinkNativeAdView.setVisibility(View.VISIBLE);
                                        Log.d("AppTag", "1afdsfsa1111");
                                        mNativeAd.a(anyThinkNativeAdView);
                                        Log.d("AppTag", "111sdfsdfsd11");
                                    }

                                }
                            });

                            Map<String, Object> localNetWorkExtra = new HashMap<>();
                            localNetWorkExtra.put("tt_image_width", 1600);
                            localNetWorkExtra.put("tt_image_height", 690);
                            anyThinkNatives.a(localNetWorkExtra);
                            Log.d("AppTag", "11111");

                            anyThinkNatives.a();
                            // Hidden until the success callback renders into it and makes it
                            // visible.
                            anyThinkNativeAdView.setVisibility(View.GONE);
                            Log.d("AppTag", "111123231");

                            hasLoadNative = true;
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }


    }

    private static void preloadBanner(String id) {


    }

    /**
     * Looks up mDownloadId and logs the downloaded-so-far and total byte columns. mDownloadManager
     * is only set once downLoadApk has queued a download.
     */
    private static void queryState() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
        Cursor cursor = mDownloadManager.query(query);
        if (cursor != null) {
            int mDownload_so_far = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int mDownload_all = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            Log.d("AppTag", "mDownload_so_far " + mDownload_so_far + " mDownload_all " + mDownload_all);

        }
    }

    /**
     * Clears esbannerctr, empties the native container on the UI thread, then calls preloadNative
     * so a fresh request is pending for the next loadNative or loadExpressInfo.
     */
    private static void removeExpressInfo() {
        Log.d("AppTag", "remove exinfo");
        esbannerctr = false;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    esbannerctr = false;
                    if (mNativeContainer != null) {
                        mNativeContainer.removeAllViews();
                    }

                    preloadNative();
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Delegates to loadNative, including its closeBanner step.
     */
    private static void loadExpressInfo() {

        Log.d("AppTag", "loadExpressInfo");
        loadNative();
    }

    /**
     * Empties the current ex container, then has addExBannerViewToContentView create and attach a
     * new one at the bottom.
     */
    private static void resetExBannerContain() {
        if (exnormalBannerContainer != null) {
            exnormalBannerContainer.removeAllViews();
        }
        addExBannerViewToContentView(mContext, Gravity.BOTTOM);
    }

    private static void preloadExBanner(String id) {

    }

    private static void loadExBanner(final String id) {

    }

    /**
     * Sends an analytics event named key through MobclickAgent, with a single attribute "msg".
     * mContext must already be set.
     */
    public static void reportEvent(final String key, final String msg) {
        Log.d("AppTag", "reportEvent " + key);
        Map<String, Object> map = new HashMap<>();
        map.put("msg", msg);
        MobclickAgent.onEventObject(mContext, key, map);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is missing or has no launcher
     * activity; in that case a long toast is shown instead.
     */
    public static void startApp(String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "哟，赶紧下载安装这个APP吧", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a OnekeyShare panel with name as the title and icon as the image URL; the text and
     * the links are fixed strings.
     */
    private static void showShare(String icon, String name, String msg) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(name);
        oks.setTitleUrl("http://203.0.113.10/share/index.html");
        oks.setText("下载立得红包，最高可领30元，红包可提现。");
        oks.setSite("财神养成记");
        oks.setSiteUrl("http://203.0.113.10/share/index.html");
        oks.setImageUrl(icon);

        oks.setUrl("http://203.0.113.10/share/index.html");
// 启动分享GUI
        oks.show(mContext);
    }

    /**
     * 跳转到微信授权登录
     */
    private static void wechatLogin() {
        // Requests WeChat user info through ShareSDK. For the user-info action, the listener
        // builds JSON from the platform DB and sends it to the script. Errors are only logged and
        // a cancel does nothing, so in those cases the script gets no callback.
        Log.d("AppTag", "wechatLogin");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                // 8: 获取用户信息
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    try {
                        JSONObject resp = new JSONObject();
                        resp.put("openid", platDB.get("openid"));
                        resp.put("gender", 1);
                        resp.put("icon", platDB.getUserIcon());
                        resp.put("nickname", platDB.getUserName());
                        // Script calls must run on the GL thread, while onComplete may arrive on
                        // another thread.
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // The JSONObject's text is spliced into the call, so the script
                                // receives an object literal such as
                                // cc.wxcb.onLoginResp({"openid":...,"gender":1,...}).
                                Cocos2dxJavascriptJavaBridge.evalString("cc.wxcb.onLoginResp(" + resp + ")");
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            public void onError(Platform platform, int action, Throwable t) {
                Log.d("AppTag", "onError platform " + platform + " action " + action + " t " + t);
            }

            public void onCancel(Platform platform, int action) {

            }
        });
        wechat.SSOSetting(true);
        ShareSDK.setActivity(mActivity);
        // The result comes back through the listener's onComplete above, where the user-info
        // action is checked.
        wechat.showUser(null);
    }

    /**
     * Shows the dialog only when notifications are disabled. The positive button chooses a
     * settings intent by API level, from newest down: 26+ sends the package in the official extra;
     * 21 to 25 sends app_package and app_uid; 19 opens app details with a package: URI; 15 to 18
     * opens app details through Uri.fromParts.
     */
    public void openNotification() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
                    .setMessage("请在“通知”中打开通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // android 8.0引导
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", mContext.getPackageName());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // android 5.0-7.0
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", mContext.getPackageName());
                                intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                // android 4.4
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    })
                    .create();
            dialog.show();
            // getButton returns the dialog's buttons only after show() has created them, so the
            // colours are set last.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }

    }

    /**
     * Empties the native container on the UI thread; unlike removeExpressInfo, it does not start
     * another preload.
     */
    public void closeNative() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mNativeContainer.removeAllViews();
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Builds the exit confirmation on the UI thread. The confirm action is the neutral button and
     * ends the process with System.exit(0), skipping the normal activity finish.
     */
    public void QuiteGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessage("是否退出游戏？");
                builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });

                builder.create().show();
            }
        });
    }


    /**
     * Called from onCreate. It replaces mBannerContainer, which closeBanner and loadBanner then
     * use. There are no gravity branches, but the attach still goes through the UI thread.
     */
    public void addBannerViewToContentView(Context context, int gravity) {
        mBannerContainer = new FrameLayout(context);


        ViewGroup rootView = (ViewGroup) ((Activity) (context)).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(mBannerContainer, params);

            }
        });


    }

    // 移除SplashView
    public void goToMainActivity() {
        // Empties mSplashContainer; the full-screen container itself stays attached.
        mSplashContainer.removeAllViews();
    }

    /**
     * Same pattern as the banner container, for mNativeBannerContainer.
     */
    public void addNativeBannerViewToContentView(Context context, int gravity) {
        mNativeBannerContainer = new FrameLayout(context);

        ViewGroup rootView = (ViewGroup) ((Activity) (context)).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(mNativeBannerContainer, params);

            }
        });

    }

    /**
     * Creates the container that loadNative, closeNative and removeExpressInfo work on; called
     * from onCreate.
     */
    public void addNativeViewToContentView(Context context, int gravity) {
        mNativeContainer = new FrameLayout(context);
        ViewGroup rootView = (ViewGroup) ((Activity) (context)).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;


        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(mNativeContainer, params);

            }
        });

    }

    /**
     * Unlike the other containers, this one is full width and as tall as the screen in pixels.
     * onCreate passes Gravity.FILL.
     */
    public void addSplashViewToContentView(Context context, int gravity) {
        mSplashContainer = new FrameLayout(context);


        ViewGroup rootView = (ViewGroup) ((Activity) (context)).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels);
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                rootView.addView(mSplashContainer, params);
            }
        });


    }

    /**
     * 初始化广告常驻类型
     */
    public void preLoadAd() {
        // Only the reward video is set up here; the banner and native preloads are started
        // separately by onCreate.
        loadRewardVideo();
    }

    /**
     * 加载激励视频
     */
    public void loadRewardVideo() {
        // Installs the listener on mRewardVideoAd, then calls a() unless b() is already true. The
        // listener's c(adInfo) callback, which logs onRewardedVideoAdClosed, reports "1" or "-1"
        // to cc.wxcb.onADback, clears the flag and calls a() again.
        mRewardVideoAd.a(new com.anythink.c.b.b() {
            // One per listener; true only between an e(adInfo) callback and the next c(adInfo).
            boolean rewarded;

            @Override
            public void a(com.anythink.core.b.g adError) {
                Log.d("AppTag", "onRewardedVideoAdFailed " + adError.d());
            }

            @Override
            public void a() {
                Log.d("AppTag", "onRewardedVideoAdLoaded");
            }

            @Override
            public void a(com.anythink.core.b.a adInfo) {
                Log.d("AppTag", "onRewardedVideoAdPlayStart");
            }

            @Override
            public void a(com.anythink.core.b.g adError, com.anythink.core.b.a adInfo) {
                Log.d("AppTag", "onRewardedVideoAdPlayFailed");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.wxcb.onADback(-1)");
                        mRewardVideoAd.a();
                    }
                });
            }

            @Override
            public void b(com.anythink.core.b.a adInfo) {
                Log.d("AppTag", "onRewardedVideoAdPlayEnd");

            }

            @Override
            public void c(com.anythink.core.b.a adInfo) {
                Log.d("AppTag", "onRewardedVideoAdClosed");
                // Example: e(adInfo) followed by c(adInfo) gives onADback(1); c(adInfo) alone
                // gives onADback(-1). Resetting here means the next showing starts with no reward.
                final String result = rewarded ? "1" : "-1";
                rewarded = false;
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.wxcb.onADback(" + result + ")");
                    }
                });
                mRewardVideoAd.a();
            }

            @Override
            public void d(com.anythink.core.b.a adInfo) {
                Log.d("AppTag", "onRewardedVideoAdPlayClicked");
            }

            @Override
            public void e(com.anythink.core.b.a adInfo) {
                Log.d("AppTag", "onReward");
                rewarded = true;
            }
        });


        if (!mRewardVideoAd.b()) {
            mRewardVideoAd.a();
        }
    }

    /**
     * Same pattern as showRewardVideo. Its listener is installed by LoadFullScreenVideo.
     */
    public void showFullScreenVideo() {
        if (mInterstitialAd.b()) {
            mInterstitialAd.c();
        } else {
            mInterstitialAd.a();
        }
    }

    /**
     * 加载插屏全屏视频广告
     */
    public void LoadFullScreenVideo() {
        // On the UI thread, installs a listener that shows toasts for most events and calls
        // mInterstitialAd.a() again from c(adInfo), then calls a() unless b() is already true.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mInterstitialAd.a(new com.anythink.b.b.b() {
                        @Override
                        public void a() {
                            TToast.show(mContext, "Interstitial load success=");
                        }

                        @Override
                        public void a(com.anythink.core.b.g adError) {
                            TToast.show(mContext, "Interstitial load fail=" + adError);
                        }

                        @Override
                        public void b(com.anythink.core.b.g adError) {
                            TToast.show(mContext, "Interstitial video show=" + adError);
                        }

                        @Override
                        public void a(com.anythink.core.b.a adInfo) {

                        }

                        @Override
                        public void b(com.anythink.core.b.a adInfo) {
                            TToast.show(mContext, "Interstitial show=" + adInfo);
                        }

                        @Override
                        public void c(com.anythink.core.b.a adInfo) {
                            mInterstitialAd.a();
                        }

                        @Override
                        public void b() {
                        }

                        @Override
                        public void c() {
                        }
                    });
                    if (!mInterstitialAd.b()) {
                        mInterstitialAd.a();

                    }
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Order matters. super.onCreate comes first. A non-root instance returns right after it, so
     * the static fields keep pointing at the earlier activity. The static context fields must then
     * be set before the ad objects and containers, and those before the preloads, which use
     * mBannerView and anyThinkNativeAdView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        Log.d("AppTag", "onCreate !!!!!!!!!!!");
        super.onCreate(savedInstanceState);

        // isTaskRoot is false when this activity was started on top of an existing task; such an
        // instance skips all setup.
        if (!isTaskRoot()) {
            return;
        }
        isdebug = false;
        mContext = this;
        mActivity = this;

        mRewardVideoAd = new com.anythink.c.b.a(mActivity, "YOUR_REWARD_PLACEMENT_ID");
        mInterstitialAd = new com.anythink.b.b.a(mActivity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        mBannerView = new b(this);
        anyThinkNativeAdView = new ATNativeAdView(this);
        addBannerViewToContentView(mContext, Gravity.BOTTOM);
        addNativeViewToContentView(mContext, Gravity.BOTTOM);
        Log.d("AppTag", "onCreate end !!!!!!!!!!!");

        // All three attaches run at once, because onCreate is already on the UI thread. The splash
        // container is added last, so it draws above the banner and native containers.
        addSplashViewToContentView(mContext, Gravity.FILL);

        preLoadAd();
        preLoadBanner();
        preloadNative();

    }


    /**
     * Builds the GL surface with RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit
     * stencil buffer, then registers it with SDKWrapper before returning it to the engine.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    /**
     * Every lifecycle callback below is forwarded to SDKWrapper; onResume and onPause also feed
     * MobclickAgent session tracking.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    /**
     * SDKWrapper is told before super here and in onConfigurationChanged, onRestoreInstanceState,
     * onSaveInstanceState and onStart, and after super in the other callbacks.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();

    }


    /**
     * The back key opens the QuiteGame dialog and returns true to mark the event handled. Every
     * other key returns false without calling super, so Activity's default key handling is
     * skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {

                QuiteGame();
                result = true;
                break;

            }

            default:
                break;
        }
        return result;
    }

}
