/*
 * Builds GradientDrawable backgrounds from a fill color, a stroke and optional corner radii.
 * ShapeType maps each choice to GradientDrawable's shape constant.
 */
package app.util2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.util.density

object ShapeDrawableFactory {
    fun createShapeDrawable(
        mContext: Context?,
        shape: ShapeType,
        fillColor: Int,
        strokeColor: Int,
        strokeWidth: Float,
        roundRadius: FloatArray?
    ): GradientDrawable {
        val shapeDrawable = GradientDrawable()
        shapeDrawable.setColor(fillColor)
        // A null array leaves no per-corner radii. Otherwise GradientDrawable reads eight values:
        // an x and a y radius for each corner.
        shapeDrawable.cornerRadii = roundRadius
        // The width is scaled by the display density, and a positive width that truncates to zero
        // becomes 1 px. For example, 0.3 at density 2 gives 0.6, which truncates to 0, so 1 is
        // used. A zero or negative width sets a zero-width stroke.
        if (strokeWidth <= 0) {
            shapeDrawable.setStroke(0, strokeColor)
        } else {
            val strokeWidthInt = (density * strokeWidth).toInt()
            shapeDrawable.setStroke(if (strokeWidthInt > 0) strokeWidthInt else 1, strokeColor)
        }
        shapeDrawable.shape = shape.typeValue
        return shapeDrawable
    }

    enum class ShapeType(val typeValue: Int) {
        RECTANGLE(GradientDrawable.RECTANGLE),
        OVAL(GradientDrawable.OVAL),
        LINE(GradientDrawable.LINE);
    }
}
