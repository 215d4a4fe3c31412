/*
 * Reads the app context's display metrics for screen size, density and dp/px conversion. The
 * conversions add 0.5 before truncating, so 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
 * truncates to 26px.
 */
package app.util

import com.qb.scan.App

// 获取屏幕尺寸
val screenSize: String
    get() = "${App.getContext().resources.displayMetrics.widthPixels}X${App.getContext().resources.displayMetrics.heightPixels}"

// dp转px
fun dpToPx(dp: Float): Int {
    val scale: Float = App.getContext().resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

// 获取屏幕密度
val density: Float
    get() = App.getContext().resources.displayMetrics.density / 1.0f

// 获取屏幕高度
val screenHeight: Int
    get() = App.getContext().resources.displayMetrics.heightPixels

// 获取屏幕宽度
val screenWidth: Int
    get() = App.getContext().resources.displayMetrics.widthPixels

// px转dp
fun pxToDp(px: Float): Int {
    val scale: Float = App.getContext().resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}
