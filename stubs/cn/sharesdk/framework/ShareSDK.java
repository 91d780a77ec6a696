// Stand-in for the share and sign-in library's entry: WeChat is its only platform here.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static final Platform wechat = new Wechat();

    /**
     * Ignores name and always returns the WeChat platform.
     */
    public static Platform getPlatform(String name) {
        return wechat;
    }

    public static void setActivity(Activity activity) {
    }
}
