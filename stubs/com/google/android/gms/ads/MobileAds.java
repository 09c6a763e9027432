// Stand-in for the mobile ads SDK, which is not served here and is not rebuilt: it starts no
// ad service and reports the initialization as complete at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status is empty and arrives before initialize returns; the Mobile Ads SDK calls back
        // only after its adapters start.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
