/*
 * Shows the user's paid orders in a list whose footer carries the account email, a copy button and
 * an empty view. onViewCreated sets an adapter over the fragment's own orders list, adds the
 * footer (which also stores emptyView) and then requests the orders; a non-empty response replaces
 * the list contents in place and refreshes the adapter. Both the footer and each order row copy
 * text to the clipboard and show a toast. The footer has to exist before loadOrders runs, because
 * the response handler hides emptyView through that stored reference.
 */
package com.qb.scan.module.order

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R
import com.qb.scan.databinding.FragmentOrderOpenBinding
import com.qb.scan.databinding.LayoutOrderOpenFooterBinding
import com.qb.scan.module.base.BaseObserver
import app.core.UserStateManager
import app.payment.entity.PayOrderEntity
import app.util2.RxSchedulers
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util.showToast

/**
 * @className OrderOpenFragment
 * @description 开通订单管理界面
 */
class OrderOpenFragment : Fragment() {
    private lateinit var binding: FragmentOrderOpenBinding
    /**
     * The same ArrayList is passed to the adapter, so clearing and refilling it here changes what
     * the list shows.
     */
    private val orders = ArrayList<PayOrderEntity>()
    private var adapter: Adapter? = null
    /**
     * Set in createFooterView; it stays visible unless a non-empty order list arrives.
     */
    private var emptyView: View? = null

    /**
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOrderOpenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = Adapter(orders)
        // The footer is added once, so emptyView is in place before loadOrders below.
        adapter?.run { addFooterView(createFooterView()) }
        binding.recyclerView.adapter = adapter
        loadOrders()
    }

    @SuppressLint("SetTextI18n")
    private fun createFooterView(): View {
        val footerBinding = LayoutOrderOpenFooterBinding.inflate(layoutInflater)
        // An empty email shows a fixed network-error text, and that text is then what the
        // copy button copies.
        footerBinding.emailText.text = if (TextUtils.isEmpty(UserStateManager.email)) "网络异常" else UserStateManager.email
        // The copy handler reads the label's text at click time, not the email at bind time.
        footerBinding.emailCopyText.setOnClickListener { onFooterCopyClick(footerBinding, it) }
        emptyView = footerBinding.emptyView.root
        return footerBinding.root
    }

    private fun onFooterCopyClick(footerBinding: LayoutOrderOpenFooterBinding, view: View) {
        // With no context, as after detach, the click does nothing.
        context?.run {
            val text = footerBinding.emailText.text.toString()
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(null, text))
            "复制成功".showToast()
        }
    }

    /**
     * Null or empty data returns early, leaving the list untouched and the empty view shown; for
     * example three orders hide the empty view, fill the list with those three and redraw every
     * row.
     */
    private fun loadOrders() {
        RetrofitClient.client.getApiService().listOrders().compose(RxSchedulers.applySchedulers()).subscribe(object :
            BaseObserver<RepoEntity<List<PayOrderEntity>>>() {
            override fun onNext(data: RepoEntity<List<PayOrderEntity>>) {
                if (data.data == null) {
                    return
                }

                val result = data.data!!
                if (result.isEmpty()) {
                    return
                }

                emptyView?.visibility = View.GONE

                // Clearing first makes a repeated load replace the rows rather than append to
                // them.
                orders.clear()
                orders.addAll(result)
                // A full refresh, since the whole list content may have changed.
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Binds one order per row from item_order_open; the data list is the fragment's shared orders.
     */
    class Adapter(data: ArrayList<PayOrderEntity>) : BaseQuickAdapter<PayOrderEntity, BaseViewHolder>(R.layout.item_order_open, data) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: PayOrderEntity) {
            holder.setText(R.id.tvTitle, item.productName)
            holder.setText(R.id.tvPayType, "支付方式：" + item.payWayName)
            holder.setText(R.id.tvOpenDate, "开通时间：" + item.payDate)
            holder.setText(R.id.tvOrderId, "订单号：" + item.thirdOrderNo)
            // Both branches set the status label because rows are reused; without the else a
            // refunded row's label would stay on a later non-refunded row.
            if (item.isRefund) {
                holder.setVisible(R.id.tvOrderStatus, true)
            } else {
                holder.setGone(R.id.tvOrderStatus, true)
            }

            // The listener is set again on every bind so it captures the item now shown in this
            // row.
            holder.getView<View>(R.id.tvOrderIdCopy).setOnClickListener { onOrderIdCopyClick(item, holder, it) }
        }

        private fun onOrderIdCopyClick(item: PayOrderEntity, holder: BaseViewHolder, view: View) {
            // Copies thirdOrderNo, the same value shown after the order-number label.
            val copyText = item.thirdOrderNo
            (holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    copyText
                )
            )
            "复制成功".showToast()
        }
    }

    /**
     * create() returns a new fragment with no arguments.
     */
    companion object OrderOpenFragmentFactory {
        fun create(): OrderOpenFragment {
            return OrderOpenFragment()
        }
    }
}
