/*
 * Draws a draggable protractor: a horizontal baseline, 181 one-degree ticks labelled every 10
 * degrees, a needle from the center and the current angle as large text. The scale runs from 0 at
 * the left, through 90 at the top, to 180 at the right. Touch DOWN and MOVE events reach
 * rotateToTouch, which turns the touch point into a raw progress value and invalidates. onDraw
 * then folds progress into 0..180, snapping lower-half angles to an end, stores the result for
 * getSelectAngle and places the needle through calculateArcEndPointXY. onSizeChanged must run
 * before any draw or touch, because the notNull center point throws until it is set.
 */
package com.luck.lib.camerax.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.luck.lib.camerax.R
import com.luck.lib.camerax.utils.DensityUtil
import app.util.dpToPx
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.properties.Delegates

class MeasureAngleView : View{

    private var mArcHeight = 0
    private var mArcWidth = 0
    private var mRadius = 0
    /**
     * The angle last drawn, always 0..180 after onDraw's clamp; getSelectAngle returns it, so it
     * lags setSelectAngle until the next draw.
     */
    private var mSelectAngle = 0

    /**初始位置0度*/
    private var progress = 0

    /**中心点*/
    private var mCenterPoint : PointF by Delegates.notNull()

    private var mRectF : RectF by Delegates.notNull()

