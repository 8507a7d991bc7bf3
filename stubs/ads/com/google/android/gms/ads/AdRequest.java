// Stand-in for the ad service's AdRequest, which is not served here and not rebuilt: it lets the
// app's banner code run. See README.md.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
