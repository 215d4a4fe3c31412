/*
 * Lets the user tap out a polygon over an image, pick one edge and give it a real length, then
 * shows each edge's length and the area in that unit. Touches add view-coordinate points to
 * mPointList. Closing appends placeholderPoint as a last sentinel, so while closed the real
 * vertices are all entries but the last, and edge i runs to vertex i+1, with edge size-2 wrapping
 * to vertex 0. Undo and redo move entries between mPointList and redoPoints and report both sizes
 * to the listener. setLastBorderLengthInPhysicWord sets the scale, rescale applies it, and
 * getPolygonArea fills area, which freezes further editing.
 */
package com.qb.scan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.util2.Logger
import com.qb.scan.R
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.properties.Delegates
import app.util.dpToPx

class PolygonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 多边形各个点
     */
    private var mPointList: ArrayList<PointF> by Delegates.notNull()

    /**
     * 记录已撤销的各个点
     */
    private var redoPoints: ArrayList<PointF>? = null
    /**
     * Same order as mPointList without its last entry, with x times lengthScaleX and y times
     * lengthScaleY; rescale rebuilds it on every draw of a closed polygon and on each area
     * request.
     */
    private var scaledPoints: ArrayList<PointF>? = null

    /**
     * 单位
     */
    private var unit: LengthUnit? = null

    private var paint: Paint? = null
    private var path: Path? = null
    /**
     * Touch area: left and top stay 0 here, and right and bottom become the view size on each
     * onDraw with a drawable, so no touch is taken before that and resultBitmap crops nothing.
     */
    private var imageBounds: RectF? = null
    /**
     * Latest single-finger position, set on every touch event including moves, so the rubber-band
     * line in onDraw follows the finger.
     */
    private var mCurrentPoint: PointF by Delegates.notNull()
    private lateinit var matrixValues: FloatArray
    /**
     * Index of the tapped edge, counted by its start vertex; -1 means none.
     * setLastBorderLengthInPhysicWord reads it, so it must name a valid edge at that point.
     */
    private var selectedIndex: Int = 0
    private var selectedBorderColor: Int = 0
    private var unselectedBorderColor: Int = 0
    /**
     * Real units per pixel; -1 means no length has been given yet, and rescale then leaves
     * scaledPoints empty.
     */
    private var lengthScaleX: Float = 0f
    private var lengthScaleY: Float = 0f
    /**
     * Once above 0, onTouchEvent hands every event to the image view and onDraw shows all lengths
     * plus the area label; only reset puts it back to 0.
     */
    private var area: Double = 0.0
    private var showLengthAll: Boolean = false
    private var areaLabelColor: Int = 0
    private var labelPoint: PointF? = null
    /**
     * Stays -1 until a length is entered.
     */
    var lastBorderLength: Float = 0f
        private set
    /**
     * Lifting closer than this to the first vertex closes the polygon once at least three vertices
     * exist.
     */
    private var closeThreshold: Float = 0f
    private var areaFillColor: Int = 0
    private var areaTextSize: Float = 0f
    private var lengthTextSize: Float = 0f

    /**
     * 绘制模式, 编辑边长
     */
    private var mode = EDIT_BORDER_LENGTH_MODE

    private var pointColor: Int = 0
    private var pointRadius: Float = 0f
    private var pointStrokeWidth: Float = 0f
    private var firstPointColor: Int = 0
    private var borderColor: Int = 0
    private var lineWidth: Float = 0f
    private var lastSelectedIndex: Int = 0
    private var isDrawing = false
    /**
     * Sentinel at (-1, -1), appended as the last entry to mark the polygon closed; taps only count
     * inside imageBounds, whose left and top are 0, so no tapped vertex equals it.
     */
    private var placeholderPoint: PointF? = null
    /**
     * True while an edge is highlighted after a tap; giving that edge a length, undo and reset
     * clear it.
     */
    var mIsSelectBorder: Boolean = false

    /**
     * 回调
     */
    private var listener: OnBorderClickListener? = null

    /**
     * Counts the placeholder too while closed, so a closed triangle gives 4.
     */
    fun getPointCount(): Int = mPointList.size

    init {
        init()
    }

    /**
     * 关闭多边形
     */
    fun closePolygon(): Int {
        // Returns -1 when there are too few entries to close, 1 when it closes now and 0 when it
        // was already closed.
        if (3 > mPointList.size) return -1
        // Clearing the redo stack keeps redo from appending an old point after the placeholder.
        if (placeholderPoint != mPointList[mPointList.size - 1]) {
            mPointList.add(placeholderPoint!!)
            redoPoints!!.clear()
            listener?.onPointCountChanged(redoPoints!!.size, mPointList.size)
            invalidate()
            return 1
        }
        return 0
    }

    /**
     * 重置
     */
    fun reset() {
        mPointList = ArrayList()
        redoPoints = ArrayList()
        scaledPoints = ArrayList()
        mIsSelectBorder = false
        // These go back to -1, so rescale yields no scaled points and no lengths are drawn until a
        // new length is given.
        lastBorderLength = -1.0f
        area = 0.0
        isDrawing = false
        selectedIndex = -1
        lengthScaleY = -1.0f
        lengthScaleX = -1.0f
        listener?.onPointCountChanged(redoPoints!!.size, mPointList.size)
        invalidate()
    }

    /**
     * 是否已闭合多边形
     */
    fun isClosed(): Boolean =
        if (mPointList.size < 3) false else placeholderPoint == mPointList[mPointList.size - 1]

    /**
     * Changes the shared paint's colour, style and width; each later draw in onDraw sets those
     * again before use.
     */
    private fun drawPoint(canvas: Canvas, point: PointF, color: Int) {
        paint?.color = color
        paint?.style = Style.FILL
        paint?.strokeWidth = pointStrokeWidth
        canvas.drawCircle(point.x, point.y, pointRadius, paint!!)
    }

    /**
     * 初始化
     */
    private fun init() {
        // labelPoint starts as this same sentinel instance and only gets a real position from
        // getPolygonArea.
        placeholderPoint = PointF(-1f, -1f)
        labelPoint = placeholderPoint
        paint = Paint().also {
            it.isAntiAlias = true
        }
        imageBounds = RectF()
        path = Path()
        mCurrentPoint = PointF()
        matrixValues = FloatArray(9)
        mPointList = ArrayList()
        redoPoints = ArrayList()
        scaledPoints = ArrayList()
        unit = LengthUnit.m
        mode = EDIT_BORDER_LENGTH_MODE
        selectedIndex = -1
        lastBorderLength = -1.0f
        lengthScaleX = -1.0f
        lengthScaleY = -1.0f
        showLengthAll = true
        // Sizes are given in dp and turned into pixels, so hit areas keep their physical size
        // across screen densities.
        closeThreshold = dpToPx(20f).toFloat()
        pointRadius = dpToPx(6f).toFloat()
        pointStrokeWidth = dpToPx(2f).toFloat()
        pointColor = Color.parseColor("#0084ff")
        firstPointColor = Color.BLUE
        lineWidth = dpToPx(1f).toFloat()
        borderColor = Color.parseColor("#0084ff")
        selectedBorderColor = ContextCompat.getColor(context, R.color.color_ff3445)
        areaFillColor = Color.parseColor("#800B81F9")
        lengthTextSize = dpToPx(14f).toFloat()
        unselectedBorderColor = Color.WHITE
        areaTextSize = dpToPx(18f).toFloat()
        areaLabelColor = Color.parseColor("#ffc107")
    }

    /**
     * 撤销
     */
    fun undo() {
        if (mPointList.size > 0) {
            // The polygon is open again, so no edge stays selected for the points drawn next.
            mIsSelectBorder = false
            // On a closed polygon the first undo removes the placeholder and reopens it; later
            // undos remove vertices, newest first.
            redoPoints!!.add(mPointList.removeAt(mPointList.size - 1))
            listener?.onPointCountChanged(redoPoints!!.size, mPointList.size)
            invalidate()
        }
    }

    /**
     * 计算多边形面积
     */
    fun getPolygonArea(): Double {
        // Without a scale, rescale leaves no points, so the sum and the area are 0. Example: a 100
        // px square at scale 0.05 becomes (0,0), (5,0), (5,5), (0,5); the terms are 0, 25, 25 and
        // 0, so area = 0.5 * 50 = 25.
        rescale()
        var shoelaceSum = 0.0
        for ((i, cur) in scaledPoints!!.withIndex()) {
            val next = if (i == scaledPoints!!.size - 1) {
                scaledPoints!![0]
            } else scaledPoints!![i + 1]
            shoelaceSum += cur.x * next.y - next.x * cur.y
        }
        area = 0.5 * abs(shoelaceSum)
        // Drops the last entry, the placeholder while closed. The centroid below needs at least
        // one vertex, and a zero sa would give the label an infinite or NaN position.
        val polygonPoints = ArrayList<PointF>().also {
            for (i in 0 until mPointList.size - 1) {
                it.add(mPointList[i])
            }
        }
        // 计算多边形重心, 作为面积文字的位置
        val origin = polygonPoints[0]
        var sa = 0f
        var sx = 0f
        var sy = 0f
        // Vertices are taken relative to the first one to keep products small; sa sums twice the
        // signed area, and dividing by 3 * sa gives the centroid for either winding. Example:
        // (0,0), (100,0), (100,100), (0,100) gives sa = -20000 and sx = sy = -3000000, so the
        // label goes to (50, 50).
        var prev = polygonPoints.size - 1

        for (i in polygonPoints.indices) {
            val cur = polygonPoints[i]
            val p = polygonPoints[prev]
            prev = i
            val delta = (cur.x - origin.x) * (p.y - origin.y) - (cur.y - origin.y) * (p.x - origin.x)
            sa += delta
            sx += delta * (cur.x + p.x - origin.x * 2)
            sy += delta * (cur.y + p.y - origin.y * 2)
        }
        labelPoint = PointF(sx / (sa * 3) + origin.x, sy / (sa * 3) + origin.y)
        invalidate()
        return area
    }

    /**
     * 获取结果截图
     */
    val resultBitmap: Bitmap
        get() {
            // Renders the whole view, outline and labels included, then crops imageBounds' left
            // and top as an inset from every side.
            val bm: Bitmap? = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            if (bm != null) {
                val canvas = Canvas(bm)
                draw(canvas)
                canvas.setBitmap(null)
            }
            return Bitmap.createBitmap(
                bm!!,
                Math.round(imageBounds!!.left),
                Math.round(imageBounds!!.top),
                width - (2 * imageBounds!!.left).toInt(),
                height - (2 * imageBounds!!.top).toInt()
            )
        }

    private fun distance(a: PointF, b: PointF): Float {
        val x = a.x - b.x
        val y = a.y - b.y
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * The enum constant's name, so labels read like "5.00 m".
     */
    val unitTypeString: String get() = unit.toString()

    /**
     * 还原
     */
    fun redo() {
        // Restores the most recently undone entry, so if the placeholder was undone last, the
        // polygon closes again.
        if (redoPoints!!.size > 0) {
            mPointList.add(redoPoints!!.removeAt(redoPoints!!.size - 1))
            listener?.onPointCountChanged(redoPoints!!.size, mPointList.size)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable != null) {
            imageMatrix.getValues(matrixValues)
            // The touch area follows the view size, and is only set once a drawable exists.
            imageBounds?.right = width.toFloat()
            imageBounds?.bottom = height.toFloat()
        }
        // While a finger is down on an open polygon, draws its current position and a line to it
        // from the last vertex.
        if (isDrawing) {
            drawPoint(canvas, mCurrentPoint, pointColor)
            if (mPointList.size > 0) {
                paint!!.strokeWidth = lineWidth
                paint!!.style = Style.STROKE
                paint!!.color = borderColor
                canvas.drawLine(
                    mPointList[mPointList.size - 1].x,
                    mPointList[mPointList.size - 1].y,
                    mCurrentPoint.x,
                    mCurrentPoint.y,
                    paint!!
                )
            }
        }
        path?.reset()
        // The placeholder is skipped; path.close below draws the closing edge.
        for ((i, point) in mPointList.withIndex()) {
            if (i == 0) {
                path?.moveTo(point.x, point.y)
            } else if (point != placeholderPoint) {
                path?.lineTo(point.x, point.y)
            }
        }
        if (isClosed()) {
            path?.close()
            paint!!.style = Style.FILL
            paint!!.color = areaFillColor
            canvas.drawPath(path!!, paint!!)
        }
        paint?.style = Style.STROKE
        paint?.color = borderColor
        paint?.strokeWidth = lineWidth
        canvas.drawPath(path!!, paint!!)
        if (isClosed()) {
            if (mode == EDIT_BORDER_LENGTH_MODE && mIsSelectBorder) {
                // Edge selectedIndex runs from that vertex to the next one; index size - 2 is the
                // last real vertex, whose edge wraps to vertex 0.
                var point = mPointList[selectedIndex]
                var lastPoint =
                    if (selectedIndex == mPointList.size - 2) mPointList[0] else mPointList[selectedIndex + 1]
                paint?.color = selectedBorderColor
                paint?.strokeWidth = 3 * lineWidth
                canvas.drawLine(
                    point.x,
                    point.y,
                    lastPoint.x,
                    lastPoint.y,
                    paint!!
                )
            }
            // Points are rescaled on every draw so the labels follow the current vertices.
            rescale()
            if (scaledPoints!!.size > 0) {
                for ((i, cur) in mPointList.withIndex()) {
                    if (i < mPointList.size - 1) {
                        var scaledCur = scaledPoints!![i]
                        val scaledLast: PointF
                        val last: PointF
                        if (i == mPointList.size - 2) {
                            last = mPointList[0]
                            scaledLast = scaledPoints!![0]
                        } else {
                            scaledLast = scaledPoints!![i + 1]
                            last = mPointList[i + 1]
                        }
                        path?.reset()
                        // The text path runs from the edge's end vertex to its start, and
                        // drawTextOnPath lays text in that direction, with -10 lifting it off the
                        // line. hOffset centres it: a 200 px edge with 80 px of text starts it at
                        // 60 px.
                        path?.moveTo(last.x, last.y)
                        path?.lineTo(cur.x, cur.y)
                        paint?.color = if (mIsSelectBorder && i == selectedIndex) {
                            selectedBorderColor
                        } else {
                            unselectedBorderColor
                        }
                        paint?.textSize = lengthTextSize
                        paint?.style = Style.FILL_AND_STROKE
                        paint?.strokeWidth = 1f
                        Logger.info("mArea:$area, mShowLengthALL:$showLengthAll, ${i == selectedIndex}, ${!mIsSelectBorder}")
                        // Lengths show on every edge once area is set or showLengthAll is on;
                        // otherwise only on the edge at selectedIndex once its highlight is
                        // cleared, which is the edge last given a length.
                        if (area > 0 || showLengthAll || i == selectedIndex && !mIsSelectBorder) {
                            val length = distance(scaledCur, scaledLast)
                            val lengthWithUnit =
                                String.format(Locale.CHINA, "%.2f %s", length, unitTypeString)
                            val pathLength = distance(cur, last)
                            val textWidth = paint!!.measureText(lengthWithUnit)
                            val hOffset = 0.5f * (pathLength - textWidth)
                            canvas.drawTextOnPath(lengthWithUnit, path!!, hOffset, -10f, paint!!)
                        }
                    }
                }
            }
            // The area text is centred horizontally on labelPoint.
            if (area > 0) {
                paint?.color = areaLabelColor
                paint?.textSize = areaTextSize
                paint?.style = Style.FILL_AND_STROKE
                paint?.strokeWidth = 1f
                val textWithUnit =
                    String.format(Locale.CHINA, "%.2f %s", area, unitTypeString)
                val textWidth = paint!!.measureText(textWithUnit)
                val x = labelPoint!!.x - textWidth / 2
                val y = labelPoint!!.y
                canvas.drawText(textWithUnit, x, y, paint!!)
                // A half-size "2" follows the text as a superscript: ascents are negative, so y +
                // baseline0 - baseline1 raises it. With ascents -20 and -10 it sits 10 px higher,
                // its top level with the big text's top.
                val square = "2"
                val baseline0 = paint!!.fontMetrics.ascent
                paint!!.textSize = areaTextSize / 2
                val baseline1 = paint!!.fontMetrics.ascent
                canvas.drawText(square, labelPoint!!.x + textWidth / 2, y + baseline0 - baseline1, paint!!)
            }
        } else {
            // An open polygon shows its vertices, the first in its own colour because lifting near
            // it closes the shape.
            for ((i, point) in mPointList.withIndex()) {
                drawPoint(canvas, point, if (i == 0) firstPointColor else pointColor)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // After an area is computed the shape is frozen and the image view gets every event.
        if (area > 0) {
            return super.onTouchEvent(event)
        } else if (1 == event.pointerCount) {
            mCurrentPoint.set(event.x, event.y)
            if (imageBounds!!.contains(mCurrentPoint.x, mCurrentPoint.y)) {
                when (event.actionMasked) {
                    // Only the first vertex is placed on touch down; later ones are placed on
                    // lift. Moves fall through to invalidate, so the rubber-band line tracks the
                    // finger.
                    MotionEvent.ACTION_DOWN -> {
                        if (!isClosed()) {
                            isDrawing = true
                            selectedIndex = -1
                            if (mPointList.size == 0) {
                                mPointList.add(PointF(mCurrentPoint.x, mCurrentPoint.y))
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (isClosed()) {
                            // A tap selects edge i when it is nearer than the edge's length to
                            // both ends and under 20 px from its line; dToLine is the cross
                            // product over the edge length. The first matching edge wins, and an
                            // edge under 0.01 px on both axes keeps dToLine 0 and matches on the
                            // end checks alone.
                            var i = 0
                            while (i < mPointList.size - 1) {
                                val p = mPointList[i]
                                val pNext =
                                    if (i == mPointList.size - 2) mPointList[0] else mPointList[i + 1]
                                if (mode == EDIT_BORDER_LENGTH_MODE) {
                                    val length = distance(p, pNext)
                                    val toP = distance(p, mCurrentPoint)
                                    val toPNext = distance(pNext, mCurrentPoint)
                                    if (toP < length && toPNext < length) {
                                        val dy = pNext.y - p.y
                                        val dx = pNext.x - p.x
                                        var dToLine = 0.0
                                        if (!(0.01f > abs(dy) && 0.01f > abs(dx))) {
                                            val k = dy * (mCurrentPoint.x - p.x) - dx * (mCurrentPoint.y - p.y)
                                            dToLine = k / sqrt((dy * dy + dx * dx).toDouble())
                                        }
                                        if (20.0 <= abs(dToLine)) {
                                            i++
                                            continue
                                        }
                                        // With no listener set, the loop stops and nothing is
                                        // selected.
                                        listener?.apply {
                                            mIsSelectBorder = true
                                            selectedIndex = i
                                            onBorderClicked(i)
                                        } ?: break
                                        break
                                    } else {
                                        i++
                                        continue
                                    }
                                }
                                break
                            }
                        } else {
                            var add = true
                            // With three or more vertices, lifting within closeThreshold of the
                            // first vertex closes the polygon instead of adding a point.
                            if (2 < mPointList.size) {
                                val firstPoint = mPointList[0]
                                val distanceToFirst = distance(mCurrentPoint, firstPoint)
                                if ((closeThreshold > distanceToFirst)) {
                                    mPointList.add(placeholderPoint!!)
                                    redoPoints!!.clear()
                                    listener?.onPointCountChanged(redoPoints!!.size, mPointList.size)
                                    add = false
                                }
                            } else {
                                // With one or two vertices, a lift under 10 px from the first
                                // vertex adds nothing, so the tap that placed the first vertex on
                                // touch down does not add a second one at the same spot.
                                val firstPoint = mPointList[0]
                                add = 10f <= distance(firstPoint, mCurrentPoint)
                            }
                            if (add) {
                                mPointList.add(PointF(mCurrentPoint.x, mCurrentPoint.y))
                                redoPoints?.clear()
                                listener?.onPointCountChanged(redoPoints!!.size, mPointList.size)
                            }
                            // Ends the rubber-band line until the next touch down.
                            isDrawing = false
                        }
                    }
                }
                invalidate()
                return true
            } else {
                return super.onTouchEvent(event)
            }
        } else {
            return super.onTouchEvent(event)
        }
    }

    /**
     * 设置选中线段的实际长度
     */
    fun setLastBorderLengthInPhysicWord(borderLength: Float) {
        // Needs an edge chosen by a tap first. The scale then applies to every edge: with a 100 px
        // edge given 5, a 300 px edge reads 15.00.
        mode = EDIT_BORDER_LENGTH_MODE
        lastBorderLength = borderLength
        val firstPoint = mPointList[selectedIndex]
        val lastPoint =
            if (selectedIndex == mPointList.size - 2) mPointList[0] else mPointList[selectedIndex + 1]
        val d = distance(firstPoint, lastPoint)
        this.lengthScaleX = borderLength / d
        // Both axes get the same factor, borderLength / d; e.g. a 100 px edge set to 5 gives 0.05
        // on x and y, also for an exactly horizontal or vertical edge.
        this.lengthScaleY = borderLength / d
        lastSelectedIndex = selectedIndex
        // Removing the highlight lets onDraw show this edge's length even with showLengthAll off.
        mIsSelectBorder = false
        invalidate()
    }

    /**
     * Puts the closed polygon's points on screen into the given length's unit at the scale that
     * length set, so that the area and the lengths follow the shape shown, also after an undo;
     * empty until a length is given.
     */
    private fun rescale() {
        scaledPoints = ArrayList()
        if (lengthScaleX < 0) return
        // Skips the last entry, the placeholder while closed, so index i here matches vertex i of
        // mPointList.
        for (i in 0 until mPointList.size - 1) {
            mPointList[i].also {
                scaledPoints!!.add(
                    PointF(
                        it.x * this.lengthScaleX,
                        it.y * this.lengthScaleY
                    )
                )
            }
        }
    }

    private fun interpolateY(x1: Float, x2: Float, k1: Float, y1: Float): Float =
        y1 - (x1 - x2) * k1

    /**
     * Without a listener, edge taps select nothing.
     */
    fun setOnBorderClickListener(listener: OnBorderClickListener?) {
        this.listener = listener
    }

    /**
     * Takes effect on the next draw, as no redraw is requested here.
     */
    fun setShowLengthAll(showLengthAll: Boolean) {
        this.showLengthAll = showLengthAll
    }

    /**
     * Changes only the label suffix on the next draw; values are not converted.
     */
    fun setUnit(unit: LengthUnit?) {
        this.unit = unit
    }

    interface OnBorderClickListener {
        fun onBorderClicked(borderIndex: Int)
        /**
         * redoSize is the redo stack size and undoSize the entry count of mPointList, placeholder
         * included; called after each add, close, undo, redo and reset.
         */
        fun onPointCountChanged(redoSize: Int, undoSize: Int)
    }

    enum class LengthUnit {
        /**
         * Only the constant's name is used, as the label suffix.
         */
        mm, cm, m, km
    }

    companion object {
        /**
         * 编辑边长模式
         */
        private const val EDIT_BORDER_LENGTH_MODE = 0
    }
}
