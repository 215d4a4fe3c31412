/*
 * Shows the user's documents as a paged list, with polling, multi-select delete and opening a
 * result. The presenter loads pages: a pull-to-refresh sets `page` to 1, and the adapter's
 * load-more advances it. `onListLoaded` fills or appends the list, then schedules a status query
 * for items still marked PROCESSING. `updateItemStatus` applies that query's answer and schedules
 * the next one, so the cycle runs until nothing is processing. Edit mode and delete share the
 * main-thread `handler` with polling, so a confirmed delete cancels any pending poll.
 */
package com.qb.scan.module.scan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.qb.scan.R
import com.qb.scan.databinding.ActivityDocManagerBinding
import com.qb.scan.module.base.BaseWithCameraActivity
import com.qb.scan.module.scan.adapter.DocManagerAdapter
import com.qb.scan.widget.DocManagerItemDecoration
import contract.DocManagerView
import app.entity.FileUrlEntity
import app.entity.DocPageEntity
import app.entity.DocPageItem
import app.entity.ImageLogEntity
import app.entity.ImagePicTrans
import app.entity.TableRecognitionResult
import app.entity.TextRecognitionEntity
import app.util.showToast
import presenter.DocManagerPresenter
import app.util2.ClickUtils
import app.util2.DeviceUtils
import app.util2.DialogUtils
import app.util2.FunctionCatalog
import app.util2.FunctionCatalog.FUNCTION_IMAGE_TO_EXCEL
import app.util2.FunctionCatalog.FUNCTION_IMAGE_TO_WORD
import app.util2.FunctionCatalog.FUNCTION_PAPER_ERASE
import app.util2.FunctionCatalog.FUNCTION_PHOTO_TRANSLATE
import app.util2.FunctionCatalog.FUNCTION_TABLE_OCR
import app.util2.FunctionCatalog.FUNCTION_TEXT_OCR
import app.util2.Logger
import app.util2.UmengEventTracker

/**
 * 全部文档
 */
