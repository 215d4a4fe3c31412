/*
 * Decides whether the install counts as ad-attributed, meaning non-natural. A cached answer in
 * SharedPreferences is used first. Without waiting enabled, the result is reported as non-natural
 * at once. Otherwise a timeout is armed on the main handler and GET requests are retried on the
 * IoExecutors executor about once a second. The completed flag lets exactly one of the server
 * reply, the timeout or the cached value call notifyCompleted. That call stores the outcome, posts
 * the listener to the main thread and reports an event.
 */
package attribution;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.network.ServerSetting;
import network.HttpClient;
import sylatro.internal.AliyunLogReporter;
import sylatro.internal.IoExecutors;
import sylatro.internal.ReportLogger;

// 归因请求处理类
public class AttributionRequest {

    // 归因信息数据类
    public static class AttributionInfo {
        /**
         * The empty default makes a missing field count as not ad-attributed.
         */
        public String realPlatform = "";

        public static AttributionInfo fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            AttributionInfo info = new AttributionInfo();
            info.realPlatform = json.optString("realPlatform", "");
            return info;
        }

        /**
         * "" and "zr" give false; any other platform value, for example "abc", gives true.
         */
        public boolean isAdAttributed() {
            return !TextUtils.isEmpty(realPlatform) && !"zr".equals(realPlatform);
        }
    }

    // completed 标记归因是否已结束：超时与请求结果先到者生效，之后的结果被忽略
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true, so getNonNaturalUser reports non-natural until some outcome is recorded.
     */
    public final AtomicBoolean nonNaturalUser = new AtomicBoolean(true);
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public String requestUrl = ServerSetting.rebase("https://report-api.sample-analytics.example/report/api/attributed/info/v2");
    public AttributionListener listener;
    /**
     * Counts attempts across retries; it is only used in log lines.
     */
    public int attemptCount = 0;

    public boolean waitEnabled = false;
    /**
     * Used only when waitEnabled is true; both values are set together by configureWait.
     */
    public long timeoutMillis = 5000L;

    public AttributionRequest(boolean isTestMode) {
        if (isTestMode) {
            requestUrl = ServerSetting.rebase("https://qa-report-api.sample-analytics.example/report/api/attributed/info/v2");
        }
    }

    // region 内部实现
    public final void requestAttribution(Context context) {

        AttributionInfo info = null;
        long startTime = System.currentTimeMillis();

        attemptCount = attemptCount + 1;
        try {

            String appId = Properties.getInstance().getAppId();
            String qid = DeviceConfigure.getQID();
            String appVersion = Properties.getProperty("$appVersion", "");
            String channel = Properties.getInstance().getChannel();

            HttpClient client = new HttpClient();
            HttpClient.Request httpRequest = new HttpClient.RequestImpl();

            // The parameters are appended as a query string and sent with method code 0.
            httpRequest.url = requestUrl + "?appId=" + appId + "&smDid=" + qid + "&appVersion=" + appVersion + "&channel=" + channel;
            httpRequest.method = 0;

            HttpClient.Response response = client.execute(httpRequest);
            String respBody = response.body().string();

            if (ReportLogger.isEnabled()) {
                ReportLogger.logInfo("QBAttributionRequest#run: 第{}次 url {}", attemptCount, httpRequest.url);
                ReportLogger.logInfo("QBAttributionRequest#run: 第{}次 response {}", attemptCount, respBody);
            }

            // A non-200 status, a parse failure or an exception all leave info null, which leads
            // to a retry below.
            if (response.statusCode == 200) {
                info = parseAttribution(respBody);
            }
        } catch (Exception e) {
        }

        // The timeout or a cached result may have finished attribution while this request was in
        // flight; in that case the late result is dropped.
        if (completed.get()) {
            return;
        }

        if (info == null) {

            // Retries are paced to at least one second apart from the start of each attempt. For
            // example, a 300 ms request retries after 700 ms, and a 1500 ms request retries at
            // once.
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed < 1000L) {
                long delay = 1000L - elapsed;
                mainHandler.postDelayed(() -> submitRequest(context), delay);
            } else {
                mainHandler.post(() -> submitRequest(context));
            }

        } else {

            // completed is set before clearing the handler so that a retry already queued sees it;
            // removeCallbacksAndMessages(null) also cancels the pending timeout.
            completed.set(true);

            mainHandler.removeCallbacksAndMessages(null);

            if (info.isAdAttributed()) {
                notifyCompleted(context, true, false);
                AliyunLogReporter.reportEvent(context, "client_attributed_http", "ad", null);
            } else {
                notifyCompleted(context, false, false);
                AliyunLogReporter.reportEvent(context, "client_attributed_http", "zr", null);
            }
        }
    }

    /**
     * Returns null for malformed JSON or a missing "data" object, which the caller treats as a
     * reason to retry.
     */
    public final AttributionInfo parseAttribution(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data");
            return AttributionInfo.fromJson(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A timeout is reported as non-natural with the timeout flag set; retries still queued stop at
     * the completed check in submitRequest.
     */
    private void onTimeout(Context context) {
        completed.set(true);
        notifyCompleted(context, true, true);

        AliyunLogReporter.reportEvent(context, "client_attributed_http", "timeout", null);
    }

    /**
     * Maps the outcome to a stored code: a timeout gives "0", non-natural gives "1" and natural
     * gives "2".
     */
    public final void notifyCompleted(Context context, boolean nonNaturalUser, boolean isTimeout) {
        this.nonNaturalUser.set(nonNaturalUser);

        ReportLogger.logInfo("QBAttributionRequest#onCompleted: nonNaturalUser {} timeout {}", nonNaturalUser, isTimeout);

        SharedPreferences.Editor editor = context.getSharedPreferences("qb-report-qb-adapter", Context.MODE_PRIVATE).edit();

        String status = "1";

        if (isTimeout) {
            status = "0";
        } else if (nonNaturalUser) {
            status = "1";
        } else {
            status = "2";
        }

        // restoreCachedResult reuses only "1" and "2", so a stored timeout "0" leads to a fresh
        // attempt on the next start.
        editor.putString("attribution_info", status).apply();

        if (listener != null) {
            // The listener is always called on the main thread, whichever thread reached this
            // method.
            new Handler(Looper.getMainLooper()).post(() -> notifyListener(nonNaturalUser, isTimeout));
        }

        // The same mapping is computed again to label the completion event.
        status = "1";
        if (isTimeout) {
            status = "0";
        } else if (nonNaturalUser) {
            status = "1";
        } else {
            status = "2";
        }
        AliyunLogReporter.reportEvent(context, "client_attributed_completed", status, null);
    }

    private void notifyListener(boolean nonNaturalUser, boolean timeout) {
        listener.onCompleted(nonNaturalUser, timeout);
    }

    /**
     * This guard stops retries, both delayed and immediate, once any outcome has been recorded.
     */
    public final void submitRequest(Context context) {
        if (completed.get()) {
            return;
        }

        Runnable task = () -> requestAttribution(context);

        IoExecutors.getExecutor().execute(task);
    }

    /**
     * Returns true and replays the stored outcome when the cached value is "1" or "2"; an empty or
     * "0" value returns false.
     */
    public final boolean restoreCachedResult(Context context) {
        SharedPreferences sp = context.getSharedPreferences("qb-report-qb-adapter", Context.MODE_PRIVATE);
        String result = sp.getString("attribution_info", "");

        if ("1".equals(result)) {
            completed.set(true);
            notifyCompleted(context, true, false);
            return true;
        } else if ("2".equals(result)) {
            completed.set(true);
            notifyCompleted(context, false, false);
            return true;
        }

        return false;
    }

    // endregion 内部实现


    /**
     * 配置是否等待归因结果以及超时时间。
     *
     * @param wait           是否等待请求结果
     * @param timeoutMillis  超时时间（毫秒）
     */
    public void configureWait(boolean wait, long timeoutMillis) {
        this.waitEnabled = wait;
        this.timeoutMillis = timeoutMillis;
    }

    public void setListener(AttributionListener listener) {
        this.listener = listener;
    }

    public boolean getNonNaturalUser() {
        return nonNaturalUser.get();
    }

    public void start(Context context) {

        // 使用已归因信息，直接回调
        if (restoreCachedResult(context)) {
            return;
        }

        // Without waiting, no request is made at all and the install is reported as non-natural.
        if (!waitEnabled) {
            // 不等待返回结果，默认是非自然新增
            completed.set(true);
            notifyCompleted(context, true, false);
            return;
        }

        if (completed.get()) {
            notifyCompleted(context, nonNaturalUser.get(), false);
            return;
        }

        // The timeout is armed before the first request, and the two then race on completed.
        mainHandler.postDelayed(() -> onTimeout(context), timeoutMillis);

        submitRequest(context);
    }
}
