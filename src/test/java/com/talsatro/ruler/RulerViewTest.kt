/*
 * Checks how RulerView draws ticks and labels and how EnhanceRulerView turns touches into mm
 * readouts. Drawing goes to RecordingCanvas, which keeps the drawn texts and rebuilds tick lengths
 * from path points instead of pixels. xmm sets xdpi to twice ydpi, so the code under test must use
 * the horizontal density to land on whole mm.
 */
package com.talsatro.ruler

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.view.MotionEvent
import kotlin.math.roundToInt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulerViewTest {

    private val context = RuntimeEnvironment.getApplication()
    /** The densities differ, so an axis read with the other density is caught. */
    private val xmm = context.resources.displayMetrics.run { xdpi = ydpi * 2; xdpi / 25.4f }

    /** Keeps the texts a view draws, and the length of each tick by its mm from the zero tick. */
    private inner class RecordingCanvas : Canvas() {
        val texts = mutableListOf<String>()
        val ticks = sortedMapOf<Int, Float>()

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text
        }

        override fun drawTextOnPath(text: String, path: Path, hOffset: Float, vOffset: Float, paint: Paint) {
            texts += text
        }

        override fun drawPath(path: Path, paint: Paint) {
            // approximate returns triples of (fraction, x, y), hence the step of 3 and the offsets
            // 1 and 2.
            val points = path.approximate(0.5f)
            for (i in points.indices step 3) {
                // For example, with xmm 12.6, x = 50 + 10 × 12.6 = 176 gives (176 − 50)/12.6 = 10
                // mm.
                val mm = ((points[i + 1] - 50f) / xmm).roundToInt()
                // Keeps the greatest y seen at each mm as that tick's length.
                ticks[mm] = maxOf(ticks[mm] ?: 0f, points[i + 2])
            }
        }
    }

    private fun RulerView.drawn(width: Int) = RecordingCanvas().also {
        // Laying out first gives the view its width before it draws.
        layout(0, 0, width, 300)
        draw(it)
    }

    private fun EnhanceRulerView.touch(action: Int, x: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100f, 0))
    }

    @Test
    fun rulerDrawsMmTicksWithLongLabelledTickEach10mmAndMiddleEach5mm() {
        // 100 px of margin plus 25.5 mm fits ticks 0 to 25 and no more.
        val canvas = RulerView(context).drawn((100 + 25.5f * xmm).toInt())

        // Ticks are 50 long every 10 mm, 30 at the other multiples of 5, and 20 elsewhere; labels
        // count centimetres.
        val expected = (0..25).associateWith { if (it % 10 == 0) 50f else if (it % 5 == 0) 30f else 20f }
        assertEquals(expected, canvas.ticks)
        assertEquals(listOf("0", "1", "2"), canvas.texts)
    }

    @Test
    fun rulerNarrowerThanItsOffsetsDrawsNoTicks() {
        // 40 px is less than the offsets, so nothing fits.
        val canvas = RulerView(context).drawn(40)

        assertTrue(canvas.ticks.isEmpty())
        assertTrue(canvas.texts.isEmpty())
    }

    @Test
    fun touchReportsMmFromZeroTickButNothingAtOrLeftOfIt() {
        val view = EnhanceRulerView(context)
        var reported: Float? = null
        view.changeListener = object : EnhanceRulerView.OnChangeListener {
            override fun onMeasureChange(num: Float) {
                reported = num
            }
        }

        // Touching at the zero tick (x 50) or left of it (x 20) shows no readout and calls no
        // listener.
        for (x in listOf(50f, 20f)) {
            view.touch(MotionEvent.ACTION_DOWN, x)
            assertTrue(view.drawn(400).texts.none { it.endsWith(" mm") })
            assertNull(reported)
        }

        view.touch(MotionEvent.ACTION_DOWN, 50f + 3f * xmm)
        view.touch(MotionEvent.ACTION_MOVE, 50f + 12.37f * xmm)
        assertTrue("12.3 mm" in view.drawn(400).texts)
        // The listener gets the raw 12.37, while the drawn text is cut to 12.3.
        assertEquals(12.37f, reported!!, 0.001f)
    }
}
