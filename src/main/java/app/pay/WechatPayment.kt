/*
 * Starts a WeChat Pay request from order JSON, after checking that the WeChat app is installed and
 * its API level is high enough. A failed check shows a toast and posts WechatPayFailedEvent
 * without sending anything. Otherwise a worker thread parses the order text into a PayReq and
 * hands it to the IWXAPI built at construction. This class posts no success event, and it does not
 * handle the payment outcome.
 */
package app.pay

import android.app.Activity

import com.qb.scan.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.event.WechatPayFailedEvent
import app.util.showToast
import app.util2.Logger
import app.util2.StringUtils

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

class WechatPayment(val activity: Activity) : PayStrategy {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(activity, "", false)

    override fun pay(orderInfo: String) {
        if (!isWechatInstalled()) {
            showToast(StringUtils.getStringRes(R.string.note_not_install_weixin))
            EventBus.getDefault().post(WechatPayFailedEvent())
            return
        }

        if (!isApiSupported()) {
            showToast(StringUtils.getStringRes(R.string.note_weixin_api_version_not_support))
            EventBus.getDefault().post(WechatPayFailedEvent())
            return
        }

        try {
            val runnable = Runnable {
                // The order text must be a JSON object; optString turns any missing field into an
                // empty string.
                val jsonObject = JSONObject(orderInfo)
                val request = PayReq().apply {
                    appId = jsonObject.optString("appid")
                    partnerId = jsonObject.optString("partnerid")
                    prepayId = jsonObject.optString("prepayid")
                    nonceStr = jsonObject.optString("noncestr")
                    timeStamp = jsonObject.optString("timestamp")
                    packageValue = jsonObject.optString("package")
                    sign = jsonObject.optString("sign")
                }
                api.sendReq(request)
            }
            Thread(runnable).start()
        } catch (e: Exception) {
            // Reached when building or starting the thread throws; the toast and failure event
            // match the checks above.
            showToast(StringUtils.getStringRes(R.string.order_error_text))
            Logger.info("wechat支付失败:${e.message}")
            EventBus.getDefault().post(WechatPayFailedEvent())
        }
    }

    override fun release() {}

    private fun isWechatInstalled(): Boolean {
        return api.isWXAppInstalled
    }

    private fun isApiSupported(): Boolean {
        // lowest WeChat API level that supports payment
        return api.wxAppSupportAPI >= 570425345
    }
}
