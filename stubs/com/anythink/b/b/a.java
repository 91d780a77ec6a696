// Stand-in for the ad library's interstitial: there is no ad server here, so every load finds a
// placeholder ad. Answers come on the main thread's queue, as a network's answer would.
package com.anythink.b.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.b.g;

public class a {

    private final com.anythink.core.b.a info;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b listener;
    private boolean ready;

    public a(Activity activity, String placement) {
        info = new com.anythink.core.b.a(placement);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void a() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public boolean b() {
        return ready;
    }

    public void c() {
        final boolean played = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!played) {
                    listener.b(new g("no ad loaded"));
                    return;
                }
                listener.b(info);
                listener.b();
                listener.c();
                listener.c(info);
            }
        });
    }
}
