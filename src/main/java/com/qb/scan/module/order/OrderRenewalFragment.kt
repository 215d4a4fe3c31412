package com.qb.scan.module.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import com.qb.scan.databinding.FragmentOrderRenewalBinding
import com.qb.scan.module.base.BaseObserver
import app.payment.entity.DeductionPlanEntity
import app.payment.entity.UnsubscribeEntity
import app.util2.DialogUtils
import app.util2.RxSchedulers
import app.util2.UmengEventTracker
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util.showToast

/**
 * @className OrderRenewalFragment
 * @description 续费订单管理界面
 */
class OrderRenewalFragment : Fragment() {
    private lateinit var binding: FragmentOrderRenewalBinding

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
        binding = FragmentOrderRenewalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the requests, then shows the unsubscribe button; results arrive later on the
        // scheduler from applySchedulers.
        loadRenewalData()
        setLoadingState(false)
    }

    private fun onCancelClick(view: View) {
        UmengEventTracker.trackEvent("order_renew_cancel_click")
        // Swaps the button for the progress layout; a failed cancel swaps it back so the user can
        // try again.
        setLoadingState(true)
        unsubscribeRenewal()
    }

    private fun loadRenewalData() {
        RetrofitClient.client.getApiService().getUserSubscribedInfo().compose(RxSchedulers.applySchedulers()).subscribe(
            object : BaseObserver<RepoEntity<DeductionPlanEntity>>() {
                override fun onNext(data: RepoEntity<DeductionPlanEntity>) {
                    if (data.data == null) {
                        return
                    }

                    showRenewal(data.data!!)
                }
            }
        )

        // Also refreshes the stored user, since the renewal state can change the user's membership
        // data.
        RetrofitClient.client.getApiService().getUserInfo().compose(RxSchedulers.applySchedulers()).subscribe(RenewalUserObserver())
    }

    private fun unsubscribeRenewal() {
        // The unsubscribe request is sent with an empty parameter map.
        val map = ArrayMap<String, Any?>()
        RetrofitClient.client.getApiService().unsignUserAgreement(map).compose(RxSchedulers.applySchedulers()).subscribe(
            object : BaseObserver<RepoEntity<UnsubscribeEntity>>() {
                override fun onNext(data: RepoEntity<UnsubscribeEntity>) {
                    if (data.data == null) {
                        setLoadingState(false)
                        return
                    }
                    if (data.data!!.isSuccess) {
                        UmengEventTracker.trackEvent("unsubscribe_success")
                        // Reloads the plan after a successful cancel so the card reflects the new
                        // state.
                        loadRenewalData()
                        // Throws if the fragment is detached by the time the response arrives.
                        DialogUtils.showUnsubscribeSuccessDialog(context!!, RenewalSuccessCallback)
                    } else {
                        UmengEventTracker.trackEvent("unsubscribe_fail")
                        setLoadingState(false)
                        "取消失败".showToast()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    setLoadingState(false)
                    "取消失败".showToast()
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showRenewal(plan: DeductionPlanEntity) {
        // A plan without a product name counts as no active renewal and shows the empty layout.
        if (plan.productName.isNullOrEmpty()) {
            binding.empty.root.visibility = View.VISIBLE
            binding.card.visibility = View.GONE
            return
        }

        binding.empty.root.visibility = View.GONE
        binding.card.visibility = View.VISIBLE
        binding.tvTitle.text = plan.productName
        binding.tvNextPayDate.text = plan.nextExecuteDay
        binding.tvNextPayMoney.text = plan.deductionAmount
        binding.tvNextPayType.text = plan.payWayName
        // The cancel listener is attached only when a plan is shown.
        binding.tvUnsubscribe.setOnClickListener { onCancelClick(it) }
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.layoutUnsubscribe.visibility = View.VISIBLE
            binding.tvUnsubscribe.visibility = View.GONE
        } else {
            binding.layoutUnsubscribe.visibility = View.GONE
            binding.tvUnsubscribe.visibility = View.VISIBLE
        }
    }

    companion object OrderRenewalFragmentFactory {
        fun create(): OrderRenewalFragment {
            return OrderRenewalFragment()
        }
    }
}
