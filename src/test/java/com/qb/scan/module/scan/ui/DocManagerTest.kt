/*
 * Tests My documents against the fake server. Each test first makes documents through the app's
 * own request classes, then opens the screen from Home's file button. It waits for the list and
 * its pull-to-refresh to settle before acting. The tests cover pages of twenty with load-more, a
 * retry after a failed page, polling a conversion still in progress, opening a finished Word
 * export into its result page and export sheet, and edit-mode deletion with and without a
 * selection. All waits use AppDriver.idleUntil because requests, refreshes and status polls finish
 * asynchronously.
 */
package com.qb.scan.module.scan.ui

import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.document.net.ApiRequests
import app.document.net.TransferApi
import app.entity.ImageLogEntity
import app.entity.RecognitionWordEntity
import app.entity.TextRecognitionEntity
import app.export.ExportFileDialog
import app.util2.JsonUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.home.ui.MainActivity
import com.qb.scan.module.scan.adapter.DocManagerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J22: My documents, reached from Home's file button: pages, status polling, opening a row, deleting. */
@RunWith(RobolectricTestRunner::class)
class DocManagerTest : AppTest() {
    /** A paid user on the main screen makes documents (made()), then opens My documents with Home's file button. */
    private fun myDocuments(user: String, made: () -> Unit): DocManagerActivity {
        // Marking the user paid first makes agreeing land on MainActivity rather than the paywall,
        // which the cast relies on.
        AppDriver.server.markPaid(user, 0)
        val main = AppDriver.agreeAs(user) as MainActivity
        // Documents are made after the main screen is up and before the list opens, so the list's
        // first load already includes them.
        made()
        AppDriver.tap(main.findViewById(R.id.docTv))
        return AppDriver.follow() as DocManagerActivity
    }

    /** Runs one of the app's document requests and waits for its id. */
    private fun call(request: (BaseNetListener<String>) -> Unit): String {
        // Only onSuccess sets id; failure, error and completion are ignored, so a request that
        // fails never satisfies the wait.
        var id: String? = null
        request(object : BaseNetListener<String>() {
            override fun onSuccess(t: String?) {
                id = t
            }

            override fun onFailure(s: String?) {}
            override fun onError() {}
            override fun onComplete() {}
        })
        AppDriver.idleUntil { id != null }
        return id!!
    }

    /** An erased paper saved as the result page's save-on-back does (document/save). */
    private fun saveErased(user: String, n: Int) {
        // Each paper stores two objects, a photo and a cleaned image, named by index n so repeated
        // calls do not collide.
        val photo = AppDriver.server.putObject("$user/photo$n.jpg", AppDriver.jpeg())
        val clean = AppDriver.server.putObject("$user/clean$n.jpg", AppDriver.jpeg())
        // The result JSON carries id n and the cleaned image, with fileUrl set to the photo, and
        // uses serializeGson.
        val result = JsonUtils.serializeGson.toJson(ImageLogEntity("$n", clean).apply { fileUrl = photo })
        call { TransferApi().uploadTransfer(photo, "sjqsx", "removeHandwriting", result, "image", clean, it) }
    }

    /** A text result exported to Word as the result page's export does (document/image2Word). */
    private fun exportToWord(user: String, vararg lines: String): TextRecognitionEntity {
        // Each line becomes one RecognitionWordEntity, and the entity's fileUrl points at a stored
        // image.
        val text = TextRecognitionEntity(ArrayList(lines.map { RecognitionWordEntity(it) }))
            .apply { fileUrl = AppDriver.server.putObject("$user/text.jpg", AppDriver.jpeg()) }
        val params = ArrayMap<String, Any>().apply {
            put("url", text.fileUrl)
            put("category", "wzsb")
            put("result", JsonUtils.toJson(text))
            put("suffix", "txt")
            // The content is every line followed by a newline; the single line "第一行" gives
            // "第一行\n".
            put("content", lines.joinToString("") { "$it\n" })
        }
        call { ApiRequests().convertToWord(params, it) }
        return text
    }

