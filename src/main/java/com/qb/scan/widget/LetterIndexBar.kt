/*
 * Draws a vertical strip of letters and highlights the selected one with a filled circle. Touch
 * positions are turned into row indices, and row changes are reported to an OnSideBarListener.
 * Colours and sizes come from the SideBarView styled attributes before the paints are built. All
 * row geometry comes from startY (set in onMeasure) and itemHeight (text or item height plus
 * padding). Changing the letters also resizes the view's layout height.
 */
package com.qb.scan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.qb.scan.R

class LetterIndexBar : View {
    private var textPaint: Paint? = null
    private var circlePaint: Paint? = null

    @ColorInt
    private var textColor = 0

    @ColorInt
    private var indicatorColor = 0

    @ColorInt
    private var selectedTextColor = 0

    @Dimension
    private var textSize = 0

    /**
     * The spacing between rows. It is added to every row height, and half of it is used as the top
     * offset.
     */
    @Dimension
    private var padding = 10

    @Dimension
    private var startY = 0f

    @Dimension
    private var viewWidth = 0

    @Dimension
    private var viewHeight = 0

    /**
     * The height of one row in pixels. Drawing, hit-testing and the listener's centre coordinate
     * all use it.
     */
    @Dimension
    private var itemHeight = 0
    private var letters: List<String> = ArrayList()
    private var selectedIndex = 0
    private var listener: OnSideBarListener? = null

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // Attributes must be read first, because initPaints uses textSize and textColor.
        readAttributes(context, attrs)
        initPaints()
    }

    private fun setSelectPosition(selectIndex: Int) {
        selectedIndex = selectIndex
        // itemHeight / 2 is integer division. With startY 5, itemHeight 40 and index 2, this gives
        // 5 + 80 + 20 = 105.
        val letterCenterY = startY + selectedIndex * itemHeight + itemHeight / 2
        // The letter centre is shifted by the view's own y in its parent, so the listener gets a
        // parent-relative coordinate.
        val animationCenteredY = y + letterCenterY
        listener?.onLetterSelected(this, selectedIndex, animationCenteredY, letters[selectedIndex])
    }

    interface OnSideBarListener {
        fun onLetterSelected(letterIndexBar: LetterIndexBar?, position: Int, letterCenterY: Float, letter: String?)
        fun onTouchStateChanged(letterIndexBar: LetterIndexBar?, touching: Boolean)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val sidebarAttrs = context.obtainStyledAttributes(attrs, R.styleable.SideBarView)
        selectedTextColor = sidebarAttrs.getColor(R.styleable.SideBarView_sidePressedTextColor, Color.GRAY)
        indicatorColor = sidebarAttrs.getColor(R.styleable.SideBarView_sidePressedTextBgColor, Color.TRANSPARENT)
        textColor = sidebarAttrs.getColor(R.styleable.SideBarView_sideTextColor, Color.BLACK)
        // The fallbacks 10 and 13 are raw pixels, not dp or sp.
        padding = sidebarAttrs.getDimensionPixelOffset(R.styleable.SideBarView_sideItemSpacing, 10)
        textSize = sidebarAttrs.getDimensionPixelOffset(R.styleable.SideBarView_sideTextSize, 13)
        // For example, an item height that falls back to textSize 39 plus padding 10 gives
        // itemHeight 49.
        itemHeight =
            sidebarAttrs.getDimensionPixelOffset(R.styleable.SideBarView_sideItemHeight, textSize) + padding
        sidebarAttrs.recycle()
    }

    private fun initPaints() {
        textPaint = Paint().also { textPaint ->
            textPaint.textSize = textSize.toFloat()
            textPaint.isDither = true
            textPaint.isAntiAlias = true
            textPaint.color = textColor
        }

        circlePaint = Paint().also { circlePaint ->
            circlePaint.isAntiAlias = true
            circlePaint.isDither = true
            circlePaint.style = Paint.Style.FILL
        }
    }

    /**
     * EXACTLY takes the spec size. AT_MOST caps the default at the spec size. Any other mode keeps
     * the default.
     */
    private fun measureSize(spec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(spec)
        val specSize = MeasureSpec.getSize(spec)
        var size = defaultSize
        if (mode == MeasureSpec.EXACTLY) {
            size = specSize
        } else if (mode == MeasureSpec.AT_MOST) {
            if (defaultSize > specSize) {
                size = specSize
            }
        }
        return size
    }

    private fun drawLetters(canvas: Canvas) {
        for (i in letters.indices) {
            val text = letters[i]
            val x = (viewWidth - textPaint!!.measureText(text)) * 0.5f
            // Shifts the baseline so the glyphs' vertical middle sits on the row centre.
            val textOffsetY = (Math.abs(textPaint!!.ascent()) - textPaint!!.descent()) / 2
            // With startY 5, itemHeight 40 and row 2, the row centre is 5 + 20 + 80 = 105 before
            // the baseline shift.
            val y = startY + textOffsetY + itemHeight * 0.5f + itemHeight * i
            if (i == selectedIndex) {
                // The shared paint's colour is set in both branches, because it carries over from
                // one letter to the next.
                textPaint!!.color = selectedTextColor
                circlePaint!!.color = indicatorColor
                // textSize / 2 is integer division, so textSize 39 gives a radius of 19 + 7.8 =
                // 26.8.
                val circleRadius = textSize / 2 + textSize * 0.2f
                val textWidth = textPaint!!.measureText(text)
                val circleCenterX = (textWidth * 0.5 + x).toFloat()
                val circleCenterY = y - textOffsetY
                canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, circlePaint!!)
            } else {
                textPaint!!.color = textColor
            }
            canvas.drawText(text, x , y, textPaint!!)
        }
    }


    @SuppressLint("LongLogTag")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val touchedY = event.y
        val action = event.action
        val oldPosition = selectedIndex
        // For touch y 105, startY 5 and itemHeight 40, the row is 2. The float is truncated toward
        // zero, so a touch up to one row above startY still maps to row 0.
        val newPosition = ((touchedY - startY) / itemHeight).toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onTouchStateChanged(this, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onTouchStateChanged(this, false)
            }
        }
        // Selection and the listener fire only when the row changes. Rows outside the letters only
        // trigger a redraw, and every event is consumed.
        if (oldPosition != newPosition) {

            if (newPosition >= 0 && newPosition < letters.size) {
                setSelectPosition(newPosition)
            }
            invalidate()

        }

        return true
    }

    /**
     * The view must already have layout params, because updateHeight writes to them directly.
     */
    fun setLetters(letters: List<String>): LetterIndexBar {
        this.letters = letters
        updateHeight()
        this.postInvalidate()
        return this
    }

    fun updateHeight(){
        val lp = this.layoutParams
        // The height reserves one extra row, so 26 letters at 49 px give 27 × 49 = 1323.
        lp.height = itemHeight * letters.size + itemHeight
        this.layoutParams = lp
    }

    /**
     * Nothing happens unless a listener is set, and the listener is not notified. If the word
     * appears more than once, the last match stays selected.
     */
    fun scrollToLetter(word: String) {
        listener?.let {
            for (i in 0 until letters.size) {
                if (word == letters[i]) {
                    selectedIndex = i; invalidate()
                }
            }

        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLetters(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = measureSize(widthMeasureSpec, 75)
        // The default height is every row plus one full padding.
        viewHeight = measureSize(heightMeasureSpec, letters.size * itemHeight + padding)
        setMeasuredDimension(viewWidth, viewHeight)
        // The first row starts half the padding below the view's own top.
        startY = padding * 0.5f
    }

    fun setOnSideBarListener(listener: OnSideBarListener?): LetterIndexBar {
        this.listener = listener
        return this
    }

}
