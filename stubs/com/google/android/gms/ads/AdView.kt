// Stand-in for the ads SDK's AdView (play-services-ads is not served here): it fetches nothing and,
// once given a request, shows the ad space as a plain grey placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
        setBackgroundColor(Color.LTGRAY)
    }
}
