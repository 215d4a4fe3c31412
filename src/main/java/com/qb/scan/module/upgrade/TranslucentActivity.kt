/*
 * Shows a non-cancellable upgrade download dialog and closes the app once the download reaches 100
 * percent. onCreate registers with EventBus, reads the forceUpdate extra and registers a broadcast
 * receiver, then builds the dialog. DownloadEvent progress events move the seek bar forward only.
 * Each forward step schedules a check one second later, which at 100 dismisses the dialog,
 * finishes the activity and ends the process. onDestroy undoes both registrations and dismisses
 * the dialog.
 */
package com.qb.scan.module.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.qb.scan.R
import app.upgrade.CenterDialog
import g6.DownloadEvent
import app.util.density
import app.util.screenWidth
import app.core.UserStateManager
import app.util2.DeviceUtils
import app.util2.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TranslucentActivity : AppCompatActivity() {
    var seekBar: DownloadProgress? = null
    var dialog: CenterDialog? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var dialogWidth: Int = 0
    private var progressScale: Float = 0f
    var forceUpdate = false
    var reachedThreshold: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val intent = getIntent()

        if (intent != null) {
            // The value stays false when the extra is absent. When it is true, the cancel label is
            // hidden, so the dialog can only close on completion.
            forceUpdate = intent.getBooleanExtra("forceUpdate", false)
        }
        val filter = IntentFilter()
        filter.addAction("com.android.qiangzhi_update")
        // This registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(broadcastReceiver, filter)
        showDownloadDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (dialog != null) {
            dialog!!.dismiss()
        }
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * Dismissing any earlier dialog first means a repeat call replaces the dialog instead of
     * stacking a second one.
     */
    fun showDownloadDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }

        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.dialog_download, null)
        val cv_download = view.findViewById<CardView>(R.id.cv_download)
        val updateView = view.findViewById<RelativeLayout>(R.id.ll_update_content)
        val tvTitle = view.findViewById<TextView>(R.id.tv_download_title)
        val tvCancel = view.findViewById<TextView>(R.id.tv_back_download)
        val tvProgress = view.findViewById<TextView>(R.id.tv_download_progress)

        // The same layout holds both the update content and the download card, and only the
        // download card is shown here.
        updateView.setVisibility(View.GONE)
        cv_download.setVisibility(View.VISIBLE)

        // The title is the app name, then " V", then the version name. For example, "Scan" and
        // "1.2.0" give "Scan V1.2.0".
        val sb = StringBuilder()
        sb.append(getResources().getString(R.string.app_name))
        sb.append(" V")
        sb.append(DeviceUtils.getVersionName(this))
        tvTitle.setText(sb.toString())
        if (!forceUpdate) {
            tvCancel.setVisibility(View.VISIBLE)
        } else {
            tvCancel.setVisibility(View.GONE)
        }
        tvCancel.setOnClickListener { view -> this.onCancelClicked(view) }

        val tvVersion = view.findViewById<TextView>(R.id.tv_version)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        // The version and the remark are filled in only when a pending upgrade exists. The remark
        // is parsed as HTML.
        if (UserStateManager.pendingUpgrade != null) {
            tvVersion.setText("V" + UserStateManager.pendingUpgrade?.version)
            tvDesc.setText(Html.fromHtml(UserStateManager.pendingUpgrade?.remark))
        }

        // For example, a screen 1080 wide with density 3 gives 1080 - 360 = 720. progressScale is
        // then 7.2 * 0.8 = 5.76, so 100 percent maps to 80 percent of the dialog width.
        dialogWidth = (screenWidth - density * 120).toInt()
        progressScale = (dialogWidth / 100f * 0.8).toFloat()

        seekBar = view.findViewById<DownloadProgress>(R.id.seek_bar)
        if (seekBar != null) {
            // With touch disabled, the user cannot drag the bar, and progress comes only from
            // download events.
            seekBar!!.setTouch(false)
        }
        if (seekBar != null) {
            seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // With the numbers above, the threshold is 720 - 270 = 450. At progress 78, x
                    // is 449.28 and reachedThreshold is false. At progress 79, x is 455.04 and it
                    // becomes true.
                    val seekBarX = (progress * progressScale).toInt()
                    reachedThreshold = seekBarX >= (dialogWidth - density * 90)
                    tvProgress.setText("正在下载 $progress%")
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }
        // This text shows until the first progress event arrives.
        tvProgress.setText("正在下载 0%")

        dialog = CenterDialog(this, R.style.family_dialog_theme, view, Gravity.CENTER, 4)
        // Touching outside the dialog and pressing back both fail to close it. Only the cancel
        // label, when shown, or completion can close it.
        dialog!!.setCanceledOnTouchOutside(false)
        if (dialog != null) {
            dialog!!.setCancelable(false)
        }
        if (dialog != null) {
            dialog!!.show()
        }
    }

    /**
     * The handler acts only on messages with this what code.
     */
    private val progressMessageWhat: Int = 3

    private fun onCancelClicked(view: View) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        finish()
    }

    /**
     * This acts only when result is exactly 100. Lower values do nothing, so only the delayed call
     * that carries 100 closes the app. System.exit ends the whole process after finish.
     */
    private fun dismissAndExit(result: Int, activity: TranslucentActivity) {
        if (result == 100) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            finish()
            System.exit(0)
        }
    }

    /**
     * The handler reads "result" from the message data, sets the seek bar to it, and exits at 100
     * in the same way as dismissAndExit. The no-argument Handler uses the looper of the thread
     * that creates the activity.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == progressMessageWhat) {
                val result = msg.data.getInt("result")
                val fileTotalSize = msg.data.getInt("fileTotalSize")
                seekBar!!.progress = result
                Logger.errorWithTag("progress", "" + result)
                if (result == 100) {
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                    finish()
                    System.exit(0)
                }
            }
        }
    }

    /**
     * The receiver reads "result" (default 0) and logs it.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getIntExtra("result", 0)
            val fileTotalSize = intent.getIntExtra("fileTotalSize", 0)
            Logger.errorWithTag("result2", "" + result)
        }
    }

    /**
     * This runs on the main thread and handles only progress-type events. Progress moves only
     * forward, so repeated or lower values are ignored and schedule nothing. If seekBar is null,
     * the !! throws, and the catch prints the exception.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(et: DownloadEvent) {
        val eventType = et.eventType
        if (eventType == DownloadEvent.progressType()) {
            try {
                val progress = et.progress
                if (progress > seekBar!!.progress) {
                    seekBar!!.progress = progress
                    Logger.errorWithTag("progress", "" + progress)
                    // Every increase posts its own delayed call. For example, 99 followed by 100
                    // posts two calls, and only the second exits, one second later.
                    handler.postDelayed({ dismissAndExit(progress, this@TranslucentActivity) }, 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