    private var mPaintStroke = 0f
    private var mScalePaint : Paint by Delegates.notNull()
    private var mAnglePaint : TextPaint by Delegates.notNull()
    private var mCurrentAnglePaint : TextPaint by Delegates.notNull()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        mPaintStroke = 4f
        // Creates the paints that every draw uses, so it must run before the first onDraw.
        initView(context)
    }

    /**
     * 通过公式计算圆上任意一点
     *
     * @param cirX 中心点x
     * @param cirY 中心点y
     * @param radius 半径
     * @param angle 圆上点的角度
     * @param originAngle 初始位置的角度，与angle相加后对360取模
     * @return 圆上的点
     */
    private fun calculateArcEndPointXY(cirX: Float, cirY: Float, radius: Float, angle: Float, originAngle: Float): PointF{
        // Kotlin's % keeps the dividend's sign, so (180 + -270) % 360 is -90, which the first
        // branch below still places straight above the center.
        return calculateArcEndPointXY(cirX, cirY, radius, (originAngle + angle) % 360)
    }

    /**
     * Angles are in screen terms, with y growing downward: 0 is right, 90 below, 180 left, 270
     * above. For angle 135, radius 100 and center (0,0), the second branch uses 45 degrees and
     * returns about (-70.7, 70.7), down-left. Negative angles take the first branch, where cos and
     * sin still give the right point.
     */
    private fun calculateArcEndPointXY(cirX: Float, cirY: Float, radius: Float, angle: Float): PointF{
        var x: Float = cirX
        var y: Float = cirY
        val arcAngle = (Math.PI * angle / 180.0).toFloat()
        if (angle < 90) {
            x += cos(arcAngle).toFloat() * radius
            y += sin(arcAngle).toFloat() * radius
        } else if (angle == 90f) {
            x = cirX
            y = cirY + radius
        } else if (angle > 90 && angle < 180) {
            val arcAngle2 = (Math.PI * (180 - angle) / 180.0).toFloat()
            x -= cos(arcAngle2).toFloat() * radius
            y += sin(arcAngle2).toFloat() * radius
        } else if (angle == 180f) {
            x = cirX - radius
            y = cirY
        } else if (angle > 180 && angle < 270) {
            val arcAngle3 = (Math.PI * (angle - 180) / 180.0).toFloat()
            x -= cos(arcAngle3).toFloat() * radius
            y -= sin(arcAngle3).toFloat() * radius
        } else if (angle == 270f) {
            x = cirX
            y = cirY - radius
        } else {
            val arcAngle4 = (Math.PI * (360 - angle) / 180.0).toFloat()
            x += cos(arcAngle4).toFloat() * radius
            y -= sin(arcAngle4).toFloat() * radius
        }
        return PointF(x, y)
    }

    private fun drawCurrentAngle(canvas: Canvas, currentAngle: Int) {
        // Align.CENTER centers the text on the center x, and the baseline sits 20dp above the
        // center.
        canvas.drawText("$currentAngle°",mCenterPoint.x,mCenterPoint.y - DensityUtil.dip2px(context, 20f),mCurrentAnglePaint)
    }

    /**
     * 绘制刻度线
     * @param canvas
     */
    private fun drawScale(canvas: Canvas) {
        // After the -90 rotation, tick 0 points left, and each extra degree turns clockwise: tick
        // 90 points up and tick 180 right, matching the displayed angle. Every tick starts at the
        // dial's edge and ends at a fraction of the center y.
        canvas.save()
        //逆时针旋转90度，使刻度从左侧开始
        canvas.rotate(-90f, mCenterPoint.x, mCenterPoint.y)
        //0到180度，共181个刻度
        for (i in 0..180) {
            // With a 1080 px wide view the center y is 540. Tens then end at 54 px and carry a
            // label at 90 px, fives end at about 38.6 px, and the rest at 27 px.
            if(i % 5 == 0){
                if(i % 10 == 0){
                    //整数度刻度线（末尾较长）
                    canvas.drawLine(mCenterPoint.x, mCenterPoint.y - mRadius, mCenterPoint.x,
                        mCenterPoint.y/10, mScalePaint)
                    //整数数字
                    canvas.drawText(i.toString(), mCenterPoint.x, mCenterPoint.y/6,mAnglePaint)
                }else{
                    //刻度线（5的倍数较长）
                    canvas.drawLine(mCenterPoint.x, mCenterPoint.y - mRadius, mCenterPoint.x,
                        mCenterPoint.y/14, mScalePaint)
                }
            }else{
                //非整数倍刻度线
                canvas.drawLine(mCenterPoint.x, mCenterPoint.y - mRadius, mCenterPoint.x,
                    mCenterPoint.y / 20, mScalePaint)
            }
            //每次旋转1度
            canvas.rotate(1F,mCenterPoint.x, mCenterPoint.y)
        }
        canvas.restore()
    }

    private fun drawCenterLine(canvas: Canvas){
        canvas.drawLine(mCenterPoint.x, mCenterPoint.y, mCenterPoint.x, mCenterPoint.y-40,
            mScalePaint)
    }

    private fun drawTouchLine(canvas: Canvas){
        val cirX = mCenterPoint.x
        val cirY = mCenterPoint.y
        // Like the baseline in onDraw, the needle is 40dp shorter than the dial radius, so both
        // end at the same distance.
        val radius = mRadius - DensityUtil.dip2px(context, 40f)
        val angle = progress.toFloat()
        // The 180 offset turns progress into a screen angle: 0 becomes 180 (left), -270 becomes
        // -90 (up), and a set value of 135 becomes 315 (up-right).
        val point = calculateArcEndPointXY(cirX, cirY, radius.toFloat(), angle, 180f)
        canvas.drawLine(mCenterPoint.x, mCenterPoint.y, point.x, point.y,
            mScalePaint)
    }

    /**
     * 计算滑动的角度
     * @param centerX 圆心x
     * @param centerY 圆心y
     * @param mTouchX 触点x
     * @param mTouchY 触点y
     */
    private fun rotateToTouch(centerX: Float, centerY: Float, mTouchX: Float, mTouchY: Float) {
        //k1为水平基准线斜率
        var k1 = (centerY - centerY).toDouble() / (centerX * 2 - centerX)
        //k2为当前触点与圆心斜线斜率
        var k2 = (mTouchY - centerY).toDouble() / (mTouchX - centerX)
        //k1 k2 夹角，弧度 * 180/π 换算为角度
        var tgv = abs(k1 - k2) / (1 + k1 * k2)
        // k1 is always 0, so tgv is just |k2| and t is the acute angle in degrees between the
        // touch ray and the horizontal. The branches below then turn t into an angle measured
        // clockwise from straight up.
        var t = atan(tgv)/ Math.PI *180
        var angle = 0.0
        // A touch exactly on the horizontal through the center counts as above it: 90 on the
        // right, 270 on the left.
        if (mTouchX > centerX && mTouchY <= centerY) {
            //第一象限
            angle = 90 - t
        } else if (mTouchX > centerX && mTouchY > centerY) {
            //第二象限
            angle = 90 + t
        }else if(mTouchX < centerX && mTouchY > centerY){
            //第三象限
            angle = 270 - t
        }else if(mTouchX < centerX && mTouchY <= centerY){
            //第四象限
            angle = 270 + t
        }else if(mTouchX == centerX && mTouchY < centerY){
            //y轴上
            angle = 0.0
        }else if(mTouchX == centerX && mTouchY > centerY){
            //y轴上
            angle = 180.0
        }
        // Subtracting 270 makes left 0 and up -270. A touch 100 px right of and 100 px above the
        // center gives t 45, angle 45 and progress -225, which onDraw shows as 135. A touch
        // exactly on the center matches no branch and yields -270, shown as 90.
        progress = angle.toInt() - 270
        invalidate()
    }


    private fun initView(context: Context){
        // Both fallbacks are the screen width, so an unconstrained view is measured as a square.
        mArcWidth = DensityUtil.getScreenWidth(context)
        mArcHeight = DensityUtil.getScreenWidth(context)
        mPaintStroke = dpToPx(2f).toFloat()
        mScalePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_0B81F9)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = mPaintStroke
        }

        mAnglePaint = TextPaint().apply {
            isAntiAlias = true
            textSize = dpToPx(10f).toFloat()
            color = ContextCompat.getColor(context, R.color.color_0B81F9)
            textAlign = Paint.Align.CENTER
        }

        mCurrentAnglePaint = TextPaint().apply {
            isAntiAlias = true
            textSize = dpToPx(32f).toFloat()
            color = ContextCompat.getColor(context, R.color.color_0B81F9)
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        mRectF = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 基准线
        val radius = mRadius - DensityUtil.dip2px(context, 40f)
        // The baseline reaches the needle's radius on each side of the center.
        canvas.drawLine(mCenterPoint.x - radius, mCenterPoint.y,
            mCenterPoint.x + radius, mCenterPoint.y,
            mScalePaint)
        drawScale(canvas)
        // 定义的当前角度
        var currentAngle = progress
        // A progress of -90 becomes 270, so every value from rotateToTouch (-270..90)
        // ends up in 0..360 before the range checks.
        if (currentAngle < 0) {
            currentAngle += 360
        }
        // Lower-half angles snap to an end: 181..270 (below right, including straight down) become
        // 180, and 271..360 (below left) become 0. progress is rewritten as well, so the needle is
        // drawn at the snapped angle.
        if (181 <= currentAngle && currentAngle < 271) {
            progress = -180
            currentAngle = 180
        } else if (271 <= currentAngle && currentAngle < 361) {
            progress = 0
            currentAngle = 0
        }
        // Set after the clamp, so getSelectAngle only ever sees what is on screen.
        mSelectAngle = currentAngle
        drawTouchLine(canvas)
        drawCurrentAngle(canvas, currentAngle)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        var measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        // 非精确尺寸时使用屏幕宽度
        if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY) {
            measureWidth = mArcWidth
            measureHeight = mArcHeight
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * when view size change, refresh arc radius, center point, rectF
     *
     * @param w    current view width
     * @param h    current view height
     * @param oldw old view width
     * @param oldh old view height
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mCenterPoint = PointF()
        // The dial is a square as wide as the view: its center is half the view's width from the
        // left and from the top.
        mCenterPoint.x = w / 2f
        mCenterPoint.y = w / 2f
        // The radius leaves room for the stroke on both sides. For example, 1080 px of content
        // width and a 6 px stroke give (1080 - 12) / 2 = 534.
        mRadius = (((w - paddingLeft - paddingRight) - mPaintStroke * 2) / 2).toInt()
        mRectF.apply {
            left = mCenterPoint.x - mRadius - mPaintStroke / 2f
            top = mCenterPoint.y - mRadius - mPaintStroke / 2f
            right = mCenterPoint.x + mRadius + mPaintStroke / 2f
            bottom = mCenterPoint.y + mRadius + mPaintStroke / 2f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val moveX = event.x
        val moveY = event.y
        when (event.action) {
            MotionEvent.ACTION_MOVE -> rotateToTouch(mCenterPoint.x, mCenterPoint.y, moveX, moveY)
            MotionEvent.ACTION_DOWN -> rotateToTouch(mCenterPoint.x, mCenterPoint.y, moveX, moveY)
        }
        // Returning true for every event keeps the MOVE stream coming after DOWN; UP and other
        // actions leave the angle where it is.
        return true
    }

    /**
     * Returns the angle from the last onDraw, not any value passed to setSelectAngle before that
     * draw.
     */
    fun getSelectAngle(): Int {
        return mSelectAngle
    }

    /**
     * Takes an angle on the displayed 0..180 scale. onDraw snaps 181..270 to 180 and 271..360 to
     * 0, and adds 360 to negative values first.
     */
    fun setSelectAngle(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
