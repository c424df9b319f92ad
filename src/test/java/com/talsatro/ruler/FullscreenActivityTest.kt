/*
 * Drives the launcher activity under Robolectric as a user would: it launches from the manifest,
 * touches the ruler at a given mm, clicks views and reads back texts, the clipboard, toasts,
 * action-bar state and system UI flags. touchRuler converts mm to pixels with the display's xdpi
 * and draws the ruler afterwards, so the readout is checked after a draw pass. showBars undoes
 * full screen before an action, so a later hidden state can only come from that action.
 */
package com.talsatro.ruler

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FullscreenActivityTest {

    /**
     * The exact flag set the tests expect on the layout root whenever the bars are hidden.
     */
    private val fullScreenFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    /** Starts the activity as Android does: from the manifest's launcher entry. */
    private fun launch(): ActivityController<out AppCompatActivity> {
        val app = RuntimeEnvironment.getApplication()
        // Returns null when the manifest has no launcher activity, and the !! then fails the test
        // at once.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is taken from the manifest rather than named here, so the manifest wiring is
        // tested too; asSubclass throws if it is not an AppCompatActivity.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(AppCompatActivity::class.java)
        // setup() runs create, start, post-create, resume and visible, so the activity starts out
        // resumed.
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * The first child of the content frame is the inflated layout root, where the tests read the
     * system UI flags.
     */
    private fun AppCompatActivity.root() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    private fun AppCompatActivity.showBars() {
        root().systemUiVisibility = 0
        supportActionBar!!.show()
        // Idling one second runs any delayed posts on the main looper, so the assert below shows
        // nothing pending hides the bar again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(supportActionBar!!.isShowing)
    }

    private fun AppCompatActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /** Touches the ruler [mm] right of its zero tick, ending the touch when [tap], then draws it. */
    private fun AppCompatActivity.touchRuler(mm: Float, tap: Boolean = false) {
        val ruler = findViewById<EnhanceRulerView>(R.id.ruler_view)!!
        // The zero tick sits 50 px in, at xdpi/25.4 px per mm; with xdpi 160, 12.37 mm gives 50 +
        // 77.92 = 127.92 px.
        val x = 50f + mm * resources.displayMetrics.xdpi / 25.4f
        val time = SystemClock.uptimeMillis()
        ruler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
        // Without the UP the touch stays down, as during a drag.
        if (tap) ruler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 100f, 0))
        // Drawing into an offscreen bitmap runs the view's onDraw before the test reads any text.
        ruler.draw(Canvas(Bitmap.createBitmap(ruler.width, ruler.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun startOpensRulerScreenFromLauncher() {
        val activity = launch().get()

        assertTrue(activity is FullscreenActivity)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        for (id in listOf(R.id.ruler_view, R.id.btn_record, R.id.tv_record1, R.id.tv_record2, R.id.tv_record3)) {
            assertTrue(activity.findViewById<View>(id)!!.isShown)
        }
        // The readout stays hidden until the ruler is touched.
        assertFalse(activity.findViewById<View>(R.id.text_view)!!.isShown)
    }

    @Test
    fun measureShowsReadoutInMmAndInchesCutNotRounded() {
        val activity = launch().get()

        activity.touchRuler(12.37f)

        // 12.37 mm shows 12.3, not 12.4, and 12.37/25.4 = 0.487 shows 0.48, so both values are
        // cut, not rounded.
        assertEquals("12.3 mm ≈ 0.48 in", activity.text(R.id.text_view))
        assertTrue(activity.findViewById<View>(R.id.text_view)!!.isShown)
    }

    @Test
    fun recordKeepsLastThreeReadoutsInOrder() {
        val activity = launch().get()

        // Four records into three slots: 1.5 mm drops out, and the rest shift up in order.
        for (mm in listOf(1.55f, 2.55f, 3.55f, 4.55f)) {
            activity.touchRuler(mm)
            activity.click(R.id.btn_record)
        }

        // Records use "/" instead of "≈", and 2.55/25.4 = 0.1003 is cut to 0.1 with no trailing
        // zero.
        assertEquals("2.5 mm / 0.1 in", activity.text(R.id.tv_record1))
        assertEquals("3.5 mm / 0.13 in", activity.text(R.id.tv_record2))
        assertEquals("4.5 mm / 0.17 in", activity.text(R.id.tv_record3))
    }

    @Test
    fun copyPutsReadoutOnClipboardAndToastsButSkipsEmptySlot() {
        val activity = launch().get()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!

        // Clicking an empty slot copies nothing and shows no toast.
        activity.click(R.id.tv_record1)
        assertFalse(clipboard.hasPrimaryClip())
        assertNull(ShadowToast.getLatestToast())

        activity.touchRuler(12.37f)
        activity.click(R.id.text_view)
        assertEquals("12.3 mm ≈ 0.48 in", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.text_copied_, "12.3 mm ≈ 0.48 in"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun barsHiddenOnResumeAndOnRulerTap() {
        val controller = launch()
        val activity = controller.get()
        val actionBar = activity.supportActionBar!!
        assertFalse(actionBar.isShowing)
        assertEquals(fullScreenFlags, activity.root().systemUiVisibility)

        activity.showBars()
        // 7.05 mm cuts to 7.0, and 7.05/25.4 = 0.2776 cuts to 0.27.
        activity.touchRuler(7.05f, tap = true)
        assertEquals("7.0 mm ≈ 0.27 in", activity.text(R.id.text_view))
        assertFalse(actionBar.isShowing)
        assertEquals(fullScreenFlags, activity.root().systemUiVisibility)

        activity.showBars()
        // Pausing and resuming runs onResume again, which must hide the bars once more.
        controller.pause().resume()
        assertFalse(actionBar.isShowing)
        assertEquals(fullScreenFlags, activity.root().systemUiVisibility)
    }

    @Test
    fun adsAreInitializedAndAdViewGetsRequest() {
        val activity = launch().get()

        assertTrue(MobileAds.isInitialized)
        // The AdView here sets a background only in loadAd, so a non-null background shows a
        // request was made.
        assertNotNull(activity.findViewById<AdView>(R.id.ad_view)!!.background)
    }
}
