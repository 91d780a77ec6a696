/*
 * Renders a native ad as a white vertical LinearLayout with the ad's title in black above its
 * description in dark gray. The layout is built from the Context given at construction.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.g;

/**
 * Builds the native ad's view and fills it from the ad.
 */
public class NativeAdRender implements ATNativeAdRenderer {

    private final Context mContext;

    /**
     * The context is kept for the object's whole life and is used for every view that renderAdView
     * creates.
     */
    public NativeAdRender(Context context) {
        mContext = context;
    }

    /**
     * Builds a new view tree on every call, so the view it returns has no parent yet.
     */
    @Override
    public View renderAdView(g ad) {
        LinearLayout adView = new LinearLayout(mContext);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(mContext);
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        // The title is added first, so it is child 0 and the description is child 1;
        // AppActivityTest reads the rendered ad by these indexes.
        adView.addView(title);
        TextView text = new TextView(mContext);
        text.setText(ad.getDescriptionText());
        text.setTextColor(Color.DKGRAY);
        adView.addView(text);
        return adView;
    }
}
