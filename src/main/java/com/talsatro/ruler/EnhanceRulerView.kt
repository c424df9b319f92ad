package com.talsatro.ruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent

class EnhanceRulerView : RulerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    interface OnChangeListener {
        fun onMeasureChange(num: Float)
    }

    private val linePaint = Paint().apply {
        strokeWidth = 2f
        color = Color.RED
        style = Paint.Style.FILL
    }

    private val lineTextPaint = TextPaint().apply {
        textSize = 40f
        color = Color.RED
    }

    private val textPath = Path()

    /**
     * Starts on the zero tick, so the measure is 0 and no label is drawn until the first touch.
     */
    private var linePosition = startOffset

    var changeListener: OnChangeListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(linePosition, 0f, linePosition, height.toFloat(), linePaint)
        textPath.rewind()
        textPath.moveTo(linePosition, height.toFloat())
        textPath.lineTo(linePosition, 0f)
        // Distance from the zero tick in mm. For example, with xmm 10 px/mm and the line at 150
        // px: (150 - 50) / 10 = 10 mm.
        val measure = (linePosition - startOffset) / xmm
        // At or left of the zero tick nothing is drawn or reported. The listener fires on every
        // redraw, not only when the value changes.
        if (measure > 0) {
            // The label is cut to one decimal, not rounded: 12.37 is shown as 12.3.
            canvas.drawTextOnPath(
                "${(measure * 10).toInt() / 10f} mm",
                textPath,
                (height / 2).toFloat(),
                -10f,
                lineTextPaint
            )
            changeListener?.onMeasureChange(measure)
        }

    }

    /**
     * Returning true keeps the whole gesture coming here, so the line follows a drag. The touch
     * ending performs the click, so a tap also reaches the click listener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        linePosition = event.x
        invalidate()
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return true
    }
}
