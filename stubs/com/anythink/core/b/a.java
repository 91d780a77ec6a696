// Stand-in for the ad library's ad info: the ad a listener hears of.
package com.anythink.core.b;

public class a {

    private final String placement;

    public a(String placement) {
        this.placement = placement;
    }

    @Override
    public String toString() {
        return placement;
    }
}
