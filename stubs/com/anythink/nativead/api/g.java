// Stand-in for the ad library's native ad: a placeholder with a title and a text.
package com.anythink.nativead.api;

public class g {

    private final String title;
    private final String descriptionText;

    g(String title, String descriptionText) {
        this.title = title;
        this.descriptionText = descriptionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void a(ATNativeAdView view, ATNativeAdRenderer renderer) {
        view.removeAllViews();
        view.addView(renderer.renderAdView(this));
    }

    // prepares the view for clicks: no clicks are tracked here
    public void a(ATNativeAdView view) {
    }
}
