// Stand-in for the ad service's MobileAds, which is not served here and not rebuilt: it lets the
// app's banner code run. See README.md.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
