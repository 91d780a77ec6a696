// Stand-in for the share and sign-in library's platform: there is no sign-in service here, so asking for
// the user answers with the stand-in account of its PlatformDb.
package cn.sharesdk.framework;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    /**
     * Answers at once on the caller's thread, whereas the real library fetches the user over the
     * network.
     */
    public void showUser(String account) {
        listener.onComplete(this, ACTION_USER_INFOR, db.data);
    }

    public PlatformDb getDb() {
        return db;
    }
}
