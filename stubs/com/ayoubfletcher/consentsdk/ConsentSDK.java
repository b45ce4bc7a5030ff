/* Stand-in for the ConsentSDK consent helper (no registry here serves it; it only builds ad requests
 * for the Google Mobile Ads stand-in): only the member this app calls. */
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }
}
