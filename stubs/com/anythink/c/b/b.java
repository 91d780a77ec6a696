// Stand-in for the ad library's rewarded video listener.
package com.anythink.c.b;

import com.anythink.core.b.a;
import com.anythink.core.b.g;

public interface b {

    // loaded
    void a();

    // load failed
    void a(g adError);

    // play start
    void a(a adInfo);

    // play failed
    void a(g adError, a adInfo);

    // play end
    void b(a adInfo);

    // closed
    void c(a adInfo);

    // clicked
    void d(a adInfo);

    // reward
    void e(a adInfo);
}
