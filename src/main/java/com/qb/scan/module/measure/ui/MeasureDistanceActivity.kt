/*
 * Runs a two-point AR distance measurement. The activity builds shared state (screen size, a tap
 * helper, a centred touch event and an anchor list) and hands the same objects to the surface
 * view, then advances a step counter based on the list's size. Each press of the add button queues
 * the same centred touch event, so every tap it sends targets the screen centre. After 200 ms, the
 * list size decides whether to prompt for the second point or show the distance. The session and
 * surface view follow the activity lifecycle through ArSessionManager, and prompt callbacks are
 * posted to the UI thread.
 */
package com.qb.scan.module.measure.ui

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.google.ar.core.Anchor
import com.google.ar.core.ArCoreApk
import com.google.ar.core.ArCoreApk.InstallStatus
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.R
import com.qb.scan.databinding.ActivityMeasureDistanceBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import render.ArRulerCallBack
import render.ArSessionManager
import render.TapHelper
import app.util.showToast
import app.util2.DeviceUtils
import app.util2.Logger
import app.util2.clicks
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

class MeasureDistanceActivity : BaseActivity<ActivityMeasureDistanceBinding, BaseView, BasePresenter<BaseView>>(), BaseView, ArRulerCallBack {

    private var installRequested = false

    private var arSession: Session? = null

    /**
     * These notNull delegates are assigned only in initState, so reading any of them before init
     * runs throws IllegalStateException.
     */
    private var mPoint by Delegates.notNull<Point>()

    private var mTapHelper by Delegates.notNull<TapHelper>()

    private var mMotionEvent by Delegates.notNull<MotionEvent>()

    /**
     * The same list instance is given to the surface view, so clearing or trimming it here changes
     * what the view holds. removeLastPoint locks on it.
     */
    private var mPointList by Delegates.notNull<ArrayList<Anchor>>()

