/* Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here, and nothing reaches a network):
 * only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
