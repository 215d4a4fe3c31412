package com.qb.scan.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.qb.scan.R
import kotlin.math.abs

/**
 * A FrameLayout that draws a soft shadow behind its child: a rounded card in shadowBackColor with
 * a blurred shadowColor halo of shadowLimit, offset by dx/dy. The layout pads itself on each shown
 * side so the child sits on the card and the halo has room around it.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @ColorInt
    private var shadowColor = Color.parseColor("#2A000000")

    @ColorInt
    private var shadowBackColor = Color.WHITE
    private var shadowLimit = 0f
    private var cornerRadius = 0f
    private var dx = 0f
    private var dy = 0f
    private var leftShow = true
    private var rightShow = true
    private var topShow = true
    private var bottomShow = true
    private var shadowBitmap: Bitmap? = null
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        try {
            shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, shadowColor)
            shadowBackColor = a.getColor(R.styleable.ShadowLayout_hl_shadowBackColor, shadowBackColor)
            shadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 5 * density)
            cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 8 * density)
            dx = a.getDimension(R.styleable.ShadowLayout_hl_dx, 0f)
            dy = a.getDimension(R.styleable.ShadowLayout_hl_dy, 0f)
            leftShow = a.getBoolean(R.styleable.ShadowLayout_hl_leftShow, true)
            rightShow = a.getBoolean(R.styleable.ShadowLayout_hl_rightShow, true)
            topShow = a.getBoolean(R.styleable.ShadowLayout_hl_topShow, true)
            bottomShow = a.getBoolean(R.styleable.ShadowLayout_hl_bottomShow, true)
        } finally {
            a.recycle()
        }
        // dispatchDraw paints the shadow, so the layout must draw even without a background.
        setWillNotDraw(false)
        applyShadowPadding()
    }

    /**
     * Reserves the halo on every shown side; a hidden side gets no padding, so the card reaches
     * that edge and no shadow shows there.
     */
    private fun applyShadowPadding() {
        val xPad = (shadowLimit + abs(dx)).toInt()
        val yPad = (shadowLimit + abs(dy)).toInt()
        setPadding(
            if (leftShow) xPad else 0,
            if (topShow) yPad else 0,
            if (rightShow) xPad else 0,
            if (bottomShow) yPad else 0
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dropped here and built again by the next draw at the new size.
        shadowBitmap?.recycle()
        shadowBitmap = null
    }

    /**
     * The shadow layer is rendered once per size into a bitmap, because a hardware canvas ignores
     * setShadowLayer for shapes on older Android versions.
     */
    private fun createShadowBitmap(w: Int, h: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val card = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (w - paddingRight).toFloat(),
            (h - paddingBottom).toFloat()
        )
        shadowPaint.color = shadowBackColor
        if (shadowLimit > 0f) {
            shadowPaint.setShadowLayer(shadowLimit, dx, dy, shadowColor)
        } else {
            shadowPaint.clearShadowLayer()
        }
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, shadowPaint)
        return bitmap
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (shadowBitmap == null && width > 0 && height > 0) {
            shadowBitmap = createShadowBitmap(width, height)
        }
        // The card goes under the children.
        shadowBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        super.dispatchDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shadowBitmap?.recycle()
        shadowBitmap = null
    }
}
