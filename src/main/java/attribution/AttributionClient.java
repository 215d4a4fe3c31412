/*
 * Reports the device's activation or its startup to a reporting server, sending the activation
 * only until one has succeeded. start checks for a lock file and hands one of two blocking tasks
 * to the IoExecutors executor. Each task polls until DeviceConfigure has a non-empty QID, then
 * blocks on a one-count latch until the OAID lookup calls back. After that it posts either the
 * full activation body or a short startup event. Either result's HTTP status is sent through
 * AliyunLogReporter. Only a 200 reply to the activation creates the lock file, so later starts
 * switch to the startup path.
 */
package attribution;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import app.network.ServerSetting;
import network.HttpClient;
import sylatro.internal.AliyunLogReporter;
import sylatro.internal.DeviceInfoCollector;
import sylatro.internal.IoExecutors;
import sylatro.internal.Ipv6AddressUtil;
import sylatro.internal.MacAddressUtil;
import sylatro.internal.NetworkUtil;
import sylatro.internal.ReportLogger;

public class AttributionClient {
    /**
     * Both endpoints pass through ServerSetting.rebase; in test mode the constructor replaces both
     * with the qa hosts.
     */
    public String activeUrl = ServerSetting.rebase("https://report-api.sample-analytics.example/report/api/app/device/active/V3");
    public String eventUrl  = ServerSetting.rebase("https://report-api.sample-analytics.example/report/api/app/device/event");

    public AttributionClient(boolean isTestMode) {
        if (isTestMode) {
            activeUrl = ServerSetting.rebase("https://qa-report-api.sample-analytics.example/report/api/app/device/active/V3");
            eventUrl  = ServerSetting.rebase("https://qa-report-api.sample-analytics.example/report/api/app/device/event");
        }
    }


    // region 内部实现

    public final boolean hasLockFile(Context context) {

        // This path must match the one built in createLockFile, because the file's presence alone
        // is the flag and its contents are never read.
        File lockFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "tracking" + File.separator + "qb_tracking_attr_file_lock");

        if (ReportLogger.isEnabled()) {
            ReportLogger.logInfo("QBAttributionClient#checkFile: path {} {} ", lockFile.getAbsolutePath(), lockFile.exists());
        }

