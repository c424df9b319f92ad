// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding is not served here).
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(val root: View)
