// Stand-in for the ad library's native ad renderer: the app's own renderer builds the ad's view.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {

    View renderAdView(g ad);
}