        return lockFile.exists();
    }

    public final void createLockFile(Context context) throws IOException {

        File lockFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "tracking" + File.separator + "qb_tracking_attr_file_lock");

        // Does nothing if the lock already exists; otherwise it creates the missing "tracking"
        // directory first so that createNewFile has a parent to write into.
        if (!lockFile.exists()) {

            File parent = lockFile.getParentFile();

            if (!parent.exists()) {
                parent.mkdirs();
            }

            lockFile.createNewFile();
        }

    }

    /**
     * Activation path, used while no lock file exists; it runs on an executor thread because it
     * sleeps and blocks.
     */
    private void waitQidThenActivate(Context context) {
        String qid = "";

        while (true) {
            qid = DeviceConfigure.getQID();

            ReportLogger.logInfo("QBAttributionClient#run: qid {}", qid);

            // A null or empty QID sleeps 200 ms and polls again, and the loop has no exit other
            // than a non-empty QID.
            if (!TextUtils.isEmpty(qid)) {

                // OaidLatchCallback counts the latch down when the OAID lookup answers, so the
                // getOaid read below and in sendActivation happens only after that lookup has
                // returned.
                CountDownLatch latch = new CountDownLatch(1);
                DeviceConfigure.get("oaid", new OaidLatchCallback(latch));
                try {
                    latch.await();
                } catch (InterruptedException e) {
                }

                ReportLogger.logInfo("QBAttributionClient#run: oaid {}", DeviceConfigure.getOaid());

                // Sent once; the break ends the polling loop even if the request fails.
                sendActivation(context);
                break;
            } else {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Startup path, used once the lock file exists; it uses the same QID polling and OAID latch
     * wait as the activation path, then sends the smaller startup event.
     */
    private void waitIdsThenStartup(Context context) {

        while (TextUtils.isEmpty(DeviceConfigure.getQID())) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }

        CountDownLatch latch = new CountDownLatch(1);
        DeviceConfigure.get("oaid", new OaidLatchListener(latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
        }

        sendStartupEvent(context);
    }

    /**
     * Builds the activation body from Properties, DeviceConfigure and device utilities, posts it
     * to activeUrl, reports the status code, and writes the lock only on 200.
     */
    public final void sendActivation(Context context) {
        String reqBody = "";
        String respBody = "";
        try {
            String appId = Properties.getInstance().getAppId();
            String app = Properties.getInstance().getPackageName();
            String qid = DeviceConfigure.getQID();
            String channel = Properties.getInstance().getChannel();
            String did = Properties.getInstance().getDeviceId();
            String appVersion = Properties.getProperty("$appVersion", "");
            String sdkVersion = Properties.getProperty("$trackingVersion", "");
            String activeTime = Properties.getProperty("$activateTime", "");

            // 格式：brand-model-SDK_INT-release
            String os = android.os.Build.BRAND
                    + "-"
                    + android.os.Build.MODEL
                    + "-"
                    + String.valueOf(android.os.Build.VERSION.SDK_INT)
                    + "-"
                    + android.os.Build.VERSION.RELEASE;

            HttpClient client = new HttpClient();
            HttpClient.Request httpRequest = new HttpClient.RequestImpl();
            httpRequest.url = activeUrl;
            // Method code 1 is used here together with a body, while AttributionRequest uses code
            // 0 with a query string.
            httpRequest.method = 1;
            JSONObject body = new JSONObject();
            body.put("appId", appId);
            body.put("pkg", app);
            body.put("appVersion", appVersion);
            body.put("sdkVersion", sdkVersion);
            body.put("activeTime", activeTime);
            body.put("umDid", did);
            // smDid carries the QID and umDid carries the Properties device id.
            body.put("smDid", qid);

            body.put("imei", DeviceConfigure.getImei(context));
            body.put("oaid", DeviceConfigure.getOaid());
            body.put("androidId", DeviceConfigure.getAndroidID(context));

            body.put("os", "Android");
            body.put("channel", channel);
            body.put("brandCode", android.os.Build.MANUFACTURER);
            body.put("modelType", android.os.Build.MODEL);
            body.put("osVersion", os);
            
            // 添加额外参数
            // MAC 地址
            body.put("mac", MacAddressUtil.getMac(context));
            // IPv6 地址
            body.put("ipv6", Ipv6AddressUtil.getIpv6Address());
            // 网络类型
            body.put("netWorkType", NetworkUtil.getConnectionType(context));
            // 分辨率
            body.put("resolution", NetworkUtil.getScreenResolution(context));
            // 运营商
            body.put("carrier", NetworkUtil.getOperatorName(context));
            
            // The key is added only when the property is exactly "2"; the default "1" leaves it
            // out of the body.
            if ("2".equals(Properties.getProperty("$appQIDMode", "1"))) {
                body.put("isNeedCheckVirtual", 0);
            }

            reqBody = body.toString();

            // String.getBytes uses the platform default charset, which is UTF-8 on Android.
            httpRequest.body = reqBody.getBytes();

            HttpClient.Response response = client.execute(httpRequest);

            // Any failure from execute or from reading the body jumps to the catch, so no status
            // event is sent and no lock is created.
            respBody = response.body().string();

            if (ReportLogger.isEnabled()) {
                ReportLogger.logInfo("QBAttributionClient#run: url {}", httpRequest.url);

                Map<String, String> headers = httpRequest.headers;
                StringBuilder sb = new StringBuilder();
                if (headers != null) {
                    for (String name : headers.keySet()) {
                        sb.append(name).append(":").append(headers.get(name))
                                .append("\n");
                    }
                }

                ReportLogger.logInfo("QBAttributionClient#run: headers\n{}", sb.toString());

                ReportLogger.logInfo("QBAttributionClient#run: reqBody\n{}", reqBody);
                ReportLogger.logInfo("QBAttributionClient#run: response {}", respBody);
            }

            // The status is reported for every response code, not only 200, with the code as the
            // label.
            int status = response.statusCode;
            
            // 发送cs_active_status事件
            Log log = AliyunLogReporter.buildLog(DeviceInfoCollector.InstanceHolder.getInstance().collectParams(context));
            log.putContent("action", "cs_active_status");
            log.putContent("label", String.valueOf(status));
            AliyunLogReporter.sendLog(context, log);
            
            // Any non-200 status leaves the lock absent, so the next start runs the activation
            // path again.
            if (status == 200) {
                createLockFile(context);
            }
        } catch (Exception e) {
            // A failure is only logged; nothing retries within this run.
            ReportLogger.logException(e, "QBAttributionClient#run");
        }
    }

    /**
     * Sends the startup event with appId, QID and IPv6, then reports cs_startup_status. It never
     * touches the lock file, and failures are only printed.
     */
    public final void sendStartupEvent(Context context) {
        try {
            String appId = Properties.getInstance().getAppId();
            String qid = DeviceConfigure.getQID();

            HttpClient client = new HttpClient();
            HttpClient.Request httpRequest = new HttpClient.RequestImpl();
            httpRequest.url = eventUrl;
            httpRequest.method = 1;
            JSONObject body = new JSONObject();
            body.put("event", "startup");
            body.put("appId", appId);
            body.put("smDid", qid);

            // 添加 IPv6 地址
            body.put("ipv6", Ipv6AddressUtil.getIpv6Address());

            String reqBody = body.toString();

            httpRequest.body = reqBody.getBytes();

            HttpClient.Response response = client.execute(httpRequest);

            String respBody = response.body().string();

            if (ReportLogger.isEnabled()) {
                ReportLogger.logInfo("QBAttributionClient#run: url {}", httpRequest.url);

                Map<String, String> headers = httpRequest.headers;
                StringBuilder sb = new StringBuilder();
                if (headers != null) {
                    for (String name : headers.keySet()) {
                        sb.append(name).append(":").append(headers.get(name))
                                .append("\n");
                    }
                }
                ReportLogger.logInfo("QBAttributionClient#run: headers\n{}", sb.toString());
                ReportLogger.logInfo("QBAttributionClient#run: reqBody\n{}", reqBody);
                ReportLogger.logInfo("QBAttributionClient#run: response {}", respBody);
            }

            int status = response.statusCode;
            Log log = AliyunLogReporter.buildLog(DeviceInfoCollector.InstanceHolder.getInstance().collectParams(context));
            log.putContent("action", "cs_startup_status");
            log.putContent("label", String.valueOf(status));
            AliyunLogReporter.sendLog(context, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These four helpers release one latch count whatever id value they are given.
     */
    public static void countDownOnLatch(CountDownLatch latch, String oaid) {
        latch.countDown();
    }

    public static void countDownOnOaid(CountDownLatch latch, String oaid) {
        latch.countDown();
    }

    public static void countDownOnQid(CountDownLatch latch, String qid) {
        latch.countDown();
    }

    public static void countDownOnDid(CountDownLatch latch, String did) {
        latch.countDown();
    }
    // endregion 内部实现

    public void start(Context context) {

        Runnable task;
        // The lock file decides the path: present means startup event, absent means activation.
        if (hasLockFile(context)) {
            task = () -> waitIdsThenStartup(context);
        } else {
            task = () -> waitQidThenActivate(context);
        }

        // Both tasks block on sleep and latch waits, so they run on the IoExecutors executor
        // rather than on the calling thread.
        IoExecutors.getExecutor().execute(task);
    }
}
