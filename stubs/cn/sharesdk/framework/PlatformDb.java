// Stand-in for the share and sign-in library's store of a signed-in user: it holds one stand-in account.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    final HashMap<String, Object> data = new HashMap<>();

    /**
     * Filled with fixed values, with no sign-in needed.
     */
    PlatformDb() {
        data.put("openid", "stand-in-openid");
        data.put("icon", "stand-in-icon.png");
        data.put("nickname", "Stand-in player");
    }

    public String get(String key) {
        return (String) data.get(key);
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserName() {
        return get("nickname");
    }
}
