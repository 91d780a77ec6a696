// Stand-in for the ad library's rewarded video: there is no ad server here, so every load finds a
// placeholder ad. Answers come on the main thread's queue, as a network's answer would.
package com.anythink.c.b;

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
                listener.a();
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
                    listener.a(new g("no ad loaded"), info);
                    return;
                }
                listener.a(info);
                listener.b(info);
                listener.e(info);
                listener.c(info);
            }
        });
    }
}
