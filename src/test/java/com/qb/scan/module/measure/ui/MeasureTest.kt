/*
 * Exercises the measure hub opened from Home's measure button: area drawing on a photo, the angle
 * dial, AR distance, and ARCore's download and install. hub() launches as a fresh device id, gets
 * past the privacy dialog and the paywall, and follows to TakePhotoMeasureActivity. Camera shots,
 * the angle and ARCore's answers are set through system properties that settingsBack() clears
 * after each test. Polygon taps go to PolygonView as down and up events with a frame drawn after
 * each, and dialogs, popups and downloads are driven the way the host would drive them. The click
 * guards of the app and of PictureSelector are waited out with AppDriver.pause() or a one-second
 * sleep.
 */
package com.qb.scan.module.measure.ui

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.util2.MmkvStore
import com.dravidor.pay.ChoosePayActivity
import com.luck.lib.camerax.widget.MeasureAngleView
import com.luck.picture.lib.utils.DoubleUtils
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import com.qb.scan.module.home.ui.MainActivity
import com.qb.scan.widget.PolygonView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import render.ArSessionManager
import java.io.File
import java.net.URL

/** J23-J26: the measure hub from Home; area, angle and AR distance, with ARCore's install. */
@RunWith(RobolectricTestRunner::class)
class MeasureTest : AppTest() {
    /**
     * Read on each use, so it is the Application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * PictureSelector ignores a second camera start within 600 ms of elapsedRealtime, which each
     * test starts afresh; a new process starts with no last start.
     */
    @Before
    fun newProcess() {
        // The static lastClickTime of DoubleUtils outlives a test in the JVM; zeroing it through
        // reflection lets the first camera start of each test through.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** The camera, ARCore and the device's position are this test's; the next starts afresh. */
    @After
    fun settingsBack() {
        // These are the properties that cameraShoots and the ARCore tests set; a value left over
        // would change the next test's shot or ARCore answer.
        listOf("scan.camera.picture", "scan.camera.angle", "scan.arcore.availability", "scan.arcore.camera")
            .forEach { System.clearProperty(it) }
        // The AR session manager is a singleton object, so its session is released here rather
        // than carried into another test.
        ArSessionManager.release()
    }

    /** Launches (agreeing, the first time) as a new user and opens the hub from Home's measure button. */
    private fun hub(deviceId: String, paid: Boolean, camera: Boolean = true): Activity {
        // The paid mark goes to the server before the launch, which asks about this device id.
        if (paid) AppDriver.server.markPaid(deviceId, 0)
        MmkvStore.putValue("DEVICE_ID", deviceId)
        AppDriver.start(AppDriver.launcher())
        // Safe calls, because the dialog is tapped only if one is showing.
        AppDriver.dialog()?.findViewById<View>(R.id.tvAgree)?.performClick()
        var main = AppDriver.follow()
        // A user without access lands on the paywall after agreeing; closing it leads to the main
        // screen, so both paid and unpaid users reach MainActivity.
        if (main is ChoosePayActivity) {
            main.findViewById<View>(R.id.choosePayCloseTv).performClick()
            main = AppDriver.follow()
        }
        assertTrue(main is MainActivity)
        // With camera = false the permission is left ungranted, so a tile asks for it as in
        // aTileOpensOnceTheCameraIsAllowed.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.homeMeasureBGV).performClick()
        return AppDriver.follow().also { assertTrue(it is TakePhotoMeasureActivity) }
    }

    /** What the camera shoots next: a white picture, with the angle measured on it. */
    private fun cameraShoots(angle: Int = 0) {
        // The shot is a 400 x 400 white JPEG at quality 90 in the cache folder, and its path goes
        // into scan.camera.picture.
        val file = File(app.cacheDir, "shot.jpg")
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        System.setProperty("scan.camera.picture", file.absolutePath)
        // The angle defaults to 0; angleShownOverThePictureAndSaved sets 60 and then 120 and reads
        // the same value back from the dial.
        System.setProperty("scan.camera.angle", angle.toString())
    }

    /** A frame of the view, drawn as the host draws the window. */
    private fun draw(view: View) = view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))

    /** The distance entry ignores a touch within a second of the last one (real time), so wait it out. */
    private fun openDistance(hub: Activity) {
        // One second of real time passes the distance entry's guard; a shorter wait would drop the
        // tap.
        Thread.sleep(1000)
        AppDriver.tap(hub.findViewById(R.id.clMeasureDistance))
    }

    /** Lays the view out alone at an exact size and draws it once. */
    private fun lay(view: View, width: Int, height: Int) {
        // EXACTLY specs fix the size whatever the view asks for, so lay(polygon, 300, 300) gives a
        // 300 x 300 view to tap in.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        draw(view)
    }

    /**
     * Taps the view at a point in its own coordinates, unlike AppDriver.tap, which clicks a shown
     * control.
     */
    private fun tap(view: View, x: Float, y: Float) {
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up at the same point make one tap; each event is recycled after it is
            // dispatched.
            MotionEvent.obtain(0, 0, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
            // A frame is drawn after each event, as the host draws between touches.
            draw(view)
        }
    }

    /** Taps the polygon's edge at (x, y) and gives its real length, and unit, in the dialog that asks. */
    private fun giveEdge(polygon: PolygonView, x: Float, y: Float, length: String, unit: Int? = null) {
        tap(polygon, x, y)
        // The edge tap opens the length dialog; the !! fails the test if the tap missed the edge.
        val dialog = AppDriver.dialog()!!
        dialog.findViewById<EditText>(R.id.etLength).setText(length)
        if (unit != null) {
            val label = dialog.findViewById<View>(R.id.tvUnit)
            // Waits until the unit label has been laid out before tapping it, since the unit popup
            // opens from it.
            AppDriver.idleUntil { label.width > 0 }
            AppDriver.tap(label)
            // The unit list sits in the most recent popup window, so it is looked up there and not
            // in the dialog.
            val units = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvUnit)
            // The list binds its rows on later looper passes, so the looper runs until the row at
            // the unit position exists.
            AppDriver.idleUntil { units.findViewHolderForAdapterPosition(unit) != null }
            units.findViewHolderForAdapterPosition(unit)!!.itemView.performClick()
        }
        AppDriver.tap(dialog.findViewById(R.id.tvSure))
        // The dialog closes after the confirm tap even when the length is then ignored, as with
        // 1000 in areaOfADrawnSquareFromOneGivenEdge.
        assertFalse(dialog.isShowing)
    }

    /** The area screen opened from the hub for a shot photo, with its picture drawn. */
    private fun areaScreen(deviceId: String): Pair<Activity, PolygonView> {
        cameraShoots()
        // Area is opened by an unpaid user; hub() closes the paywall for that user on the way in.
        AppDriver.tap(hub(deviceId, paid = false).findViewById(R.id.clMeasureArea))
        val area = AppDriver.follow()
        assertTrue(area is MeasureAreaResultActivity)
        val polygon = area.findViewById<PolygonView>(R.id.polygonView)
        // The picture is loaded asynchronously; taps before it has a drawable would land on an
        // empty view.
        AppDriver.idleUntil { polygon.drawable != null }
        // One frame is drawn with the picture, so the polygon is laid over the image before the
        // first tap.
        draw(polygon)
        return area to polygon
    }

    /**
     * The album entry the app inserted last is the last insert into the external images table; its
     * DISPLAY_NAME is returned.
     */
    private fun lastAlbumName() = shadowOf(app.contentResolver).insertStatements
        .last { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        .contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME)

    @Test
    fun areaOfADrawnSquareFromOneGivenEdge() {
        // Area is not gated: a user without access skips the paywall and measures.
        val (area, polygon) = areaScreen("measure-area")
        // A 200 px square, closed by tapping its first corner again.
        for ((x, y) in listOf(50f to 50f, 250f to 50f, 250f to 250f, 50f to 250f, 50f to 50f)) tap(polygon, x, y)
        // Tapping the first corner again closes the square, and the step text moves on to asking
        // for an edge.
        assertTrue(polygon.isClosed())
        assertEquals("步骤2：请点击多边形任意一边，输入实际边长", area.findViewById<TextView>(R.id.tvStep).text)

        // A length of 1000 is not taken as the edge's length, so calculating next toasts a request
        // to pick an edge.
        giveEdge(polygon, 150f, 50f, "1000")
        AppDriver.tap(area.findViewById(R.id.tvCalculate))
        assertEquals("请点击多边形的任意一边", ShadowToast.getTextOfLatestToast())

        // The same top edge is given 50 with the unit at list position 2, whose symbol shows in
        // the result as "m".
        giveEdge(polygon, 150f, 50f, "50", unit = 2)
        // Two undos and another fourth corner: the area is the shape's on the screen, at the edge's scale.
        repeat(2) { area.findViewById<View>(R.id.llRevoke).performClick() }
        // After the two undos the corners are (50,50), (250,50) and (250,250); (150,250) is added
        // and (50,50) closes the shape again.
        for ((x, y) in listOf(150f to 250f, 50f to 50f)) tap(polygon, x, y)
        assertEquals("步骤3：点击[计算]按钮计算面积", area.findViewById<TextView>(R.id.tvStep).text)
        // The pause gets past both click guards before the calculate tap.
        AppDriver.pause()
        AppDriver.tap(area.findViewById(R.id.tvCalculate))
        val detail = AppDriver.follow()
        assertTrue(detail is MeasureAreaResultDetailActivity)
        assertTrue(area.isFinishing)
        // The shape is a trapezoid with parallel sides of 200 px and 100 px, 200 px apart: (200 +
        // 100) / 2 × 200 = 30000 px². The 200 px top edge is 50, or 0.25 per px, so the area is
        // 30000 × 0.0625 = 1875.00.
        assertEquals("1875.00 m", detail.intent.getStringExtra("areaResult"))
        val marked = File(detail.intent.getStringExtra("filePath")!!)
        // The marked picture is written to the app's external Documents folder, and the detail
        // screen gets its path.
        assertEquals(app.getExternalFilesDir("Documents"), marked.parentFile)
        assertTrue(marked.length() > 0)
        assertEquals("面积：1875.00 m²", detail.findViewById<TextView>(R.id.tvAreaResult).text.toString())

        AppDriver.idleUntil { detail.findViewById<ImageView>(R.id.ivAreaResult).drawable != null }
        detail.findViewById<View>(R.id.llSave).performClick()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // The album entry is named with the marked file's absolute path, not only its file name.
        assertEquals(marked.absolutePath, lastAlbumName())

        // Reset goes back to the area screen for a new drawing and finishes the detail screen.
        detail.findViewById<View>(R.id.llReset).performClick()
        assertTrue(AppDriver.follow() is MeasureAreaResultActivity)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun areaNeedsAClosedPolygonAndALength() {
        val (area, polygon) = areaScreen("measure-area-steps")
        // Waits out the click guards, taps the control, and returns the toast it raised, or null;
        // the toast is then reset so a later null means no new toast.
        fun click(id: Int): CharSequence? {
            AppDriver.pause()
            AppDriver.tap(area.findViewById(id))
            return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
        }
        assertEquals("请先用手指划出闭合的多边形", click(R.id.tvCalculate))
        // Three corners are not yet a closed polygon, so calculate asks for the first point to be
        // joined.
        for ((x, y) in listOf(50f to 50f, 250f to 50f, 250f to 250f)) tap(polygon, x, y)
        assertEquals("请用手指连接第一个点，让多边形闭合", click(R.id.tvCalculate))
        // Undo raises no toast and drops the last corner, which leaves two.
        assertNull(click(R.id.llRevoke))
        assertEquals(2, polygon.getPointCount())
        // With two points there is one edge, and auto-close refuses to close fewer than two edges.
        assertEquals("绘制的边需大于或等于2条", click(R.id.llAutoClose))
        // The third corner is put back, which makes two edges; auto-close then closes the triangle
        // without a toast.
        tap(polygon, 250f, 250f)
        assertNull(click(R.id.llAutoClose))
        assertTrue(polygon.isClosed())
        // A second auto-close on a closed polygon only toasts that it is already closed.
        assertEquals("绘制的图形已闭合", click(R.id.llAutoClose))
        assertEquals("请点击多边形的任意一边", click(R.id.tvCalculate))

        // Cleared, the drawing starts again from step 1 and a new square again asks for an edge.
        assertNull(click(R.id.llClear))
        assertEquals(0, polygon.getPointCount())
        // Clearing an empty drawing toasts the same request as calculating with no polygon.
        assertEquals("请先用手指划出闭合的多边形", click(R.id.llClear))
        for ((x, y) in listOf(50f to 50f, 250f to 50f, 250f to 250f, 50f to 250f, 50f to 50f)) tap(polygon, x, y)
        assertEquals("步骤2：请点击多边形任意一边，输入实际边长", area.findViewById<TextView>(R.id.tvStep).text)
        // The top edge of the new square is picked, which opens the length dialog.
        tap(polygon, 150f, 50f)
        // Confirming with an empty field toasts the request for a length and keeps the dialog
        // open.
        AppDriver.tap(AppDriver.dialog()!!.findViewById(R.id.tvSure))
        assertEquals("请输入实际长度", ShadowToast.getTextOfLatestToast())
        assertTrue(AppDriver.dialog()!!.isShowing)
        // A lone "." is no number either.
        ShadowToast.reset()
        // The field is set directly and not typed, so a lone "." is checked as a whole value.
        AppDriver.dialog()!!.findViewById<EditText>(R.id.etLength).setText(".")
        AppDriver.tap(AppDriver.dialog()!!.findViewById(R.id.tvSure))
        assertEquals("请输入实际长度", ShadowToast.getTextOfLatestToast())
        assertTrue(AppDriver.dialog()!!.isShowing)
    }

    @Test
    fun anEdgeLeftSelectedIsDroppedWhenTheCornersAreUndone() {
        val (area, polygon) = areaScreen("measure-area-undo")
        // A closed square; its last edge runs from (50,250) back to (50,50), and (50,150) lies on
        // it.
        for ((x, y) in listOf(50f to 50f, 250f to 50f, 250f to 250f, 50f to 250f, 50f to 50f)) tap(polygon, x, y)
        // The last edge, the left one, is picked and given a length out of range, which is ignored.
        giveEdge(polygon, 50f, 150f, "1000")
        // The closing and the last corner undone, the three left are closed as a triangle.
        repeat(2) { area.findViewById<View>(R.id.llRevoke).performClick() }
        // Pauses for the click guards, since the undo clicks above were performed directly and not
        // through the driver.
        AppDriver.pause()
        AppDriver.tap(area.findViewById(R.id.llAutoClose))
        draw(polygon)
        assertTrue(polygon.isClosed())
        // The closed triangle is back at the step that asks for an edge, so the left edge picked
        // earlier no longer counts as chosen.
        assertEquals("步骤2：请点击多边形任意一边，输入实际边长", area.findViewById<TextView>(R.id.tvStep).text)
    }

    @Test
    fun aPolygonClearedAfterItsAreaTakesNewCorners() {
        // The view is built alone on a themed context, with no activity, and given a blank 300 x
        // 300 bitmap.
        val polygon = PolygonView(ContextThemeWrapper(app, R.style.Theme_Scanandroid))
        polygon.setImageBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))
        // Every edge picked is given as 2 long.
        polygon.setOnBorderClickListener(object : PolygonView.OnBorderClickListener {
            // Each border click answers at once with a length of 2, in place of the dialog a
            // screen would show.
            override fun onBorderClicked(borderIndex: Int) = polygon.setLastBorderLengthInPhysicWord(2f)
            override fun onPointCountChanged(redoSize: Int, undoSize: Int) {}
        })
        lay(polygon, 300, 300)
        // Five taps close the 200 px square, and the sixth, at (150,50), picks its top edge.
        for ((x, y) in listOf(50f to 50f, 250f to 50f, 250f to 250f, 50f to 250f, 50f to 50f, 150f to 50f)) tap(polygon, x, y)
        // The top edge is 200 px for a length of 2, or 0.01 per px, so the 40000 px² square gives
        // 40000 × 0.0001 = 4.
        assertEquals(4.0, polygon.getPolygonArea(), 1e-4)
        polygon.reset()
        for ((x, y) in listOf(50f to 50f, 250f to 50f)) tap(polygon, x, y)
        // After reset the view takes corners again: two taps give two points.
        assertEquals(2, polygon.getPointCount())
    }

    @Test
    fun theAngleDialIsCenteredInAViewNarrowerThanTheScreen() {
        val dial = MeasureAngleView(app)
        // Half the screen's width makes the view narrower than the screen, so the dial's centre is
        // the view's centre and not the screen's.
        val side = app.resources.displayMetrics.widthPixels / 2
        lay(dial, side, side)
        // Straight above the view's middle.
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, side / 2f, 10f, 0).also { dial.dispatchTouchEvent(it) }.recycle()
        draw(dial)
        // A touch straight above the centre selects 90 degrees.
        assertEquals(90, dial.getSelectAngle())
    }

    @Test
    fun aTileOpensOnceTheCameraIsAllowed() {
        cameraShoots()
        // Camera permission is left ungranted so that the tile has to ask first.
        val hub = hub("measure-allow", paid = false, camera = false)
        AppDriver.tap(hub.findViewById(R.id.clMeasureArea))
        // The system asks; the user allows the camera.
        var asked: ShadowActivity.PermissionsRequest? = null
        // The request is recorded on the hub's shadow; the looper runs until one appears.
        AppDriver.idleUntil { asked = shadowOf(hub).lastRequestedPermission; asked != null }
        // Requesting permissions starts the system's permission activity, which Robolectric
        // records as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The grant is set on the Application, and the result is then passed to the hub as the
        // system would pass it.
        hub.onRequestPermissionsResult(asked!!.requestCode, asked!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(AppDriver.follow() is MeasureAreaResultActivity)
    }

    @Test
    fun angleShownOverThePictureAndSaved() {
        cameraShoots(angle = 60)
        AppDriver.tap(hub("measure-angle", paid = false).findViewById(R.id.clMeasureAngle))
        val result = AppDriver.follow()
        assertTrue(result is MeasureAngleResultActivity)
        val angleView = result.findViewById<MeasureAngleView>(R.id.measureAngleView)
        AppDriver.idleUntil { result.findViewById<ImageView>(R.id.ivMeasureAngle).drawable != null }
        draw(angleView)
        // The dial shows the angle set for this shot, once the picture is loaded and a frame
        // drawn.
        assertEquals(60, angleView.getSelectAngle())

        AppDriver.tap(result.findViewById(R.id.llSave))
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // The saved copy is named with the prefix, digits and the .jpg extension.
        assertTrue(lastAlbumName().matches(Regex("SCAN_IMG_\\d+\\.jpg")))

        // The next shot's angle is set before reset, because reset takes a new picture.
        cameraShoots(angle = 120)
        AppDriver.pause()
        // Reset opens a fresh result screen for the new shot and finishes the current one.
        AppDriver.tap(result.findViewById(R.id.llReset))
        val again = AppDriver.follow()
        assertTrue(again is MeasureAngleResultActivity)
        assertTrue(result.isFinishing)
        val angleAgain = again.findViewById<MeasureAngleView>(R.id.measureAngleView)
        AppDriver.idleUntil { again.findViewById<ImageView>(R.id.ivMeasureAngle).drawable != null }
        draw(angleAgain)
        assertEquals(120, angleAgain.getSelectAngle())
    }

    @Test
    fun theDistanceEntryIsHiddenByTheConfigAndOnHonor() {
        // Reads the distance entry's visibility on a given hub.
        val entry = { hub: Activity -> hub.findViewById<View>(R.id.clMeasureDistance).visibility }
        assertEquals(View.VISIBLE, entry(hub("measure-shown", paid = true)))
        // With this manufacturer the entry is hidden; the screen is started directly, since the
        // hub's own layout decides the entry.
        ShadowBuild.setManufacturer("HONOR")
        assertEquals(View.GONE, entry(AppDriver.start(TakePhotoMeasureActivity::class.java)))
        // The manufacturer is set back before the server's flag is tested.
        ShadowBuild.setManufacturer("Google")
        // The server's hidden attribute hides the entry for users whose launch reads it; the area
        // tile stays visible.
        AppDriver.server.setAttribute("hidden", "true")
        try {
            val hub = hub("measure-hidden", paid = true)
            assertEquals(View.GONE, entry(hub))
            assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.clMeasureArea).visibility)
        } finally {
            // The server is shared by every test in the JVM, so the flag is restored even if an
            // assertion fails.
            AppDriver.server.setAttribute("hidden", "false")
        }
    }

    @Test
    fun distanceIsGatedForAUserWithoutAccess() {
        hub("measure-distance-unpaid", paid = false).let(::openDistance)
        val paywall = AppDriver.follow()
        assertTrue(paywall is ChoosePayActivity)
        // From the distance entry the paywall gets 1, where a launch from the splash gives 0.
        assertEquals(1, paywall.intent.getIntExtra("from", -1))
    }

    @Test
    fun distanceMeasuredBetweenTwoPlacedPoints() {
        hub("measure-distance", paid = true).let(::openDistance)
        val ruler = AppDriver.follow()
        assertTrue(ruler is MeasureDistanceActivity)
        // The GL surface's frames are driven by hand here, one updateFrame() per renderer frame.
        val surface = ruler.findViewById<MeasureDistanceSurface>(R.id.glSurface)
        val distance = ruler.findViewById<TextView>(R.id.tvDistance)
        val step = ruler.findViewById<TextView>(R.id.tvStep)
        // The renderer's frames: each one updates the session and takes a queued tap.
        fun addPoint() {
            // A frame first, so the session is tracking when the plus button is tapped.
            surface.updateFrame()
            assertTrue(surface.isTracking)
            AppDriver.tap(ruler.findViewById(R.id.ivAddPoint))
            // A second frame takes the tap the button queued and places the point.
            surface.updateFrame()
            // The pause lets the next tap past the click guards.
            AppDriver.pause()
        }
        assertEquals("第一步：点击+号设置测量起点", step.text.toString())
        addPoint()
        assertEquals("第二步：移动手机，点击+号设置测量终点", step.text.toString())
        // The device is moved 10 cm to the right before the second point.
        System.setProperty("scan.arcore.camera", "0.1,0,0")
        addPoint()
        assertEquals(View.VISIBLE, distance.visibility)
        assertEquals("测出的距离：10.00cm", distance.text.toString())
        assertEquals(View.GONE, step.visibility)

        // Clear hides the distance result; Back finishes the ruler screen.
        AppDriver.tap(ruler.findViewById(R.id.llClear))
        assertEquals(View.GONE, distance.visibility)
        AppDriver.tap(ruler.findViewById(R.id.llBack))
        assertTrue(ruler.isFinishing)
    }

    /**
     * The host's download service answering queries as a device does, every column also readable
     * with getInt (Robolectric's cursor reads only the status that way).
     */
    @Implements(DownloadManager::class)
    class DeviceDownloadManager : ShadowDownloadManager() {
        /**
         * Builds a six-column MatrixCursor from the parent's rows, so every column, and not only
         * the status, can be read with getInt or getLong.
         */
        @Implementation
        override fun query(query: DownloadManager.Query): Cursor {
            val columns = arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_URI,
                DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val rows = MatrixCursor(columns)
            super.query(query).use { found ->
                while (found.moveToNext()) {
                    // Each id from the parent's cursor is looked up to get its request's fields.
                    val request = shadowOf(getRequest(found.getLong(found.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))))
                    // The row holds the request's live values at query time, so later changes to
                    // status or bytes show up in the next query.
                    rows.addRow(arrayOf(request.id, request.status, request.uri, request.destination, request.totalSize, request.bytesSoFar))
                }
            }
            return rows
        }
    }

    @Test
    @Config(shadows = [DeviceDownloadManager::class])
    fun arCoreIsDownloadedAndInstalledWhenTheCheckerSaysSo() {
        // The availability check reports ARCore as supported but not installed, which leads to the
        // install dialog.
        System.setProperty("scan.arcore.availability", "SUPPORTED_NOT_INSTALLED")
        val hub = hub("measure-arcore", paid = true)
        openDistance(hub)
        val dialog = AppDriver.dialog()!!
        // Confirming starts the download and shows the dialog's progress bar.
        AppDriver.tap(dialog.findViewById(R.id.tvSure))
        val progress = dialog.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)

        // The host's download service fetches the package at the config's arcore_url.
        val downloads = app.getSystemService(DownloadManager::class.java)
        // The single queued download is the ARCore package; its id is read from the first row.
        val id = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(downloads).getRequest(id))
        assertEquals(AppDriver.server.url("files/arcore.apk"), request.uri.toString())
        // Stands in for the system's download service: the package is fetched from the server and
        // written to the request's destination.
        val bytes = URL(request.uri.toString()).readBytes()
        val target = File(request.destination.path!!)
        target.parentFile!!.mkdirs()
        target.writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        // Half the bytes are reported while running, so size / 2 over size makes the dialog's
        // progress 50.
        request.bytesSoFar = bytes.size / 2L
        request.status = DownloadManager.STATUS_RUNNING
        // Observers of the downloads URI are notified so the dialog queries again and updates its
        // bar.
        app.contentResolver.notifyChange(Uri.parse("content://downloads/my_downloads"), null)
        AppDriver.idleUntil { progress.progress == 50 }
        // The dialog stays open while the download runs.
        assertTrue(dialog.isShowing)
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.contentResolver.notifyChange(Uri.parse("content://downloads/my_downloads"), null)
        // The complete broadcast carries the download's id and leads the app to start the install.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        var install: Intent? = null
        // The install intent is started on the looper after the broadcast, so the looper runs
        // until it appears.
        AppDriver.idleUntil { install = shadowOf(app).nextStartedActivity; install != null }
        assertFalse(dialog.isShowing)
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The package is offered through the app's FileProvider authority as a content URI for the
        // written file.
        assertEquals(FileProvider.getUriForFile(app, "com.jinyingad.wzsmdsa.fileprovider", target), install!!.data)
    }

    @Test
    fun anUnsupportedDeviceIsToldSo() {
        // With a device that cannot run ARCore, the distance entry only toasts and starts nothing.
        System.setProperty("scan.arcore.availability", "UNSUPPORTED_DEVICE_NOT_CAPABLE")
        hub("measure-unsupported", paid = true).let(::openDistance)
        assertEquals("当前设备不支持此功能", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
