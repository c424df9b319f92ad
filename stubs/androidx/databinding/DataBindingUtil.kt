// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding is not served here):
// it sets the layout on the activity and binds it with the class data binding names after the layout,
// activity_fullscreen giving <package>.databinding.ActivityFullscreenBinding.
package androidx.databinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val resources = activity.resources
        val name = resources.getResourceEntryName(layoutId).split('_')
            .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        val bindingClass = Class.forName(
            "${resources.getResourcePackageName(layoutId)}.databinding.${name}Binding",
            true,
            activity.classLoader
        )
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        @Suppress("UNCHECKED_CAST")
        return bindingClass.getConstructor(View::class.java).newInstance(root) as T
    }
}
