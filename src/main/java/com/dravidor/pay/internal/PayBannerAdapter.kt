/*
 * Shows banner pages from a fixed list of three drawables, picking each image by page position
 * rather than by the bound string data.
 */
package com.dravidor.pay.internal

import com.qb.scan.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PayBannerAdapter : BaseBannerAdapter<String>() {
    @JvmField
    val banners = ArrayList<Int>()

    override fun bindData(
        holder: BaseViewHolder<String>,
        data: String,
        position: Int,
        size: Int,
    ) {
        holder.apply {
            // The String data is ignored, and banners[position] throws for any position of 3 or
            // more.
            val item = banners[position]
            setImageResource(R.id.bannerIv, item)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_pay_banner
    }

    init {
        banners.add(R.drawable.ic_choose_pay_banner1)
        banners.add(R.drawable.ic_choose_pay_banner2)
        banners.add(R.drawable.ic_choose_pay_banner3)
    }
}
