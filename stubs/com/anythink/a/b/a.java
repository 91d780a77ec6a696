// Stand-in for the ad library's banner listener.
package com.anythink.a.b;

import com.anythink.core.b.g;

public interface a {

    // load failed
    void a(g adError);

    // clicked
    void a(com.anythink.core.b.a adInfo);

    // refresh failed
    void b(g adError);

    // shown
    void b(com.anythink.core.b.a adInfo);

    // closed
    void c(com.anythink.core.b.a adInfo);

    // loaded
    void a();

    // refreshed
    void b();
}
