/*
 * Builds the home screen of the scanning app: a grid of feature tiles, a VIP banner and free-trial
 * badges, all driven by user state from UserStateManager. initView wires every tile to a debounced
 * click handler that records an analytics event and then either asks the host MainActivity to
 * start a recognition mode or opens a dedicated activity. The same VIP-banner rule runs at setup
 * and again whenever a UserChangedEvent arrives on the EventBus. Trial badges are recomputed in
 * onResume, and EventBus registration is paired between initView and onDestroyView.
 */
package com.qb.scan.module.home.ui

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.core.UserStateManager
import app.presenter.HomePresenter
import app.event.UserChangedEvent
import app.util2.ClickUtils
import app.util2.DeviceUtils
import app.util2.FunctionCatalog
import app.util2.UmengEventTracker
import app.home.view.HomeView
import com.qb.scan.databinding.FragmentHomeBinding
import com.qb.scan.module.base.BaseFragment
import com.qb.scan.module.measure.ui.TakePhotoMeasureActivity
import com.qb.scan.module.scan.ui.DocManagerActivity
import com.qb.scan.module.scan.ui.ImageToDocActivity
import com.qb.scan.module.scan.ui.ScanCountActivity
import com.dravidor.pay.ChoosePayActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeView, HomePresenter>(),
    HomeView {
    @JvmField
    var scanCount = 0
    @JvmField
    var pageIndex = 0
    @JvmField
    var isLoaded = false

    public override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * Each call inflates a new binding, so it should be called once and the result kept rather
     * than called repeatedly.
     */
    public override fun getViewBinding(): FragmentHomeBinding =
        FragmentHomeBinding.inflate(
            layoutInflater
        )

    public override fun initView(view: View?) {
        // Registering subscribes onEventRefreshUserInfo; it must be matched by the unregister in
        // onDestroyView, because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this)

        // 适配状态栏高度
        val statusBarParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight()
        )
        // The spacer's height becomes the device status-bar height, so the content below starts
        // under the system bar rather than behind it.
        binding.statusBarView.setLayoutParams(statusBarParams)

        // 文字识别
        ClickUtils.setDebouncedClickListener(
            binding.homeTextIdentifyBGV
        ) {
            // Handlers like this one cast mActivity to MainActivity, so the fragment must be
            // hosted by MainActivity or the cast throws on the first tap.
            UmengEventTracker.trackEvent("home_text_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_TEXT_OCR)

        }
        ClickUtils.setDebouncedClickListener(
            binding.homeTakePictureCountBGV
        ) {
            UmengEventTracker.trackEvent("home_count_click")
            // Tiles that do not go through startRecognition open their own screen directly, like
            // this one and the measure, image-to-doc, VIP and file tiles.
            ScanCountActivity.start(mActivity)

        }

        ClickUtils.setDebouncedClickListener(
            binding.homeMeasureBGV
        ) {
            UmengEventTracker.trackEvent("home_measure_click")
            startActivity(
                Intent(
                    requireActivity(), TakePhotoMeasureActivity::class.java
                )
            )

        }
        // 图片翻译
        ClickUtils.setDebouncedClickListener(
            binding.pictureTranslateIdentifyBGV
        ) {
            UmengEventTracker.trackEvent("home_translate_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_PHOTO_TRANSLATE)

        }

        ClickUtils.setDebouncedClickListener(
            binding.pdfIdentifyBGV
        ) {
            // 图片转文档
            UmengEventTracker.trackEvent("home_pic_file_click")
            ImageToDocActivity.start(mActivity)
        }

        ClickUtils.setDebouncedClickListener(
            binding.excelIdentifyBGV
        ) {
            // 提取表格
            UmengEventTracker.trackEvent("home_table_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_TABLE_OCR)

        }

        ClickUtils.setDebouncedClickListener(
            binding.paperEraseBGV
        ) {
            // 试卷擦除
            UmengEventTracker.trackEvent("home_examination_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_PAPER_ERASE)

        }

        ClickUtils.setDebouncedClickListener(
            binding.dishesIdentifyBGV
        ) {
            // 图像识别 - 菜品识别
            UmengEventTracker.trackEvent("home_dish_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_FOOD)

        }
        ClickUtils.setDebouncedClickListener(
            binding.fruitIdentifyBGV
        ) {
            // 图像识别 - 水果识别
            UmengEventTracker.trackEvent("home_fruit_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_FRUIT)

        }
        ClickUtils.setDebouncedClickListener(
            binding.plantIdentifyBGV
        ) {
            // 图像识别 - 植物识别
            UmengEventTracker.trackEvent("home_plant_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_PLANT)

        }
        ClickUtils.setDebouncedClickListener(
            binding.animalIdentifyBGV
        ) {
            // 图像识别 - 动物识别
            UmengEventTracker.trackEvent("home_animal_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_ANIMAL)

        }
        ClickUtils.setDebouncedClickListener(
            binding.wineIdentifyBGV
        ) {
            // 图像识别 - 酒识别
            UmengEventTracker.trackEvent("home_wine_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_WINE)

        }
        ClickUtils.setDebouncedClickListener(
            binding.locationIdentifyBGV
        ) {
            // 图像识别 - 地标识别
            UmengEventTracker.trackEvent("home_landmark_click")
            (mActivity as MainActivity).startRecognition(FunctionCatalog.FUNCTION_LANDMARK)

        }

        // If no user is loaded yet, the banner keeps its layout-defined visibility until a
        // UserChangedEvent later sets it.
        val user = UserStateManager.user
        if (user != null) {
            // The banner is hidden for a permanent user or a VIP and shown otherwise, so a
            // non-permanent user without VIP sees the upgrade prompt.
            if (user.isPermanent || UserStateManager.isVip()) {
                binding.homeTopVipIv.visibility = View.GONE
            } else {
                binding.homeTopVipIv.visibility = View.VISIBLE
            }
        }

        ClickUtils.setDebouncedClickListener(
            binding.homeTopVipIv
        ) {
            // 点击开通VIP
            UmengEventTracker.trackEvent("home_vip_click")
            ChoosePayActivity.startWithFrom(mActivity, 1)
        }


        ClickUtils.setDebouncedClickListener(
            binding.docTv
        ) {
            // 文件
            UmengEventTracker.trackEvent("home_file_click")
            DocManagerActivity.start(mActivity)
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the handler may change view
     * visibility even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshUserInfo(event: UserChangedEvent) {
        // Repeats the banner rule from initView so that logging in, logging out or buying VIP
        // updates the banner without rebuilding the view.
        val user = UserStateManager.user
        if (user != null) {
            if (user.isPermanent || UserStateManager.isVip()) {
                binding.homeTopVipIv.visibility = View.GONE
            } else {
                binding.homeTopVipIv.visibility = View.VISIBLE
            }
        }
    }

    public override fun loadData() {

    }

    public override fun hideLoading() {
    }

    public override fun showError() {
    }

    public override fun showLoading() {
    }

    public override fun onPause() {
        super.onPause()
        Log.i("jdoe", "AndroidUtil.openFileWithThirdApp onPause")
    }

    /**
     * Badges are re-evaluated on every resume, so returning from a feature screen after a trial
     * has been used hides its badge.
     */
    public override fun onResume() {
        super.onResume()
        // 试用的功能显示
        if (UserStateManager.canUseTrial("10")) {
            binding.picTranslateFreeTest.visibility = View.VISIBLE
        } else {
            binding.picTranslateFreeTest.visibility = View.GONE
        }
        if (UserStateManager.canUseTrial("9")) {
            binding.plantFreeTest.visibility = View.VISIBLE
        } else {
            binding.plantFreeTest.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView stops further events from reaching a handler
        // that would touch the binding of a destroyed view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        Log.i("jdoe", "AndroidUtil.openFileWithThirdApp onStop")
    }


}
