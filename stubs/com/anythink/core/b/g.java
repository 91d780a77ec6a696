// Stand-in for the ad library's ad error.
package com.anythink.core.b;

public class g {

    private final String description;

    public g(String description) {
        this.description = description;
    }

    public String d() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