    /**
     * The value is 1 while awaiting the first point, 2 after it, and 3 once both exist. Any value
     * above 2 makes the next add press start over.
     */
    private var measureStep: Int = 1

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun getViewBinding(): ActivityMeasureDistanceBinding {
        return ActivityMeasureDistanceBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_F8F8F8)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(false)
            .init()
        binding.statusBarView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight())
        init()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    /**
     * Release order is surface view first, then the AR session, then the view tree is emptied.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.surfaceView.release()
        releaseSession()
        binding.root.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        binding.surfaceView.onPause()
        pauseSession()
    }

    /**
     * The session resumes before the surface view, while onPause stops the surface view before the
     * session.
     */
    override fun onResume() {
        super.onResume()
        resumeSession()
        binding.surfaceView.onResume()
    }

    private fun initState() {
        mPoint = getDisplaySize(this)
        mTapHelper = TapHelper()
        mPointList = ArrayList(16)
        // Builds a synthetic event with action 0 (ACTION_DOWN) at the display centre, for example
        // (540, 1170) on a 1080x2340 screen. This one instance is reused for every tap.
        mMotionEvent = MotionEvent.obtain(
            0L, 0, 0,
            mPoint.x / 2.0f, mPoint.y / 2.0f, 0
        )
    }

    //UI
    private fun init() {
        initState()
        binding.run {
            surfaceView.setPoint(mPoint)
            surfaceView.setTapHelper(mTapHelper)
            surfaceView.setAnchorList(mPointList)
            surfaceView.setMotionEvent(mMotionEvent)
            surfaceView.setArRulerCallBack(this@MeasureDistanceActivity)
            stepText.text =
                HtmlCompat.fromHtml(resources.getString(R.string.measure_distance_step_one_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
            addPointImage.clicks {
                // Presses are ignored until the surface view reports that it is tracking.
                if (surfaceView.isTracking) {
                    // Trace: the first press gives size 1 and step 2. The second gives size 2,
                    // step 3 and the distance text. The third sees step 3, clears the list and
                    // places a new first point.
                    if (measureStep > 2) {
                        clearPoints()
                    }
                    dispatchTap()
                    Handler(Looper.getMainLooper()).postDelayed({
                        checkAddedPoint()
                    }, 200)
                }
            }
            backLayout.clicks {
                finish()
            }
            clearLayout.clicks {
                clearPoints()
            }
        }
    }

    //Function
    private fun clearPoints() {
        // On an empty list nothing is reset, so the step counter and distance text keep their
        // current state.
        if (mPointList.size > 0) {
            measureStep = 1
            mPointList.clear()
            binding.distanceText.visibility = View.GONE
        }
    }

    private fun dispatchTap() {
        mTapHelper.queueTap(mMotionEvent)
    }

    /**
     * The check runs 200 ms after the tap was queued, so the count reflects whatever the surface
     * view has done with that tap by then.
     */
    private fun checkAddedPoint() {
        Logger.instance.info("数量：${mPointList.size}")
        // Sizes other than 1 or 2 change nothing, so a press that added no anchor leaves the step
        // and the text unchanged.
        if (mPointList.size == 1) {
            measureStep++
            binding.stepText.run {
                visibility = View.VISIBLE
                text = HtmlCompat.fromHtml(resources.getString(R.string.measure_distance_step_two_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        } else if (mPointList.size == 2) {
            measureStep++
            Logger.instance.info("测出的距离：${binding.surfaceView.getDistance()}")
            binding.stepText.visibility = View.GONE
            binding.distanceText.run {
                visibility = View.VISIBLE
                text = "测出的距离：${binding.surfaceView.getDistance()}"
            }
        }
    }

    private fun removeLastPoint() {
        synchronized(mPointList) {
            // An odd size means a lone point, so size 3 drops one. An even size drops a whole
            // pair, so size 4 leaves 2 and size 2 leaves 0.
            var unpairedCount: Int = mPointList.size % 2
            if (mPointList.size == 0) {
                Logger.instance.error("无数据")
                return
            }
            if (unpairedCount == 1) {
                mPointList.removeAt(mPointList.size - 1)
            } else {
                //去掉最后一组计算点
                mPointList.removeAt(mPointList.size - 1)
                mPointList.removeAt(mPointList.size - 1)
            }
        }
    }

    private fun releaseSession() {
        ArSessionManager.release()
    }

    private fun pauseSession() {
        ArSessionManager.pause()
    }

    private fun resumeSession() {
        ArSessionManager.resume()
    }

    /**
     * This only acts when no session exists yet. requestInstall gets true as its second argument
     * only until an install has been requested. msg starts as the install hint, is cleared once a
     * session is created, and becomes the incompatibility text on that exception. The method
     * returns true exactly when a session exists afterwards.
     */
    private fun ensureArCoreInstalled(): Boolean {
        var msg: String =""
        var exception: Exception = Exception()
        if (arSession == null) {
            msg = "Please install ARCore"
            try {
                val installStatus = ArCoreApk.getInstance().requestInstall(this, !installRequested)
                when (installStatus) {
                    InstallStatus.INSTALL_REQUESTED -> {
                        installRequested = true
                    }

                    InstallStatus.INSTALLED -> {
                        showToast("已安装")
                    }

                    else -> {}
                }
                arSession = ArSessionManager.createSession(this)
                msg = ""
            } catch (e: UnavailableDeviceNotCompatibleException) {
                exception = e
                msg = "This device does not support AR"
            } catch (e: UnavailableUserDeclinedInstallationException) {
                exception = e
            }
            Logger.instance.error("$exception:$msg")
            showToast(msg)
        }
        if (arSession != null) {
            return true
        } else {
            return false
        }
    }

    /**
     * If the weak reference is empty or any link in the chain is null, the returned Point stays at
     * (0, 0).
     */
    private fun getDisplaySize(activity: Activity): Point {
        val activityRef = WeakReference(activity)
        val display = Point()
        activityRef.get()?.windowManager?.defaultDisplay?.getSize(display)
        return display
    }

    /**
     * The msg argument is not used. Only the prompt group's visibility changes, posted through
     * runOnUiThread so callers on any thread can use it.
     */
    override fun showPrompt(isShow: Boolean, msg: String) {
        runOnUiThread {
            binding.promptGroup.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    override fun togglePrompt(isShow: Boolean) {
        showPrompt(isShow, "")
    }

}
