// Stand-in for the ads SDK's MobileAds (play-services-ads is not served here): it reaches no ad service.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}
