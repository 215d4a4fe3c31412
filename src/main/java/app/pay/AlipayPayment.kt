/*
 * Runs an Alipay payment on a worker thread and turns the outcome into EventBus events on the main
 * thread. pay starts a thread that calls PayTask.payV2 and sends its result, tagged
 * PAY_RESULT_WHAT, to a Handler bound to the main looper. The handler serializes the result to
 * JSON, reads resultStatus, and posts PaySuccessEvent on success or PayFailedEvent on failure or
 * cancel. On failure or cancel it first uploads the response's error codes through QBReporter. Any
 * other status posts nothing, and parse errors are dropped without notice.
 */
package app.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.alipay.sdk.app.PayTask
import com.qb.report.QBReporter

import java.lang.ref.WeakReference

import app.event.PayFailedEvent
import app.event.PaySuccessEvent
import app.util2.JsonUtils
import app.util2.Logger

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

class AlipayPayment(val activity: Activity) : PayStrategy {
    companion object {
        /**
         * Tag that lets handleMessage tell pay results apart from other messages.
         */
        const val PAY_RESULT_WHAT = 1
    }

    /**
     * One handler per payment object, and it holds the activity only weakly.
     */
    private val handler: Handler = PayHandler(activity)

    override fun pay(orderInfo: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than on the
        // caller's.
        val payRunnable = Runnable {
            val result = PayTask(activity).payV2(orderInfo, true)
            val message = Message()
            message.what = PAY_RESULT_WHAT
            message.obj = result
            handler.sendMessage(message)
        }
        val thread = Thread(payRunnable)
        thread.start()
    }

    override fun release() {}

    /**
     * Nested rather than inner, so it keeps no reference to the payment object; binding to the
     * main looper puts handleMessage on the UI thread.
     */
    private class PayHandler(activity: Activity) : Handler(Looper.getMainLooper()) {

        private val activityRef: WeakReference<Activity>? = WeakReference(activity)

        fun reportPayException(result: String) {
            if (result.isEmpty()) return
            try {
                val jsonObject = JSONObject(result)
                val response = jsonObject.optJSONObject("alipay_trade_app_pay_response")

                response?.let {
                    // optString gives an empty string for a missing key, so all four map entries
                    // are always present.
                    val code = it.optString("code") ?: ""
                    val msg = it.optString("msg") ?: ""
                    val subCode = it.optString("sub_code") ?: ""
                    val subMsg = it.optString("sub_msg") ?: ""
                    val map: MutableMap<String, String> = HashMap()
                    map["code"] = code
                    map["msg"] = msg
                    map["subCode"] = subCode
                    map["subMsg"] = subMsg
                    // 购买抛异常上传
                    QBReporter.onTrace("\$payException", map)
                }
            } catch (ignored: Exception) {
            }
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (activityRef == null) return
            when (msg.what) {
                PAY_RESULT_WHAT -> {
                    val jsonResult = JsonUtils.toJson(msg.obj)
                    Logger.info("支付宝支付结果 = $jsonResult")
                    try {
                        val json = JSONObject(jsonResult)
                        // A status outside the three codes below, or a missing one, falls through
                        // and posts no event.
                        when (json.optString("resultStatus")) {
                            ResultStatus.SUCCESS -> {
                                // 支付成功
                                EventBus.getDefault().post(PaySuccessEvent())
                            }
                            ResultStatus.FAILED, ResultStatus.CANCELED -> {
                                // 支付失败
                                val aliPayRes = json.optString("result")
                                // The result field holds a nested JSON string; reportPayException
                                // parses it and skips an empty one.
                                reportPayException(aliPayRes)
                                // 取消支付
                                EventBus.getDefault().post(PayFailedEvent())
                            }
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }

    private object ResultStatus {
        /**
         * 9000：订单支付成功
         */
        const val SUCCESS = "9000"
        /**
         * 6001：订单支付取消
         */
        const val CANCELED = "6001"
        /**
         * 4000：订单支付失败
         */
        const val FAILED = "4000"
        /**
         * 0：未知状态
         */
        const val RESULT_UNKNOWN = 0
    }
}
