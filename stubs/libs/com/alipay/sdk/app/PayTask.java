// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): the real payV2 talks to
// Alipay's gateways and the Alipay app, which can't be had here, and no merchant keys stand behind
// the server stand-in's order strings. So every payment answers what the SDK answers when the user
// leaves the cashier: resultStatus 6001 (cancelled), unpaid. Only a test's own call (succeedNext)
// makes the next payment answer 9000; that test also marks the order paid on the server.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Runnable nextPaid;

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK (callers run it off the main thread) and returns its result map. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Runnable paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = null;
        }
        Map<String, String> result = new HashMap<>();
        // This stub ignores orderInfo and answers 6001 unless succeedNext ran; the Alipay SDK
        // opens its cashier.
        if (paid == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        } else {
            paid.run();
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        }
        return result;
    }

    /**
     * Test only: the next payV2 runs paid (the test's own payment, e.g. marking the order paid on
     * the server stand-in) and answers 9000.
     */
    public static synchronized void succeedNext(Runnable paid) {
        nextPaid = paid;
    }
}
