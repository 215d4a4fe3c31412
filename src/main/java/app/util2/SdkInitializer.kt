/*
 * Sets up the crash reporting, Umeng and QBReporter SDKs. Umeng and QBReporter each have a
 * pre-init and a full init. initAfterConsent runs the full chain in a fixed order:
 * ThinkingAnalytics first, then the channel from manifest meta-data passed to Bugly and Umeng,
 * then the full QBReporter init, then share config. initAnalytics always pre-inits Umeng and fully
 * inits it only when asked.
 */
package app.util2

import android.content.Context
import android.util.Log
import com.qb.report.Properties
import com.qb.report.QBReporter
import com.qb.scan.App
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure

object SdkInitializer {


    fun initBugly(context: Context, channel: String?) {
        CrashReport.initCrashReport(context, "1", false)
        CrashReport.setAppChannel(
            context,
            channel
        )
    }

    fun initQbReporter(channel: String?, isInit: Boolean) {
        // The escaped dollar makes each key a literal "$name". All properties are set before
        // QBReporter init or preInit reads them.
        Properties.setProperty("\$appId", "YOUR_APP_ID")
        Properties.setProperty("\$channel", channel)
        Properties.setProperty("\$appQIDMode", "2")
        Properties.setProperty("\$packageName", "com.example.scanapp")
        Properties.setProperty("\$ryAppKey", "")
        Properties.setProperty("\$appPkgList", "2")

        // Only the full init sets the deviceId property, from DeviceUtils. preInit runs without
        // it.
        if (isInit) {
            Properties.setProperty("\$deviceId", DeviceUtils.getDeviceId(App.instance))
            QBReporter.init(App.instance, false)
        } else {
            QBReporter.preInit(App.instance, false)
        }
    }

    /**
     * The set-up that waits for consent to the privacy policy: on agreeing, and at every later start.
     */
    fun initAfterConsent(context: Context) {
        ThinkingAnalytics.initSdk()
        // The channel is the manifest meta-data "UMENG_CHANNEL" value. The same value goes to
        // Bugly, Umeng and QBReporter.
        val channel = DeviceUtils.getMetaDataString(context, "UMENG_CHANNEL")
        initBugly(context, channel)
        initUmeng(context, channel)
        initQbReporter(channel, true)
        ShareHelper.initShareConfig()
    }

    fun initAnalytics(context: Context, channel: String, isInit: Boolean) {
        UMConfigure.setLogEnabled(false)
        // Pre-init always comes first, so initUmeng never runs here without it.
        preInitUmeng(context, channel)
        if (isInit) {
            initUmeng(context, channel)
        }
    }

    fun initUmeng(context: Context, channel: String?) {
        Log.i("HXTAG", "initUmeng: INIT!")
        UMConfigure.init(context, "1", channel, 1, "")
    }

    fun preInitUmeng(context: Context, channel: String?) {
        Log.i("HXTAG", "initUmeng: Pre-INIT!")
        UMConfigure.preInit(context, "1", channel)
    }

}