    /** The list once count documents are shown and the refresh has settled, as a user sees it before acting. */
    private fun rows(docs: DocManagerActivity, count: Int): RecyclerView {
        val list = docs.findViewById<RecyclerView>(R.id.rv)
        val refresh = docs.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // All three must hold at once: count rows in the adapter, row 0 laid out, and the refresh
        // layout back to idle.
        AppDriver.idleUntil {
            (list.adapter as DocManagerAdapter).data.size == count && list.findViewHolderForAdapterPosition(0) != null &&
                refresh.state == RefreshState.None
        }
        return list
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun myDocumentsListsPagesOfTwentyAndLoadsMore() {
        // 21 papers is one more than a page of 20. The first load shows 20, and loading more
        // brings the 21st and then ends.
        val docs = myDocuments("docs-list") { repeat(21) { saveErased("docs-list", it) } }
        val list = rows(docs, 20)
        // The server lists documents newest first, so entry 0 is the one expected in row 0.
        val newest = AppDriver.server.documents("docs-list")[0]["fileName"] as String
        assertTrue(AppDriver.texts(row(list, 0)).containsAll(listOf(newest, "试卷擦除", "已完成")))
        val adapter = list.adapter as DocManagerAdapter
        // Scrolling to the last item triggers load-more for the next page.
        list.scrollToPosition(adapter.itemCount - 1)
        AppDriver.idleUntil { adapter.data.size == 21 }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun aPageThatFailsToLoadIsLoadedOnTheRetry() {
        val docs = myDocuments("docs-retry") { repeat(21) { saveErased("docs-retry", it) } }
        val list = rows(docs, 20)
        val adapter = list.adapter as DocManagerAdapter
        val refresh = docs.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The server fails the pages for a pull to refresh and the next page, then works again.
        AppDriver.server.failRoute("document/page", true)
        try {
            refresh.autoRefresh()
            // Waiting first for the refresh to leave idle and then to return to idle ensures the
            // failed refresh has both started and ended; waiting for idle alone could pass before
            // it began.
            AppDriver.idleUntil { refresh.state != RefreshState.None }
            AppDriver.idleUntil { refresh.state == RefreshState.None }
            list.scrollToPosition(adapter.itemCount - 1)
            AppDriver.idleUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        } finally {
            AppDriver.server.failRoute("document/page", false)
        }
        // itemCount includes the load-more footer: 20 rows plus the footer give 21, so position 20
        // is the footer, and clicking it retries the failed page.
        row(list, adapter.itemCount - 1).performClick()
        AppDriver.idleUntil { adapter.data.size == 21 }
    }

    @Test
    fun aProcessingDocumentIsPolledUntilItIsDone() {
        // Held conversions keep the Word export in progress so its row shows a percentage; the
        // finally block releases them even if the test fails.
        AppDriver.server.holdConversions(true)
        try {
            val list = rows(myDocuments("docs-poll") { exportToWord("docs-poll", "slow") }, 1)
            assertTrue(row(list, 0).findViewById<TextView>(R.id.tvStatus).text.endsWith("%"))
            AppDriver.server.holdConversions(false)
            // After release, the screen's polling updates the row to done without any refresh by
            // the user.
            AppDriver.idleUntil { row(list, 0).findViewById<TextView>(R.id.tvStatus).text == "已完成" }
        } finally {
            AppDriver.server.holdConversions(false)
        }
    }

    @Test
    fun aRowOpensItsResultWithTheFormatsAlreadyMade() {
        // lateinit lets the setup lambda assign the export so it can be compared with the opened
        // page's data.
        lateinit var text: TextRecognitionEntity
        val docs = myDocuments("docs-open") {
            text = exportToWord("docs-open", "第一行")
            // The test waits for SUCCESS on the server before opening the list, so the row opens a
            // finished result.
            AppDriver.idleUntil { AppDriver.server.documents("docs-open").single()["status"] == "SUCCESS" }
        }
        row(rows(docs, 1), 0).performClick()
        val page = AppDriver.follow() as WordIdentifyResultActivity
        // The row starts the result page with type 0 and the same words and fileUrl that were
        // exported.
        assertEquals(0, page.intent.getIntExtra("type", -1))
        val data = page.intent.getSerializableExtra("data") as TextRecognitionEntity
        assertEquals(text.words, data.words)
        assertEquals(text.fileUrl, data.fileUrl)

        AppDriver.tap(page.findViewById(R.id.exportTxtTv))
        val sheet = AppDriver.dialog() as ExportFileDialog
        val formats = sheet.findViewById<RecyclerView>(R.id.rvExport)
        AppDriver.idleUntil { formats.findViewHolderForAdapterPosition(0) != null }
        // Choosing the first format leaves the same sheet showing with its title changed to the
        // export-to step; assertSame shows no other dialog replaced it.
        formats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("导出文件到", sheet.findViewById<TextView>(R.id.tvTitle).text)
        assertSame(sheet, AppDriver.dialog())
    }

    @Test
    fun editModeDeletesTheSelectedDocumentsAfterConfirming() {
        val docs = myDocuments("docs-delete") { repeat(2) { saveErased("docs-delete", it) } }
        rows(docs, 2)
        val edit = docs.findViewById<TextView>(R.id.toolbarRightTv)
        // The toolbar's right text switches from 删除 to 取消 on entering edit mode.
        assertEquals("删除", edit.text)
        AppDriver.tap(edit)
        assertEquals("取消", edit.text)
        // cbAll selects every row, and tvRight asks for deletion through a confirmation dialog.
        AppDriver.tap(docs.findViewById(R.id.cbAll))
        AppDriver.tap(docs.findViewById(R.id.tvRight))
        val confirm = AppDriver.dialog()!!
        assertEquals("确认删除", confirm.findViewById<TextView>(R.id.tvTitle).text)
        confirm.findViewById<View>(R.id.tvRight).performClick()
        // After confirming, the reloaded list is empty, so the empty view shows and the server
        // holds no documents.
        AppDriver.idleUntil { docs.findViewById<View>(R.id.llEmpty).isShown }
        assertTrue(AppDriver.server.documents("docs-delete").isEmpty())
    }

    @Test
    fun deletingWithNothingSelectedIsRefused() {
        val docs = myDocuments("docs-none") { saveErased("docs-none", 0) }
        rows(docs, 1)
        // Entering edit mode and deleting with nothing selected gives a toast, opens no dialog and
        // leaves the one document on the server.
        AppDriver.tap(docs.findViewById(R.id.toolbarRightTv))
        AppDriver.tap(docs.findViewById(R.id.tvRight))
        assertEquals("请选择需要删除的文件", ShadowToast.getTextOfLatestToast())
        assertNull(AppDriver.dialog())
        assertEquals(1, AppDriver.server.documents("docs-none").size)
    }
}
