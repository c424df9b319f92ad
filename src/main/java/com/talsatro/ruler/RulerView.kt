/*
 * Draws a millimetre ruler across the view's width, with a tick per mm, longer ticks every 5 mm
 * and labelled long ticks every 10 mm. Each onDraw first calls calculate, which rebuilds
 * dividerPath and bigDividerPositionArray from the current width, then strokes the path and labels
 * each stored position.
 */
package com.talsatro.ruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

open class RulerView: View {
    private var yPosition = 0f // 画布的top至刻度尺的top
    /**
     * Pixels per mm, from dots per inch and 25.4 mm per inch. The ruler runs along x, so its ticks
     * are spaced by xmm.
     */
    protected val ymm: Float by lazy { resources.displayMetrics.ydpi/25.4f }
    protected val xmm: Float by lazy { resources.displayMetrics.xdpi/25.4f }

    private val dividerPaint = Paint()
    private val dividerPath = Path()

    /**
     * 初始位置0刻度
     */
    protected val startOffset = 50f
    /**
     * 末尾0刻度
     */
    protected val endOffset = 50f

    private val dividerWidth = 2f
    private val dividerColor = Color.BLACK
    private val divider = 20f
    private val middleDivider = 30f
    private val bigDivider = 50f
    /**
     * x of each 10 mm tick; its index is the label drawn, so label 3 sits at startOffset + 30 ×
     * xmm.
     */
    private val bigDividerPositionArray = ArrayList<Float>()

    private val textPaint = TextPaint()
    private val textRect = Rect()

    /**
     * The other two constructors chain into this one, so the paints are set up once whichever is
     * used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        dividerPaint.apply {
            color = dividerColor
            strokeWidth = dividerWidth
            style = Paint.Style.FILL_AND_STROKE
        }
        textPaint.apply {
            color = dividerColor
            textSize = 50f
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        calculate(width)
        canvas.apply {
            drawPath(dividerPath, dividerPaint)
            bigDividerPositionArray.forEachIndexed { index, x ->
                val text = "$index"
                textPaint.getTextBounds(text, 0, text.length, textRect)
                // Labels are centred on their tick and placed 20 px below the long tick's end,
                // plus the text height because drawText positions the baseline.
                drawText(text, x - textRect.width()/2, yPosition + bigDivider + textRect.height() + 20, textPaint)
            }
        }
    }

    /**
     * 计算刻度线位置
     */
    private fun calculate(width: Int) {
        //屏幕最大可刻度mm
        val maxmm = ((width - startOffset - endOffset)/ xmm).toInt()
        // Both are emptied on every draw so ticks from an earlier width do not remain; for
        // example, width 1080 px at 420 dpi gives xmm ≈ 16.54 and (1080 − 100) / 16.54 ≈ 59.3, so
        // ticks 0 to 59 mm.
        bigDividerPositionArray.clear()
        dividerPath.rewind()
        // Because toInt truncates toward zero, maxmm is negative only when the width falls short
        // of startOffset + endOffset by more than xmm, and then nothing is drawn.
        if (maxmm >= 0) {
            for (i in 0..maxmm) {
                val x = startOffset + i*xmm
                dividerPath.moveTo(x, yPosition)

                var len = divider
                // Tens are tested before fives, so 0, 10 and 20 get the long tick and a label
                // instead of the middle length.
                if (i %10 == 0) {
                    len = bigDivider
                    bigDividerPositionArray.add(x)
                } else if (i%5 == 0) {
                    len = middleDivider
                }
                dividerPath.lineTo(x, yPosition + len)
            }
        }

    }


}
