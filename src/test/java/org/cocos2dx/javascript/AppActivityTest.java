/*
 * Drives AppActivity under Robolectric and checks what it does for the game's scripts: the
 * containers it adds to the window, how its ads load, show and reload, the strings it sends to the
 * script bridge, and the intents it starts to launch or install other games, share, and open
 * settings. The ad and sign-in classes under stubs answer from tasks posted to the main looper. So
 * a test calls an entry point, drains the looper with idle, and then reads views, toasts, logs or
 * started intents. Each test begins through start, because AppActivity keeps its ads and views in
 * static fields.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the game as a new process would: with no native ad preloaded, no FileProvider roots cached. */
    private static AppActivity start() throws Exception {
        // hasLoadNative is static, and removeExpressInfo leaves it true (see the native ad test),
        // so it is cleared here before each test.
        AppActivity.hasLoadNative = false;
        // FileProvider caches its parsed path roots in a static map keyed by authority. Those
        // roots can still point at an earlier test's directories, so the cache is cleared to make
        // the provider read the paths again for this test's context.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // setup runs create, start, postCreate, resume and visible in turn, so the activity comes
        // back laid out, with its ads already requested.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Runs every task already posted to the main looper. The stub ads answer there, so any check
     * on a loaded, shown or closed ad must come after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts call AppActivity's static methods by name, ignoring access. */
    private static void call(String name, Object... args) throws Exception {
        // Takes the first declared method whose name and argument count match, so overloads with
        // the same count are not told apart. The null receiver works only for static methods. An
        // exception thrown inside arrives wrapped in InvocationTargetException, and no match
        // throws NoSuchMethodException.
        for (Method method : AppActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in the order they were logged; a tag with no entries gives an empty
        // list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> scripts() {
        // Each string AppActivity hands to the script bridge is logged under the bridge's tag, so
        // this lists the script calls in order, for example cc.wxcb.onADback(1).
        return log("Cocos2dxJavascriptJavaBridge");
    }

    private static ViewGroup root(Activity activity) {
        // Ad containers are added to the decor view rather than android.R.id.content, so the tests
        // below index the decor view's own children.
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static int gravity(View view) {
        // Works only for children laid out with FrameLayout.LayoutParams; any other params type
        // throws ClassCastException.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    @Test
    public void startShowsTheGameAndAdContainersAndPreloadsAds() throws Exception {
        AppActivity activity = start();

        View game = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(game instanceof Cocos2dxGLSurfaceView);
        assertSame(game, SDKWrapper.getInstance().mGLSurfaceView);
        ViewGroup root = root(activity);
        // Four decor children: the original content at 0, two containers anchored bottom-centre at
        // 1 and 2, and a filling container at 3, which the gravity test later uses as the splash
        // container.
        assertEquals(4, root.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(root.getChildAt(1)));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(root.getChildAt(2)));
        assertEquals(Gravity.FILL | Gravity.CENTER_HORIZONTAL, gravity(root.getChildAt(3)));
        // b() reads the rewarded ad's ready flag, which only its posted load task sets, so true
        // means start requested a load and that task has run.
        assertTrue(AppActivity.mRewardVideoAd.b());
        assertEquals(1, AppActivity.mBannerView.getChildCount());
        assertEquals(View.VISIBLE, AppActivity.anyThinkNativeAdView.getVisibility());
        assertEquals(1, AppActivity.anyThinkNativeAdView.getChildCount());
    }

    @Test
    public void startThatIsNotTheTaskRootStopsAfterTheEngine() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // With setIsTaskRoot set to false and only create driven, a single decor child means none
        // of the three ad containers was added.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();

        assertEquals(1, root(controller.get()).getChildCount());
    }

    @Test
    public void lifecycleRunsThroughAndOpensAndClosesTheAnalyticsSession() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Bundle state = new Bundle();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Walks through every lifecycle callback AppActivity receives, including a restart and a
        // change to landscape, so an exception in any of them fails the test.
        controller.pause().saveInstanceState(state).stop().restart().start().restoreInstanceState(state).resume()
                .newIntent(new Intent()).configurationChange(landscape);
        Intent request = new Intent(Intent.ACTION_PICK);
        controller.get().startActivityForResult(request, 1);
        // receiveResult delivers the result to onActivityResult with the same request code 1.
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        List<String> analytics = log("MobclickAgent");
        // The analytics log holds only resumes and pauses: setup's resume (0), the first pause
        // (1), the later resume (2) and the final pause (3). Start, stop, restart and the other
        // callbacks must add nothing.
        assertEquals(4, analytics.size());
        assertTrue(analytics.get(0).startsWith("onResume"));
        assertTrue(analytics.get(1).startsWith("onPause"));
        assertTrue(analytics.get(2).startsWith("onResume"));
        assertTrue(analytics.get(3).startsWith("onPause"));
    }

    @Test
    public void backKeyAsksBeforeQuitting() throws Exception {
        AppActivity activity = start();

        // A key other than back is not consumed, and no dialog appears.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        // The confirming 确定 sits on the neutral button, not the positive one.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A dialog button's handling runs from a message posted to the main looper, so the
        // dismissal can only be seen after idle.
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardVideoTellsTheScriptsHowItEndedAndLoadsAgain() throws Exception {
        start();

        AppActivity.showRewardVideo();
        // A direct c() follows showRewardVideo. Whichever play runs first clears the ready flag,
        // so the other one answers with the play-failure callback.
        AppActivity.mRewardVideoAd.c();
        idle();
        Field listener = com.anythink.c.b.a.class.getDeclaredField("listener");
        // The listener field is private. Reflection fetches it to send a close with null ad info,
        // which the stub's own paths never send.
        listener.setAccessible(true);
        ((com.anythink.c.b.b) listener.get(AppActivity.mRewardVideoAd)).c(null);

        // Three script calls in the order their answers arrived: onADback with 1, then with -1
        // twice.
        assertEquals(List.of("cc.wxcb.onADback(1)", "cc.wxcb.onADback(-1)", "cc.wxcb.onADback(-1)"), scripts());
        // The ad is ready again after the closes, which shows that a new load followed.
        assertTrue(AppActivity.mRewardVideoAd.b());
    }

    @Test
    public void interstitialLoadsShowsAndReloadsOnClose() throws Exception {
        AppActivity activity = start();

        activity.LoadFullScreenVideo();
        idle();
        assertEquals("Interstitial load success=", ShadowToast.getTextOfLatestToast());
        activity.showFullScreenVideo();
        idle();

        // showedToast searches every toast shown in this test. The latest toast is the reload's
        // success again, so the show toast can only be found this way; it names the placement.
        assertTrue(ShadowToast.showedToast("Interstitial show=YOUR_INTERSTITIAL_PLACEMENT_ID"));
        assertEquals("Interstitial load success=", ShadowToast.getTextOfLatestToast());
        assertTrue(AppActivity.mInterstitialAd.b());
    }

    @Test
    public void bannerGoesIntoTheBottomContainerAndCloses() throws Exception {
        AppActivity activity = start();

        AppActivity.loadBanner();
        // The banner's parent is one of the start containers, which is itself a direct child of
        // the decor view.
        ViewGroup container = (ViewGroup) AppActivity.mBannerView.getParent();
        assertSame(root(activity), container.getParent());
        // The height is dip2px(150), so it scales with the test device's density; the width fills
        // the container.
        assertEquals(AppActivity.dip2px(150), AppActivity.mBannerView.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, AppActivity.mBannerView.getLayoutParams().width);

        call("closeBanner");
        // closeBanner removes the banner from its container instead of hiding it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdShowsInItsContainerInsteadOfTheBanner() throws Exception {
        AppActivity activity = start();
        AppActivity.loadBanner();

        call("loadExpressInfo");
        idle();
        // Showing the native ad detaches the banner, leaving it with a null parent.
        assertNull(AppActivity.mBannerView.getParent());
        ViewGroup container = (ViewGroup) AppActivity.anyThinkNativeAdView.getParent();
        assertSame(root(activity), container.getParent());
        assertEquals(View.VISIBLE, AppActivity.anyThinkNativeAdView.getVisibility());

        activity.closeNative();
        assertEquals(0, container.getChildCount());
        AppActivity.loadNative();
        // loadNative hides the native view until the posted load task has run; after idle the view
        // is visible again with a rendered ad.
        assertEquals(View.GONE, AppActivity.anyThinkNativeAdView.getVisibility());
        idle();
        assertEquals(View.VISIBLE, AppActivity.anyThinkNativeAdView.getVisibility());
        ViewGroup ad = (ViewGroup) AppActivity.anyThinkNativeAdView.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // The rendered ad's children come from NativeAdRender, title at 0 and description at 1.
        // The stub loader's ad is titled Ad, and its description is the placement.
        assertEquals("YOUR_NATIVE_PLACEMENT_ID", ((TextView) ad.getChildAt(1)).getText().toString());

        call("removeExpressInfo");
        idle();
        assertEquals(0, container.getChildCount());
        // hasLoadNative stays true after removal, which is why start resets it.
        assertTrue(AppActivity.hasLoadNative);
    }

    @Test
    public void adContainersGoOnTheRootViewAtTheirGravity() throws Exception {
        AppActivity activity = start();
        ViewGroup root = root(activity);

        AppActivity.addNormalBannerViewToContentView(activity, Gravity.TOP);
        // Each add appends one decor child after the four from start, so the new containers land
        // at indexes 4 to 7.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(root.getChildAt(4)));
        AppActivity.addExBannerViewToContentView(activity, Gravity.CENTER_VERTICAL);
        ViewGroup exBanner = (ViewGroup) root.getChildAt(5);
        // CENTER_VERTICAL combined with CENTER_HORIZONTAL gives 0x10 | 0x01 = 0x11, which equals
        // Gravity.CENTER.
        assertEquals(Gravity.CENTER, gravity(exBanner));
        exBanner.addView(new View(activity));
        call("resetExBannerContain");
        assertEquals(0, exBanner.getChildCount());
        // resetExBannerContain empties the container at 5 and leaves a further bottom-centre
        // container at 6.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(root.getChildAt(6)));
        activity.addNativeBannerViewToContentView(activity, Gravity.TOP);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(root.getChildAt(7)));

        ViewGroup splash = (ViewGroup) root.getChildAt(3);
        splash.addView(new View(activity));
        activity.goToMainActivity();
        // goToMainActivity empties the splash container at decor index 3 without removing it.
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void openOtherGameStartsItWhenInstalled() throws Exception {
        AppActivity activity = start();
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.other.game";
        packageManager.installPackage(game);

        AppActivity.openOtherGame("com.other.game", "http://127.0.0.1/game.apk");
        // The package is installed but has no launcher activity to start, so the download prompt
        // toast is shown instead.
        assertEquals("哟，赶紧下载安装这个APP吧", ShadowToast.getTextOfLatestToast());

        ComponentName main = new ComponentName("com.other.game", "com.other.game.Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // With a MAIN/LAUNCHER filter registered, the second call starts that activity.
        packageManager.addIntentFilterForActivity(main, launcher);
        AppActivity.openOtherGame("com.other.game", "http://127.0.0.1/game.apk");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void openOtherGameInstallsADownloadedApk() throws Exception {
        AppActivity activity = start();
        // A file named after the package, with .apk added, in the app's external Downloads
        // directory counts as already downloaded.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.other.game.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();

        AppActivity.openOtherGame("com.other.game", "http://127.0.0.1/game.apk");

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk goes out as a content URI under the fileProvider authority, with download as the
        // path name for that directory. The read grant lets the installer open it.
        assertEquals("content://com.qyhy.yqlpr.fileProvider/download/com.other.game.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void openOtherGameDownloadsTheApkOnceAndInstallsItWhenDone() throws Exception {
        AppActivity activity = start();

        AppActivity.openOtherGame("com.new.game", "http://127.0.0.1/game.apk");
        // The first request toasts 正在下载,请稍后 and enqueues a download of the given URL.
        assertEquals("正在下载,请稍后", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse("http://127.0.0.1/game.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        AppActivity.openOtherGame("com.new.game", "http://127.0.0.1/game.apk");
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
        // A repeat call for a package still downloading only toasts 正在下载 and enqueues nothing, so
        // there is still exactly one request.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // The shadow download manager numbers requests from 0, so id 0 is com.new.game's download
        // and id 1 is com.next.game's.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.qyhy.yqlpr.fileProvider/download/com.new.game.apk", install.getData().toString());

        AppActivity.openOtherGame("com.next.game", "http://127.0.0.1/next.apk");
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        idle();
        install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.qyhy.yqlpr.fileProvider/download/com.next.game.apk", install.getData().toString());
        // Each completion starts exactly one install, for the package of that download id, and no
        // intent is left over.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareShowsTheNameIconAndLink() throws Exception {
        AppActivity activity = start();

        // Arguments are icon, name and message, in that order. The chooser is started at once,
        // with no idle.
        call("showShare", "icon.png", "Game", "msg");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Game", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Uri.parse("icon.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The stub share screen writes the text, a newline and the url into EXTRA_TEXT, so the
        // text must end with the share link AppActivity sets.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/index.html"));
    }

    @Test
    public void wechatLoginHandsOnlyTheUserInfoToTheScripts() throws Exception {
        start();

        // No idle is run, because the stub platform answers from inside showUser.
        call("wechatLogin");

        String script = scripts().get(0);
        assertTrue(script.startsWith("cc.wxcb.onLoginResp("));
        // The JSON is the text between the first ( and the last character, the closing ).
        JSONObject user = new JSONObject(script.substring(script.indexOf('(') + 1, script.length() - 1));
        assertEquals("stand-in-openid", user.getString("openid"));
        // The stub account holds no gender entry, so the 1 is added by AppActivity.
        assertEquals(1, user.getInt("gender"));
        assertEquals("stand-in-icon.png", user.getString("icon"));
        assertEquals("Stand-in player", user.getString("nickname"));

        // ShareSDK's stub returns its single platform for any name, so this is the same instance
        // wechatLogin registered its listener on.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Field listener = Platform.class.getDeclaredField("listener");
        listener.setAccessible(true);
        PlatformActionListener answers = (PlatformActionListener) listener.get(wechat);
        answers.onComplete(wechat, 1, new HashMap<>());
        answers.onError(wechat, Platform.ACTION_USER_INFOR, new IllegalStateException("no network"));
        // A completion with action 1 and an empty map, and an error, add no script call; the
        // error's message goes to the AppTag log.
        assertEquals(1, scripts().size());
        List<String> appLog = log("AppTag");
        assertTrue(appLog.get(appLog.size() - 1).contains("no network"));
    }

    @Test
    public void reportEventGoesToAnalyticsWithItsMessage() throws Exception {
        start();

        AppActivity.reportEvent("level_up", "3");

        // Index 1, because start already logged onResume at 0. The message is sent under the key
        // msg.
        assertEquals("onEventObject level_up {msg=3}", log("MobclickAgent").get(1));
    }

    @Test
    public void notificationPromptOpensTheAppsNotificationSettings() throws Exception {
        AppActivity activity = start();
        activity.openNotification();
        // Notifications are enabled by default in the shadow, so no dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf((NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        activity.openNotification();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's listener runs from a posted message, so the settings intent exists
        // only after idle.
        idle();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The app's own package goes in the extra android.provider.extra.APP_PACKAGE, so settings
        // opens this app's notification page.
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
