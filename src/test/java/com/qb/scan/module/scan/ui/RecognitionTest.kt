/*
 * Drives the recognition flow end to end under Robolectric with native graphics. Each test signs a
 * device in through the launcher, taps a Home or camera-tab entry, and follows the started
 * activities to the crop screen and then to a result screen or the paywall. A @Before step writes
 * a 400x300 JPEG to a temporary file and publishes its path in the system property
 * scan.camera.picture. It also grants the camera permission and resets the picture selector's
 * click guard, so every test enters the camera path the same way. The helpers chain: main signs
 * in, shoot opens the crop screen, recognise taps the button and returns the next activity, and
 * texts or picture wait for the result to render.
 */
package com.qb.scan.module.scan.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Images.Media
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.MmkvStore
import com.dravidor.pay.ChoosePayActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import com.qb.scan.module.home.ui.MainActivity
import com.qb.scan.module.pictureselector.ui.ChoosePictureActivity
import me.pqpo.smartcropperlib.view.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * J6-J16: from Home's entries and the camera tab through the camera (its stand-in hands back a red
 * picture with three black discs), the crop screen, the gate and the upload to the result screens,
 * which show what the server stand-in computed from that picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecognitionTest : AppTest() {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so the shot file
     * lives for one test only.
     */
    @get:Rule
    val dir = TemporaryFolder()

    /**
     * Runs before each test. The picture is a red field (200, 40, 30) with three black discs of
     * radius 30 centred at x = 80, 200 and 320 on y = 150. They span 50-110, 170-230 and 290-350,
     * so 60 px gaps separate them, and the count test expects 3.
     */
    @Before
    fun camera() {
        AppDriver.network(online = true)
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(200, 40, 30))
        val ink = Paint().apply { color = Color.BLACK }
        for (x in listOf(80f, 200f, 320f)) canvas.drawCircle(x, 150f, 30f, ink)
        val file = dir.newFile("shot.jpg")
        // JPEG at quality 95 is lossy, so colours come back close to the drawn values but not
        // exact. The pixel checks below use a tolerance or a threshold rather than exact values.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // OnePictureMediaStore reads the same property, so the album test serves this same file.
        System.setProperty("scan.camera.picture", file.path)
        // Granted up front so the camera tab goes on without a permission prompt. The denied test
        // revokes it again before signing in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // PictureSelector drops a start within 600 ms of its last (a static time); each test's clock starts anew.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600_000L)
    }

    /** Agrees at the first launch (paid: straight to the main screen; else through the paywall's close). */
    private fun main(deviceId: String, paid: Boolean = true): MainActivity {
        // Whether the server marks the device paid before launch decides which screen follows the
        // agreement. The id is stored under DEVICE_ID before the launcher starts, and an unpaid
        // device meets the paywall first, whose close leads on to MainActivity.
        if (paid) AppDriver.server.markPaid(deviceId, 0)
        MmkvStore.putValue("DEVICE_ID", deviceId)
        AppDriver.start(AppDriver.launcher())
        // The first launch shows an agreement dialog, and tvAgree accepts it. follow() then
        // returns the next started activity, and the cast fails the test if that is the wrong
        // screen.
        AppDriver.dialog()!!.findViewById<View>(R.id.tvAgree).performClick()
        val next = AppDriver.follow()
        if (paid) return next as MainActivity
        next.findViewById<View>(R.id.choosePayCloseTv).performClick()
        return AppDriver.follow() as MainActivity
    }

    /** Taps the entry and takes the shot: the crop screen, its picture loaded. */
    private fun shoot(entry: View): IdentityPhotoActivity {
        // The cast fails the test if the entry opened anything other than the crop screen.
        entry.performClick()
        val crop = AppDriver.follow() as IdentityPhotoActivity
        // The crop screen gets the shot as the imageMedia extra. The check needs a sandbox path on
        // it and a non-empty EasyImgCompress folder under the app's external files dir.
        val shot = crop.intent.getParcelableExtra<LocalMedia>("imageMedia")!!
        // Through the compress engine and the sandbox engine.
        assertTrue(crop.getExternalFilesDir("EasyImgCompress")!!.list()?.isNotEmpty() == true && shot.sandboxPath != null)
        // The crop view loads its picture asynchronously, so the helper waits for a drawable
        // before any tap.
        AppDriver.idleUntil { crop.findViewById<CropImageView>(R.id.ivCrop).drawable != null }
        return crop
    }

    /** Shoots, taps "识别" and returns the screen that follows. */
    private fun recognise(entry: View): Activity {
        // For an unpaid user this tap leads to the paywall rather than a result, so the return
        // type is any Activity and callers cast.
        AppDriver.tap(shoot(entry).findViewById(R.id.tvCalculate))
        return AppDriver.follow()
    }

    /**
     * Results appear only after the upload finishes, so the helper waits until some text under the
     * decor view contains wanted. It then returns every text, letting callers check lines other
     * than the awaited one.
     */
    private fun texts(screen: Activity, wanted: String): List<String> {
        AppDriver.idleUntil { AppDriver.texts(screen.window.decorView).any { it.contains(wanted) } }
        return AppDriver.texts(screen.window.decorView)
    }

    /**
     * Waits until originalPicIv holds a BitmapDrawable, since any other drawable type keeps the
     * wait going. It then returns the bitmap so tests can sample pixels.
     */
    private fun picture(screen: Activity): Bitmap {
        val view = screen.findViewById<ImageView>(R.id.originalPicIv)
        AppDriver.idleUntil { view?.drawable is BitmapDrawable }
        return (view.drawable as BitmapDrawable).bitmap
    }

    @Test
    fun textFromTheCameraTab() {
        // The camera tab opens the text result, and type 0 is what that screen received in its
        // intent.
        val result = recognise(main("rec-text").findViewById(R.id.camera_tab)) as WordIdentifyResultActivity
        assertEquals(0, result.intent.getIntExtra("type", -1))
        // The summary must start with the shot's size 400x300 and name the main colour as red.
        assertTrue(texts(result, "主色").any { it.startsWith("图片 400x300\n主色 #") && it.contains(" 红色 ") })
        AppDriver.pause()
        // After the result screen is paused, takePicTextTv goes back to the crop screen with
        // function 0.
        AppDriver.tap(result.findViewById(R.id.takePicTextTv))
        assertEquals(0, (AppDriver.follow() as IdentityPhotoActivity).intent.getIntExtra("function", -1))
    }

    /** The device's media store as the album reads it: one picture, the camera's shot file. */
    class OnePictureMediaStore : ContentProvider() {
        /**
         * A getter, so the property is read on each query or open rather than once when the
         * provider is created.
         */
        private val file get() = File(System.getProperty("scan.camera.picture"))
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): MatrixCursor {
            // A single row with id 1 and bucket 1, whose width and height match the 400x300 shot.
            val row = mapOf(Media._ID to 1L, Media.DISPLAY_NAME to file.name, Media.MIME_TYPE to "image/jpeg",
                Media.WIDTH to 400, Media.HEIGHT to 300, Media.SIZE to file.length(), Media.DATA to file.path, Media.BUCKET_ID to 1L)
            // Without a projection, every column of the row is returned. Otherwise each requested
            // column is looked up, and names not in the row give null cells.
            val columns = projection ?: row.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }
        /**
         * Opens the shot read-only, so reading any uri of this provider streams the same file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Writes are ignored: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aPictureFromTheAlbumReachesTheCropScreen() {
        Robolectric.setupContentProvider(OnePictureMediaStore::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Cleared in finally so later tests do not inherit it.
        System.setProperty("scan.camera.album", "true")
        try {
            val home = main("rec-album")
            home.findViewById<View>(R.id.camera_tab).performClick()
            val album = AppDriver.follow() as ChoosePictureActivity
            val list = album.findViewById<RecyclerView>(R.id.choose_pic_rv)
            // findViewHolderForAdapterPosition returns null until the row is laid out, so the
            // click waits for the holder at position 1.
            AppDriver.idleUntil { list.findViewHolderForAdapterPosition(1) != null }
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The album's result is passed back to Home by hand through receiveResult, and Home
            // then starts the crop screen.
            shadowOf(home).receiveResult(album.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
            val crop = AppDriver.follow() as IdentityPhotoActivity
            // The media path is the content uri built from the provider's row id 1, not the file
            // path.
            assertEquals("content://media/external/images/media/1", crop.intent.getParcelableExtra<LocalMedia>("imageMedia")!!.path)
            AppDriver.idleUntil { crop.findViewById<CropImageView>(R.id.ivCrop).drawable != null }
        } finally {
            System.clearProperty("scan.camera.album")
        }
    }

    @Test
    fun tableFromHome() {
        val result = recognise(main("rec-table").findViewById(R.id.excelIdentifyBGV)) as WordIdentifyResultActivity
        // The table entry sends type 12.
        assertEquals(12, result.intent.getIntExtra("type", -1))
        // clComplete is shown once the table has rendered, so resultText is read only after that.
        // Its first colour row is red.
        AppDriver.idleUntil { result.findViewById<View>(R.id.clComplete)?.isShown == true }
        assertTrue(result.resultText, result.resultText.startsWith("图片 400x300 颜色统计\n颜色\n色值\n占比\n红色\n#"))
    }

    @Test
    fun translateIntoTheLanguageChosenInTheBar() {
        val crop = shoot(main("rec-translate").findViewById(R.id.pictureTranslateIdentifyBGV))
        // toTv opens a language dialog. Position 0 is 中文, and the bar shows it at once.
        AppDriver.tap(crop.findViewById(R.id.toTv))
        val languages = AppDriver.dialog()!!.findViewById<RecyclerView>(R.id.languagesRv)
        AppDriver.idleUntil { languages.findViewHolderForAdapterPosition(0) != null }
        languages.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 中文
        assertEquals("中文", crop.findViewById<TextView>(R.id.toTv).text.toString())
        AppDriver.tap(crop.findViewById(R.id.tvCalculate))
        val result = AppDriver.follow() as WordIdentifyResultActivity
        assertTrue(result.resultText, result.resultText.startsWith("图片 400x300，主色 #"))
        // Pixel (10, 10) lies in the red field away from the discs. Red and blue equal within 8
        // there means the shown picture is grey rather than red.
        val pixel = picture(result).getPixel(10, 10)
        assertEquals(Color.red(pixel).toFloat(), Color.blue(pixel).toFloat(), 8f) // the stand-in's grey copy
    }

    @Test
    fun eraseShowsTheProcessedPicture() {
        val result = recognise(main("rec-erase").findViewById(R.id.paperEraseBGV)) as WordIdentifyResultActivity
        // The erase entry sends type 11. At (10, 10) the shot is (200, 40, 30), so a red channel
        // above 240 shows the background turned white.
        assertEquals(11, result.intent.getIntExtra("type", -1))
        assertTrue(Color.red(picture(result).getPixel(10, 10)) > 240) // the red ink turned white
    }

    @Test
    fun dishesAreNamedByTheirColours() {
        val result = recognise(main("rec-dish").findViewById(R.id.dishesIdentifyBGV))
        assertTrue(result is IdentifyResultActivity)
        // texts waits for one dish name, then checks that a second name is in the same list.
        assertTrue(texts(result, "红烧肉").contains("黑椒牛柳"))
    }

    @Test
    fun wineIsNamedByItsLabelColour() {
        val result = recognise(main("rec-wine").findViewById(R.id.wineIdentifyBGV))
        assertEquals(6, result.intent.getIntExtra("type", -1))
        assertTrue(texts(result, "赤霞珠").contains("Medoc Cabernet Sauvignon"))
    }

    @Test
    fun landmarkIsNamedByItsColour() {
        val result = recognise(main("rec-landmark").findViewById(R.id.locationIdentifyBGV))
        assertEquals(7, result.intent.getIntExtra("type", -1))
        texts(result, "故宫")
    }

    @Test
    fun countingTheDiscsOfTheChosenType() {
        val home = main("rec-count")
        home.findViewById<View>(R.id.homeTakePictureCountBGV).performClick()
        val types = AppDriver.follow() as ScanCountActivity
        val list = types.findViewById<RecyclerView>(R.id.scanCountTypeRv)
        // The type list must lay out position 3 before its item is tapped. The result then carries
        // model 3 and shows 3 for the three discs.
        AppDriver.idleUntil { list.findViewHolderForAdapterPosition(3) != null }
        val result = recognise(list.findViewHolderForAdapterPosition(3)!!.itemView) as PhotoTallyResultActivity
        assertEquals(3, result.intent.getIntExtra("model", -1))
        assertEquals("3", result.findViewById<TextView>(R.id.tvResultCount).text.toString())
        AppDriver.pause()
        // llReset goes back to the crop screen with function 1 and the same model 3.
        AppDriver.tap(result.findViewById(R.id.llReset))
        val again = AppDriver.follow() as IdentityPhotoActivity
        assertEquals(listOf(1, 3), listOf("function", "model").map { again.intent.getIntExtra(it, -1) })
    }

    @Test
    fun aCameraDeniedForGoodLeadsToTheSettingsPage() {
        // Revokes the permission granted in camera(), so the tab has to request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val home = main("rec-denied")
        home.findViewById<View>(R.id.camera_tab).performClick()
        AppDriver.idleUntil { shadowOf(home).lastRequestedPermission != null }
        val request = shadowOf(home).lastRequestedPermission
        // Robolectric does not answer the request, so the test calls onRequestPermissionsResult
        // itself with a denial.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppDriver.idleUntil { AppDriver.dialog()?.findViewById<View>(R.id.sureTv) != null }
        // Confirming the dialog that follows must start the application details settings page.
        AppDriver.tap(AppDriver.dialog()!!.findViewById(R.id.sureTv))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppDriver.idleUntil { app.nextStartedActivity?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
    }

    @Test
    fun theGateSendsAUserWithoutAccessToThePaywall() {
        // For an unpaid device, the crop screen's button starts ChoosePayActivity with from = 2.
        val paywall = recognise(main("rec-gate", paid = false).findViewById(R.id.camera_tab))
        assertTrue(paywall is ChoosePayActivity)
        assertEquals(2, paywall.intent.getIntExtra("from", -1))
    }

    @Test
    fun aTrialLetsPlantsThroughUntilItsCountIsUsed() {
        // A trial count of 1 lets exactly one plant recognition through. finally sets it back to 3
        // for later tests.
        AppDriver.server.setAttribute("trialFunctionCount", "1")
        try {
            texts(recognise(main("rec-trial", paid = false).findViewById(R.id.plantIdentifyBGV)), "月季")
            // The next launch reads the use back from the server's counter.
            AppDriver.start(AppDriver.launcher())
            // The relaunch goes to the paywall without an agreement dialog, and closing the
            // paywall leads to MainActivity.
            AppDriver.follow().findViewById<View>(R.id.choosePayCloseTv).performClick()
            val paywall = recognise((AppDriver.follow() as MainActivity).findViewById(R.id.plantIdentifyBGV))
            assertTrue(paywall is ChoosePayActivity)
            assertEquals(2, paywall.intent.getIntExtra("from", -1))
        } finally {
            AppDriver.server.setAttribute("trialFunctionCount", "3")
        }
    }

    @Test
    fun aFailedUploadShowsItsErrorAndReenablesTheButton() {
        val crop = shoot(main("rec-fail").findViewById(R.id.camera_tab))
        val button = crop.findViewById<View>(R.id.tvCalculate)
        // Uploads are refused only once the crop screen is ready, so the shot itself still loads.
        // finally lets them through again.
        AppDriver.server.refuseUploads(true)
        try {
            AppDriver.tap(button)
            AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            AppDriver.server.refuseUploads(false)
        }
        // The toast carries the server's AccessDenied error. The button is enabled again, the
        // loading layout is hidden, and no activity was started.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("AccessDenied"))
        assertTrue(button.isEnabled)
        assertTrue(!crop.findViewById<View>(R.id.layoutUploadLoading).isShown)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