class DocManagerActivity : BaseWithCameraActivity<ActivityDocManagerBinding, DocManagerView, DocManagerPresenter>(),
    DocManagerView {

    companion object {
        /**
         * With a null context nothing starts; the intent carries `from` = 1, which
         * `onCreateFollow` reads back.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, DocManagerActivity::class.java).apply {
                putExtra(
                    "from",
                    1
                )
            })
        }
    }

    private lateinit var adapter: DocManagerAdapter

    /**
     * Stays -1 when the intent has no `from` extra.
     */
    private var sourceFrom: Int = -1
    /**
     * One-based index of the last requested page; `showError` and `onListLoaded` both branch on
     * it.
     */
    private var page: Int = 1
    private var pageSize: String = "20"
    /**
     * Main-looper handler for the delayed status poll and the delayed delete; `onDestroy` clears
     * it so neither reaches the presenter afterwards.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true).autoNavigationBarDarkModeEnable(true).fitsSystemWindows(false).init()
        sourceFrom = intent.getIntExtra("from", -1)

        (binding.title.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DeviceUtils.getStatusBarHeight()
        setTitleText(getString(R.string.all_document))

        UmengEventTracker.trackEvent("file_list_page")

        // The same title button enters and leaves edit mode.
        ClickUtils.setOnSingleClickListener(binding.title.rightTextView) {
            updateEditMode()
        }

        ClickUtils.setOnSingleClickListener(binding.tvRight) {
            deleteSelected()
        }

        // Copies the select-all box's new state onto every item and rebinds the whole list.
        binding.cbAll.setOnClickListener {
            val isChecked = binding.cbAll.isChecked
            if (isChecked) {
                adapter.data.forEach { it.checked = true }
            } else {
                adapter.data.forEach { it.checked = false }
            }
            adapter.notifyDataSetChanged()
        }

        adapter = DocManagerAdapter(R.layout.item_all_doc, ArrayList())
        // The guard skips setting the box when it already matches the adapter's all-checked state.
        adapter.setOnAllCheckedListener { isAllChecked ->
            if (binding.cbAll.isChecked != isAllChecked) {
                binding.cbAll.isChecked = isAllChecked
            }
        }
        // page is advanced before the request and taken back if it fails; a refresh resets it to 1.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            mPresenter.getDocList(page.toString(), pageSize)
        }
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(
            DocManagerItemDecoration(
                resources.getDimension(R.dimen.dp_20).toInt(),
                resources.getDimension(R.dimen.dp_80).toInt()
            )
        )
        binding.rv.layoutManager = LinearLayoutManager(this)
        // The click position indexes the adapter's data in `openFile`.
        adapter.setOnItemClickListener { _, _, position ->
            openFile(position)
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.getDocList(page.toString(), pageSize)
        }
        // Paging is driven by the adapter's load-more module, so the refresh layout's own
        // load-more stays off.
        binding.refreshLayout.setEnableLoadMore(false)
        // Fires the refresh listener above, so the first page loads on open.
        binding.refreshLayout.autoRefresh()
    }

    override fun getViewBinding(): ActivityDocManagerBinding {
        return ActivityDocManagerBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): DocManagerPresenter {
        return DocManagerPresenter()
    }

    override fun onDestroy() {
        // Drops any pending poll or delete before the presenter goes away.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun showError() {
        hideLoadingDialog()
        // A failed list request ends its refresh or load-more; a failed page is asked for again
        // on the next load-more.
        binding.refreshLayout.finishRefresh(false)
        // Only an in-flight load-more rolls the page back. For example, if page 3 fails, `page`
        // returns to 2 and the next load-more requests 3 again.
        if (adapter.loadMoreModule.isLoading) {
            page--
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * With `totalSize` 45 and 20 per page, pages 1 and 2 end at 20 and 40 items and complete. Page
     * 3 reaches 45 and ends load-more.
     */
    override fun onListLoaded(dataList: DocPageEntity) {
        if (page > 1) {
            adapter.addData(dataList.data)
            if (adapter.data.size >= dataList.totalSize) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            binding.refreshLayout.finishRefresh()
            if (dataList.data.isEmpty()) {
                // An empty first page swaps the list for the empty view and hides the edit button.
                // It returns without polling, since there is nothing to poll.
                binding.refreshLayout.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
                binding.title.rightTextView.visibility = View.GONE
                return
            } else {
                binding.title.rightTextView.visibility = View.VISIBLE
                adapter.setList(dataList.data)
                if (adapter.data.size >= dataList.totalSize) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        // Each successful load restarts the status poll over the whole list.
        pollProcessingStatus()
    }

    private fun openFile(position: Int) {
        UmengEventTracker.trackEvent("file_list_click")
        val item = adapter.getItem(position)
        var entity: FileUrlEntity? = null
        val function = FunctionCatalog.getFunctionByCategory(item.category)
        // -1 means the item's category maps to no function, so the tap is ignored.
        if (function == -1) return
        when (function) {
            FUNCTION_PHOTO_TRANSLATE -> {
                entity =
                    Gson().fromJson(item.result, ImagePicTrans::class.java)
            }

            FUNCTION_PAPER_ERASE -> {
                entity =
                    Gson().fromJson(item.result, ImageLogEntity::class.java)
            }

            // Functions 12 and 14 share the table result type, 13 and 0 share the text result
            // type; any other known function leaves entity null and nothing opens.
            FUNCTION_TABLE_OCR, FUNCTION_IMAGE_TO_EXCEL -> {
                entity =
                    Gson().fromJson(item.result, TableRecognitionResult::class.java)
            }

            FUNCTION_IMAGE_TO_WORD, FUNCTION_TEXT_OCR -> {
                entity =
                    Gson().fromJson(item.result, TextRecognitionEntity::class.java)
            }
        }
        if (entity != null) {
            // The parsed result gets the item's source file URL before the result screen opens.
            entity.fileUrl = item.sourceFileUrl
            FunctionCatalog.startWordIdentifyResult(this, function, entity, item.fileTransferTypeList)
        }
    }

    /**
     * Receives the fresh records returned by `queryDocStatus`.
     */
    override fun updateItemStatus(items: ArrayList<DocPageItem>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        // Replace every listed item that has a fresh status and refresh only its status part
        adapter.data.forEachIndexed { index, item ->
            for (newItem in items) {
                if (item.id != newItem.id) {
                    continue
                }
                if (index >= adapter.data.size) {
                    break
                }
                adapter.data[index] = newItem
                // One is added when a header exists, because notify positions count the header.
                // The "status" payload lets the adapter rebind only the status part.
                adapter.notifyItemChanged(index + if (adapter.hasHeaderLayout()) 1 else 0, listOf("status"))
            }
        }
        // Chaining another poll here keeps it running while any item is still PROCESSING.
        pollProcessingStatus()
    }

    // Asks again for the status of documents that are still being processed
    private fun pollProcessingStatus() {
        val processingItems = adapter.data.filter { it.status == "PROCESSING" }
            .map { it.id.toInt() }
            .toTypedArray()
        if (processingItems.isNotEmpty()) {
            // The next query goes out 1000 ms later, with the ids captured now.
            handler.postDelayed({
                mPresenter.queryDocStatus(processingItems)
            }, 1000)
        }
    }

    private fun updateEditMode() {
        // `isEditMode` still holds the old mode here, so this branch leaves edit mode. It restores
        // the button's text and icon, hides the bottom bar and clears every check.
        if (adapter.isEditMode) {
            binding.title.rightTextView.text = "删除"
            binding.title.rightTextView.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.ic_doc_manager_remove
                ), null, null, null
            )
            binding.clBottomLayout.visibility = View.GONE
            adapter.data.forEach {
                it.checked = false
            }
            adapter.notifyDataSetChanged()
        } else {
            // Entering edit mode shows the cancel label with no icon, plus the bottom bar.
            binding.title.rightTextView.text = "取消"
            binding.title.rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.clBottomLayout.visibility = View.VISIBLE
        }
        // Toggling happens last so the branches above see the previous mode.
        adapter.toggleEditMode()
    }

    private fun deleteSelected() {
        // Ids are collected when the button is pressed, before the dialog, so the confirm callback
        // deletes exactly these.
        val data = adapter.data.filter {
            it.checked
        }.map {
            it.id.toInt()
        }.toTypedArray()
        // With nothing checked, a toast appears and no dialog is shown.
        if (data.isEmpty()) {
            "请选择需要删除的文件".showToast()
            return
        }
        DialogUtils.showResultDialog(this,
            arrayOf("确认删除", "请确认是否删除？删除后文件将无法找回", "取消", "确认删除"), null
        ) { _, _ ->
            updateEditMode()
            // This also cancels a scheduled status poll, so no query for soon-deleted items fires.
            // The delete is sent 200 ms later.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                mPresenter.deleteDocs(data)
            }, 200)
        }
    }

    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.debug("onSelectFinish")
        // A null result throws here.
        val selectList = PictureSelector.obtainSelectorList(result!!.mResultData)
        // An empty or null selection leaves this screen as it is. Otherwise the first picked item
        // starts its function screen and this one closes.
        if (selectList == null || selectList.isEmpty()) return
        FunctionCatalog.startFunctionActivity(this, selectList[0])
        finish()
    }

    /**
     * Reloads from page 1 through the refresh listener set in `onCreateFollow`.
     */
    override fun finishRefresh() {
        binding.refreshLayout.autoRefresh()
    }
}
