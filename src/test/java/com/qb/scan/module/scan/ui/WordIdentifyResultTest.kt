/*
 * Checks the word-identify result screen on its own, without going through the crop screen. Each
 * test builds the intent with a type, model -1, a recognition entity and a LocalMedia that points
 * at a fresh JPEG in the cache dir, then starts it with Robolectric. Most tests first sign in a
 * paid user, so server calls carry that user. They then tap copy, export, save or back and check
 * the clipboard, the export sheet, downloaded files, started intents and the documents the server
 * recorded. Server failures and holds are switched on inside try and off in finally, so each stays
 * within its test. The rotation tests recreate the activity and look up the fragment that is
 * visible afterwards.
 */
package com.qb.scan.module.scan.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.entity.ImageLogEntity
import app.entity.ImagePicTrans
import app.entity.RecognitionWordEntity
import app.entity.TableBodyResultEntity
import app.entity.TableHeaderResultEntity
import app.entity.TableRecognitionResult
import app.entity.TableResultEntity
import app.entity.TextRecognitionEntity
import app.export.ExportFileDialog
import com.luck.picture.lib.entity.LocalMedia
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import com.qb.scan.module.base.BaseEntity
import com.qb.scan.module.home.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

/** J17-J20: what a user does with a recognition result: copy, export, save to the album, save on back. */
@RunWith(RobolectricTestRunner::class)
class WordIdentifyResultTest : AppTest() {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        AppDriver.network(online = true)
        AppDriver.storage()
    }

    /** A paid user agreed through the launcher, on the main screen. */
    private fun signIn(user: String) {
        // Marked paid before agreeing so the launcher goes straight to MainActivity; the assertion
        // fails otherwise.
        AppDriver.server.markPaid(user, 0)
        assertTrue(AppDriver.agreeAs(user) is MainActivity)
    }

    /**
     * Stores a JPEG on the server under key and returns what putObject gives back. Tests use it as
     * an entity's fileUrl.
     */
    private fun picture(key: String) = AppDriver.server.putObject(key, AppDriver.jpeg())

    /** The result page, opened with the intent IdentityPhotoActivity.openResultPage builds. */
    private fun open(type: Int, data: BaseEntity): WordIdentifyResultActivity = opened(type, data).get()

    /**
     * The name carries System.nanoTime(), so two pages in one test get separate photos.
     * compressPath points at the same file.
     */
    private fun opened(type: Int, data: BaseEntity): ActivityController<WordIdentifyResultActivity> {
        val photo = File(app.cacheDir, "SCAN_${System.nanoTime()}.jpg").apply { writeBytes(AppDriver.jpeg()) }
        val media = LocalMedia.generateLocalMedia(app, photo.absolutePath).apply { compressPath = photo.absolutePath }
        val intent = Intent(app, WordIdentifyResultActivity::class.java).putExtra("type", type)
            .putExtra("model", -1).putExtra("data", data).putExtra("imageMedia", media)
        // setup() takes the activity through create, start and resume, so its views exist when the
        // controller returns.
        return Robolectric.buildActivity(WordIdentifyResultActivity::class.java, intent).setup()
    }

    /** The page's fragment of that type once the user sees it. */
    private inline fun <reified F : Fragment> shown(page: WordIdentifyResultActivity): F {
        // fragments also lists hidden ones, so the wait goes on until a fragment of type F has a
        // shown view. found is set inside the lambda and read after the wait.
        var found: F? = null
        AppDriver.idleUntil {
            found = page.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view?.isShown == true }
            found != null
        }
        return found!!
    }

    /** The page as the system makes it again when the phone turns: its fragments restored from the saved state. */
    private fun turned(page: ActivityController<WordIdentifyResultActivity>): WordIdentifyResultActivity {
        // Waiting for a visible fragment first makes sure the page has added its fragments before
        // recreate() saves and restores state.
        shown<Fragment>(page.get())
        return page.recreate().get()
    }

    /**
     * Each line becomes one RecognitionWordEntity. Copied, "第一行" and "second" come out as
     * "第一行\nsecond\n", with a newline after each line.
     */
    private fun text(user: String, vararg lines: String) =
        TextRecognitionEntity(ArrayList(lines.map { RecognitionWordEntity(it) })).apply { fileUrl = picture("$user/text.jpg") }

    /** The export sheet the page's export button opens. */
    private fun exportSheet(page: WordIdentifyResultActivity): ExportFileDialog {
        // The cast fails the test if exportTxtTv opens any other dialog.
        AppDriver.tap(page.findViewById(R.id.exportTxtTv))
        return AppDriver.dialog() as ExportFileDialog
    }

    /** The sheet's formats, once laid out. */
    private fun formats(sheet: Dialog): RecyclerView {
        val list = sheet.findViewById<RecyclerView>(R.id.rvExport)
        // Waits until the last adapter position has a holder, so every format row can be read or
        // tapped.
        AppDriver.idleUntil { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        return list
    }

    /**
     * Throws if the row is not laid out, so callers go through formats first.
     */
    private fun tap(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * The sheet's title changes to 导出文件到 once conversion ends and the save and share actions are
     * offered. Tests wait on this text.
     */
    private fun actionsShown(sheet: Dialog) = sheet.findViewById<TextView>(R.id.tvTitle).text == "导出文件到"

    /** A format of the page's sheet tapped while the server fails the given call: the wait closes and the user is told. */
    private fun exportFailing(route: String, page: WordIdentifyResultActivity, position: Int) {
        // The route fails until finally switches it back.
        AppDriver.server.failRoute(route, true)
        try {
            tap(formats(exportSheet(page)), position)
            // The dialog showing right after the tap is the conversion wait. It must close, and
            // the latest toast must be the network error text.
            val converting = AppDriver.dialog()!!
            AppDriver.idleUntil { !converting.isShowing }
            assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast())
        } finally {
            AppDriver.server.failRoute(route, false)
        }
    }

    @Test
    fun copyPutsTheRecognisedTextOnTheClipboard() {
        signIn("result-copy")
        val page = open(0, text("result-copy", "第一行", "second"))
        AppDriver.tap(page.findViewById(R.id.copyTextTv))
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("第一行\nsecond\n", clip.getItemAt(0).text.toString())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyTakesTheTranslationAndIsOffForErasedPapers() {
        signIn("result-copy-image")
        // For type 10, copy takes the translated text given to ImagePicTrans rather than
        // recognised lines.
        val translated = ImagePicTrans(picture("result-copy-image/pasted.jpg"), "Hello world")
            .apply { fileUrl = picture("result-copy-image/photo.jpg") }
        AppDriver.tap(open(10, translated).findViewById(R.id.copyTextTv))
        assertEquals("Hello world", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        val erased = ImageLogEntity("1", picture("result-copy-image/clean.jpg")).apply { fileUrl = translated.fileUrl }
        // For type 11 with an ImageLogEntity, the copy button is disabled.
        assertFalse(open(11, erased).findViewById<View>(R.id.copyTextTv).isEnabled)
    }

    @Test
    fun wordExportReachesItsFileAndSavesIt() {
        signIn("result-word")
        val sheet = exportSheet(open(0, text("result-word", "第一行", "second")))
        val formats = formats(sheet)
        // For type 0 the sheet lists word then txt, so position 0 is word and position 1 is txt.
        assertEquals(listOf("导出word", "导出txt"), AppDriver.texts(formats))
        tap(formats, 0)
        val converting = AppDriver.dialog()!!
        // The conversion wait is a different dialog from the sheet, and it is closed by the time
        // the sheet offers its actions.
        assertNotSame(sheet, converting)
        AppDriver.idleUntil { actionsShown(sheet) }
        assertFalse(converting.isShowing)
        assertEquals("保存至本地", sheet.findViewById<TextView>(R.id.tvSaveFile).text)

        AppDriver.tap(sheet.findViewById(R.id.llSaveFile))
        // completeDownloads returns the finished files. Exactly one is expected, in a folder named
        // file.example.scanner.
        val file = AppDriver.completeDownloads().single()
        assertEquals("file.example.scanner", file.parentFile!!.name)
        assertTrue(file.name.endsWith(".docx"))
        // A .docx is a zip archive, so its body is read from word/document.xml to check that both
        // lines got in.
        val xml = ZipFile(file).use { it.getInputStream(it.getEntry("word/document.xml")).readBytes().toString(Charsets.UTF_8) }
        assertTrue(xml.contains("第一行") && xml.contains("second"))
        AppDriver.idleUntil { !sheet.isShowing }
        val saved = AppDriver.dialog()!!
        // After saving, the sheet closes and a dialog shows the file's absolute path. seeTv then
        // opens the file with ACTION_VIEW and the docx MIME type, through the app's file provider.
        assertEquals("路径：${file.absolutePath}", saved.findViewById<TextView>(R.id.hintTv).text.toString())
        saved.findViewById<View>(R.id.seeTv).performClick()
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.type)
        assertEquals("com.qb.scan.fileprovider", view.data!!.authority)
        assertEquals(file.name, view.data!!.lastPathSegment)
    }

    @Test
    fun aTableExportedAsTxtIsSharedToQq() {
        signIn("result-table")
        // Installing this package lets the share action find its target app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        // One header cell and two body cells. As txt, the file holds each on its own line: 品名, 苹果,
        // 3.
        val table = TableRecognitionResult(arrayListOf(TableResultEntity(arrayListOf(TableHeaderResultEntity("品名")),
            arrayListOf(TableBodyResultEntity("0", "1", "0", "1", "苹果"), TableBodyResultEntity("1", "2", "0", "1", "3")),
            arrayListOf())), "1").apply { fileUrl = picture("result-table/table.jpg") }
        val sheet = exportSheet(open(12, table))
        val formats = formats(sheet)
        assertEquals(listOf("导出excel", "导出txt"), AppDriver.texts(formats))
        // For a table the list is excel then txt, so position 1 is txt.
        tap(formats, 1)
        AppDriver.idleUntil { actionsShown(sheet) }
        AppDriver.tap(sheet.findViewById(R.id.llShareQQ))
        val file = AppDriver.completeDownloads().single()
        assertEquals("品名\n苹果\n3", file.readText())
        var chooser: Intent? = null
        // The share goes through a chooser. The intent inside EXTRA_INTENT targets a class of that
        // package and streams the downloaded file.
        AppDriver.idleUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", share.component!!.className)
        assertEquals(file.name, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun aWordExportSharedToQqCarriesTheDocxType() {
        signIn("result-word-qq")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val sheet = exportSheet(open(0, text("result-word-qq", "x")))
        tap(formats(sheet), 0)
        AppDriver.idleUntil { actionsShown(sheet) }
        AppDriver.tap(sheet.findViewById(R.id.llShareQQ))
        AppDriver.completeDownloads()
        var chooser: Intent? = null
        AppDriver.idleUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared intent carries the docx MIME type.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", share.type)
    }

    @Test
    fun aFailedDownloadEndsTheLoadingAndSaysSo() {
        signIn("result-download-failed")
        val sheet = exportSheet(open(0, text("result-download-failed", "x")))
        tap(formats(sheet), 1)
        AppDriver.idleUntil { actionsShown(sheet) }
        // Saving starts a download through the platform DownloadManager.
        AppDriver.tap(sheet.findViewById(R.id.llSaveFile))
        // The host's download service gives up on the file, as on a dropped network.
        val downloads = app.getSystemService(DownloadManager::class.java)
        // Reads the id of the first queued download.
        val id = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        // Marks the request failed in the shadow and notifies its content uri, so any observer of
        // that download sees the change.
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_FAILED
        app.contentResolver.notifyChange(Uri.parse("content://downloads/my_downloads/$id"), null)
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "下载失败" }
        // Once the failure toast shows, no dialog is left showing.
        assertNull(AppDriver.dialog()) // the loading dialog is gone, and no saved-file notice came
    }

    @Test
    fun aFailedWordConversionClosesTheWait() {
        signIn("result-word-failed")
        // Each failure test pairs a route with its format: position 0 is word for text results and
        // excel for tables, and position 1 is txt.
        exportFailing("document/image2Word", open(0, text("result-word-failed", "x")), 0)
    }

    @Test
    fun aFailedTxtConversionClosesTheWait() {
        signIn("result-txt-failed")
        exportFailing("document/text2File", open(0, text("result-txt-failed", "x")), 1)
    }

    @Test
    fun aFailedExcelConversionClosesTheWait() {
        signIn("result-excel-failed")
        val table = TableRecognitionResult(arrayListOf(TableResultEntity(arrayListOf(TableHeaderResultEntity("品名")),
            arrayListOf(TableBodyResultEntity("0", "1", "0", "1", "苹果")), arrayListOf())), "1")
            .apply { fileUrl = picture("result-excel-failed/table.jpg") }
        exportFailing("document/image2Excel", open(12, table), 0)
    }

    @Test
    fun aFailedStatusPollClosesTheWait() {
        signIn("result-poll-failed")
        // The status poll fails while the conversion request succeeds, and the wait must still
        // close.
        exportFailing("document/getInfo", open(0, text("result-poll-failed", "x")), 0)
    }

    @Test
    fun aTextResultIsShownAgainWhenThePhoneTurns() {
        val page = turned(opened(0, text("result-turn", "第一行")))
        // The restored fragment shows the same single line, with its trailing newline.
        assertEquals("第一行\n", shown<IdentifyResultFragment>(page).binding.wordResultTv.text.toString())
    }

    @Test
    fun aTableResultIsShownAgainWhenThePhoneTurns() {
        val table = TableRecognitionResult(arrayListOf(TableResultEntity(arrayListOf(TableHeaderResultEntity("品名")),
            arrayListOf(), arrayListOf())), "1").apply { fileUrl = picture("result-turn-table/table.jpg") }
        val page = turned(opened(12, table))
        // The restored table fragment shows its complete layout even with no body rows.
        assertTrue(shown<TableIdentifyResultFragment>(page).binding.clComplete.isShown)
    }

    @Test
    fun bothPicturesAreShownAgainWhenThePhoneTurns() {
        val translated = ImagePicTrans(picture("result-turn-pic/pasted.jpg"), "Hello")
            .apply { fileUrl = picture("result-turn-pic/photo.jpg") }
        val opened = opened(10, translated)
        // The user looks at the original, then turns the phone and goes back to the translation.
        AppDriver.tap(opened.get().findViewById(R.id.viewPicTv))
        // The original-picture fragment must be visible before the turn, so the recreated page
        // comes back on it.
        shown<OriginalPicFragment>(opened.get())
        val page = turned(opened)
        val original = shown<OriginalPicFragment>(page).binding.originalPicIv
        AppDriver.idleUntil { original.drawable != null }
        // After the turn, identifyResultTv switches back to the translated picture, whose view
        // must load a drawable too.
        AppDriver.tap(page.findViewById(R.id.identifyResultTv))
        val pasted = shown<TranslatePicFragment>(page).binding.originalPicView
        AppDriver.idleUntil { pasted.drawable != null }
    }

    @Test
    fun aSlowConversionCanGoOnInMyDocuments() {
        signIn("result-background")
        val page = open(0, text("result-background", "later"))
        // The server holds conversions, so the wait dialog stays up; finally releases them.
        AppDriver.server.holdConversions(true)
        try {
            tap(formats(exportSheet(page)), 0)
            val background = AppDriver.dialog()!!.findViewById<TextView>(R.id.tvBackground)
            assertFalse(background.isShown)
            // The background button is hidden at first. After the main looper advances 3 seconds,
            // it shows with the text 后台生成.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(background.isShown && background.text == "后台生成")
            // Tapping it finishes the page and opens DocManagerActivity.
            background.performClick()
            assertTrue(page.isFinishing)
            assertTrue(AppDriver.follow() is DocManagerActivity)
        } finally {
            AppDriver.server.holdConversions(false)
        }
    }

    @Test
    fun aTranslatedPictureIsSavedToTheAlbumThenSharedAndCountsAsSaved() {
        signIn("result-album")
        val translated = ImagePicTrans(picture("result-album/pasted.jpg"), "Hello")
            .apply { fileUrl = picture("result-album/photo.jpg") }
        val page = open(10, translated)
        val sheet = exportSheet(page)
        // For type 10 the save row reads 保存至相册 rather than 保存至本地.
        assertEquals("保存至相册", sheet.findViewById<TextView>(R.id.tvSaveFile).text)
        AppDriver.tap(sheet.findViewById(R.id.llSaveFile))
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "已保存到相册" }
        // Saving records one document for the user with category pzfy. It also inserts a row into
        // the external images collection whose display name starts with that document's fileName.
        val doc = AppDriver.server.documents("result-album").single()
        assertEquals("pzfy", doc["category"])
        val insert = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue((insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).startsWith(doc["fileName"] as String))

        // Exported again, the saved picture is shared to WeChat through the share SDK.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // The sheet is opened a second time, and the share tap starts ACTION_SEND aimed at that
        // package.
        AppDriver.tap(exportSheet(page).findViewById(R.id.llShareWX))
        var share: Intent? = null
        AppDriver.idleUntil { share = shadowOf(app).nextStartedActivity; share != null }
        assertEquals(Intent.ACTION_SEND to "com.tencent.mm", share!!.action to share!!.`package`)
        // Back then finishes the page at once.
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun leavingAnErasedPaperSavesItToMyDocuments() {
        signIn("result-back")
        val erased = ImageLogEntity("7", picture("result-back/clean.jpg")).apply { fileUrl = picture("result-back/photo.jpg") }
        val page = open(11, erased)
        // Back on a type 11 page asks 是否保存, and tvRight saves. DocManagerActivity then opens, its
        // first row shows the paper as done, and the server holds one document with category
        // sjqsx.
        page.onBackPressed()
        val ask = AppDriver.dialog()!!
        assertEquals("是否保存", ask.findViewById<TextView>(R.id.tvTitle).text)
        ask.findViewById<View>(R.id.tvRight).performClick()
        val docs = AppDriver.follow() as DocManagerActivity
        assertTrue(page.isFinishing)
        val list = docs.findViewById<RecyclerView>(R.id.rv)
        AppDriver.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = AppDriver.texts(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(row.containsAll(listOf("试卷擦除", "已完成")))
        assertEquals("sjqsx", AppDriver.server.documents("result-back").single()["category"])
    }

    @Test
    fun backLeavesWithoutSavingOnCancelAndForTextResults() {
        signIn("result-back-cancel")
        val erased = ImageLogEntity("8", picture("result-back-cancel/clean.jpg")).apply { fileUrl = picture("result-back-cancel/photo.jpg") }
        val page = open(11, erased)
        page.onBackPressed()
        // tvLeft leaves without saving. A type 0 page finishes on back with no prompt, and the
        // user ends with no documents.
        AppDriver.dialog()!!.findViewById<View>(R.id.tvLeft).performClick()
        assertTrue(page.isFinishing)
        val text = open(0, text("result-back-cancel", "x"))
        text.onBackPressed()
        assertTrue(text.isFinishing)
        assertTrue(AppDriver.server.documents("result-back-cancel").isEmpty())
    }
}
