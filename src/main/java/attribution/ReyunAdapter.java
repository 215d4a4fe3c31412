/*
 * Singleton ReportInitializer that sets up AttributionClient and AttributionRequest and decides
 * when activation is scheduled. A persisted status decides whether init schedules the startup flow
 * at once or leaves that to updateDeviceInfo: on Android 10 and above it happens in init, below
 * that in updateDeviceInfo. Scheduling posts the client's start to the main looper and runs the
 * queued pending tasks five seconds later. startAttribution and isNonNaturalUser delegate to
 * AttributionRequest, so init must have run before either is called.
 */
package attribution;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.qb.report.DeviceConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sylatro.internal.AliyunLogReporter;
import sylatro.internal.ReportInitializer;

public class ReyunAdapter implements ReportInitializer {

    // status: -1=未设置, 1=已激活
    public static final int STATUS_UNSET = -1;
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_ACTIVE = 1;

    public Context context;
    /**
     * Persisted under "status" in the "qb-report-reyun-adapter" preferences; markActive writes
     * STATUS_ACTIVE there.
     */
    public int status = STATUS_UNSET;

    public AttributionClient attributionClient;
    public AttributionRequest attributionRequest;

    /**
     * Created lazily by addPendingTask; its tasks run on the main thread five seconds after
     * scheduleStartup.
     */
    public List<Runnable> pendingTasks = null;

    // 是否非自然新增
    public boolean nonNaturalUser = false;


    //region 内部部分

    public static final class InstanceHolder {
        /**
         * The holder class delays building the singleton until the first getInstance call.
         */
        public static final ReyunAdapter INSTANCE = new ReyunAdapter();

        public static ReyunAdapter getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static ReyunAdapter getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void onPreInit(Context context) {

    }

    private void runPending(Context context) {

        onPreInit(context);

        if (pendingTasks == null) {
            return;
        }

        for (Runnable r : pendingTasks) {
            r.run();
        }
    }

    // did 与 qid 不一致时上报 get_d_q 事件
    private void reportIdChange(String did, String qid) {
        // A differing did and qid produces a get_d_q event; matching ids report nothing.
        if (!did.equals(qid)) {
            AliyunLogReporter.reportEvent(context, "get_d_q", did, qid);
        }
    }

    // 触发启动流程并记录激活状态
    public final void markActive(Context context) {

        // The status is stored after scheduling; the posted work itself runs later on the main
        // looper.
        scheduleStartup(context);

        status = STATUS_ACTIVE;
        context.getSharedPreferences("qb-report-reyun-adapter", Context.MODE_PRIVATE)
                .edit()
                .putInt("status", status)
                .apply();
    }

    // 依次获取 did 与 qid，并比较二者
    public final void fetchDeviceId() {
        DeviceConfigure.get("did", did -> {
            DeviceConfigure.get("qid", qid -> {
                reportIdChange(did, qid);
            });
        });
    }

    public final void startupOnly(Context context) {
        scheduleStartup(context);
    }

    public final void scheduleStartup(Context context) {
        // attributionClient must already exist, so this relies on init having run first.
        new Handler(Looper.getMainLooper()).post(() -> {
            runAttributionClient(context);
        });

        // Queued tasks run about five seconds after the client's start was posted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            runPending(context);

        }, 5000L);
    }

    private void runAttributionClient(Context context) {
        attributionClient.start(context);
    }
    //endregion 内部部分


    //region ReportInitializer
    @Override
    public void init(Context context, boolean isTestMode) {

        this.context = context;
        attributionClient = new AttributionClient(isTestMode);
        attributionRequest = new AttributionRequest(isTestMode);

        // A status that was never stored reads as STATUS_UNSET; any stored value other than
        // STATUS_ACTIVE or STATUS_UNSET schedules nothing here.
        status = context.getSharedPreferences("qb-report-reyun-adapter", Context.MODE_PRIVATE)
                .getInt("status", STATUS_UNSET);

        if (status == STATUS_ACTIVE) {
            // 已激活：AttributionClient 根据 lock 文件决定上报激活还是启动事件
            startupOnly(context);
        } else if (status == STATUS_UNSET) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                markActive(context);
            }
            // Android < 10：由 updateDeviceInfo() 调用 markActive
            fetchDeviceId();
        }
    }

    @Override
    public void updateDeviceInfo(Context context) {
        // Only fires while still unset on Android 9 or lower; once markActive stores
        // STATUS_ACTIVE, later calls do nothing.
        if (status == STATUS_UNSET && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android < 10：在此标记激活
            markActive(context);
        }
    }
    //endregion ReportInitializer


    //region 兼容老版本的方法

    @Deprecated
    public void trackEventLegacy(Context context, String eventName, Map<String, String> eventValues) {
    }

    @Deprecated
    public void flushLegacy() {
    }

    /**
     * Returns this adapter's own field, which only setNonNaturalUser changes; isNonNaturalUser
     * reads the AttributionRequest result instead.
     */
    public boolean getNonNaturalUser() {
        return nonNaturalUser;
    }

    public void setNonNaturalUser(boolean value) {
        this.nonNaturalUser = value;
    }

    //endregion 兼容老版本的方法


    //region 新方法

    public int getStatus() {
        return status;
    }

    public void addPendingTask(Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
    }

    public void startAttribution(boolean waitResult, long timeoutMs, AttributionListener listener) {

        // The wait and the listener must be configured before start, because start may report at
        // once from the cache or from the no-wait default.
        attributionRequest.configureWait(waitResult, timeoutMs);
        attributionRequest.setListener(listener);
        attributionRequest.start(context);
    }

    // 是否非自然新增
    public boolean isNonNaturalUser() {
        return attributionRequest.getNonNaturalUser();
    }

    //endregion 新方法
}
