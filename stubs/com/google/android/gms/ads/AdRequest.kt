// Stand-in for the ads SDK's AdRequest (play-services-ads is not served here): a request with no targeting.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
