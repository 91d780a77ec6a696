// Stand-in for the ad library's native ad loader: there is no ad server here, so every request finds a
// placeholder ad. Answers come on the main thread's queue, as a network's answer would.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class a {

    private final String placement;
    private final e listener;
    private g ad;

    public a(Context context, String placement, e listener) {
        this.placement = placement;
        this.listener = listener;
    }

    // the local extras size a network's ad; a placeholder has no size to take
    public void a(Map<String, Object> localExtra) {
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad = new g("Ad", placement);
                listener.a();
            }
        });
    }

    public g b() {
        return ad;
    }
}
