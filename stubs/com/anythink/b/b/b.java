// Stand-in for the ad library's interstitial listener.
package com.anythink.b.b;

import com.anythink.core.b.a;
import com.anythink.core.b.g;

public interface b {

    // load success
    void a();

    // load fail
    void a(g adError);

    // video error
    void b(g adError);

    // clicked
    void a(a adInfo);

    // show
    void b(a adInfo);

    // close
    void c(a adInfo);

    // video start
    void b();

    // video end
    void c();
}
