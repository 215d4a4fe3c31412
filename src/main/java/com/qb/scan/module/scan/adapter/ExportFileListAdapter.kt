/*
 * Shows one export option per DocPageFileTransfer, picking the icon and label from transferType.
 * image2Word maps to Word, image2Excel to Excel and text2File to txt.
 */
package com.qb.scan.module.scan.adapter

import app.entity.DocPageFileTransfer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import java.util.ArrayList

class ExportFileListAdapter(layoutId: Int, data: ArrayList<DocPageFileTransfer>) :
    BaseQuickAdapter<DocPageFileTransfer, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: DocPageFileTransfer) {
        // Any other transferType value matches no branch, and nothing is set on the row's views.
        when (item.transferType) {
            // 导出word
            "image2Word" -> {
                holder.setImageResource(R.id.ivExport, R.drawable.ic_file_word)
                holder.setText(R.id.tvExport, "导出word")
            }

            // 导出excel
            "image2Excel" -> {
                holder.setImageResource(R.id.ivExport, R.drawable.ic_file_excel)
                holder.setText(R.id.tvExport, "导出excel")
            }

            // 导出txt
            "text2File" -> {
                holder.setImageResource(R.id.ivExport, R.drawable.ic_file_txt)
                holder.setText(R.id.tvExport, "导出txt")
            }
        }
    }

}
