// Stand-in for the share and sign-in library's entry: WeChat is its only platform here.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Wechat();
    }

    public static void setActivity(Activity activity) {
    }
}
