// Stand-in for the ad library's native ad listener.
package com.anythink.nativead.api;

import com.anythink.core.b.g;

public interface e {

    // loaded
    void a();

    // load failed
    void a(g adError);
}
