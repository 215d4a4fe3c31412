/*
 * Queues analytics records for upload through one log producer client that is created on first use
 * and kept in a static field. Each report path builds a record from a key/value map with buildLog,
 * which also stamps the send time, then calls initProducer before addLog, so callers never have to
 * initialize first. reportEvent takes its map from the shared DeviceInfoCollector and adds action,
 * label and value fields, reportMapEvent uses the caller's map, and sendLog forwards a record the
 * caller already built. The per-send result callback is attached only when ReportLogger is
 * enabled.
 */
package sylatro.internal;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;

import java.io.File;
import java.util.Map;

public class AliyunLogReporter {
    /**
     * Shared by every report method and null until initProducer succeeds; a failed init leaves it
     * null, so the next report call tries to construct it again.
     */
    public static LogProducerClient producer;
    /**
     * A null or empty map gives a record holding only app_send_ts. Entries with a null or empty
     * key are skipped, but their values are not checked. For example, {"pkg":"x", "":"y"} yields
     * pkg=x plus app_send_ts set to the current epoch milliseconds.
     */
    public static Log buildLog(Map<String,String> map){
        Log log = new Log();
        if(map!=null && map.size()>0){
            for(String key:map.keySet()){
                if(!TextUtils.isEmpty(key)) {
                    log.putContent(key, map.get(key));
                }
            }
        }
        log.putContent("app_send_ts", String.valueOf(System.currentTimeMillis()));
        return log;
    }


    public static void initProducer(Context context){
        // The producer is configured once; later calls, even with a different context, return here
        // without changing it.
        if(producer!=null) return;
        try {
            // Only writes each send's result code, request id, error and byte counts to the info
            // log; it does not retry or change records.
            LogProducerCallback callback = new LogProducerCallback() {
                @Override
                public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                    android.util.Log.i("ALIYUN", String.format("resultCode: %d, reqId: %s, errorMessage: %s, logBytes: %d, compressedBytes: %d",
                            resultCode, reqId, errorMessage, logBytes, compressedBytes));
                }
            };

            String endpoint = "https://cn-shanghai.log.aliyuncs.com";
            String project = "android-sdk-log";
            String store = "android-sdk-log";

            String accessKeyID = "YOUR_ACCESS_KEY_ID";
            String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
            String stsToken = "";
            // Ties the client to one endpoint, project and logstore with the access credentials
            // set just above.
            LogProducerConfig config = new LogProducerConfig(context, endpoint, project, store, accessKeyID, accessKeySecret, stsToken);
            config.setTopic("test_topic");
            config.addTag("test", "test_tag");
            config.setPacketTimeout(3000);
            int sendThreadCount = 1;
            config.setSendThreadCount(sendThreadCount);
            // A packet is cut at 1 MiB (1024*1024 bytes) or 1024 records, and the in-memory buffer
            // is capped at 64 MiB.
            config.setPacketLogBytes(1024*1024);
            config.setPacketLogCount(1024);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setConnectTimeoutSec(10);
            config.setSendTimeoutSec(10);
            config.setDestroyFlusherWaitSec(2);
            config.setDestroySenderWaitSec(2);
            config.setCompressType(1);
            config.setNtpTimeOffset(3);
            // 60*60*24*7 = 604800, the number of seconds in seven days.
            config.setMaxLogDelayTime(60 * 60 * 24 * 7);
            config.setDropDelayLog(0);
            config.setDropUnauthorizedLog(0);
            // Persistence is switched on, with the file under the app's private files dir, e.g.
            // <filesDir>/qb_log_data.dat, limited to 10 files of 1 MiB each and 65536 records.
            config.setPersistent(1);
            String persistentFilePath = context.getFilesDir() + String.format("%sqb_log_data.dat", File.separator);
            config.setPersistentFilePath(persistentFilePath);
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(65536);
            // With ReportLogger disabled, null is passed, so no per-send result lines are written.
            producer = new LogProducerClient(config, ReportLogger.isEnabled() ? callback : null);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }
    public static void reportEvent(Context context, String action, String label, String value){
        // collectParams refreshes the identifier fields on the shared map before it is read here.
        Map<String, String> deviceParams = DeviceInfoCollector.InstanceHolder.getInstance().collectParams(context);

        Log log = buildLog(deviceParams);
        log.putContent("action", action);
        // label and value are left out when null or empty, while action is always written, even
        // when null.
        if (!TextUtils.isEmpty(label)) {
            log.putContent("label", label);
        }
        if (!TextUtils.isEmpty(value)) {
            log.putContent("value", value);
        }
        initProducer(context);
        // If initProducer failed, producer is still null and the record is dropped.
        if (producer != null) {
            producer.addLog(log);
        }
    }

    /**
     * The record is queued as given: no app_send_ts or device fields are added unless the caller
     * built it with buildLog.
     */
    public static void sendLog(Context context, Log log){
        initProducer(context);
        if (producer != null) {
            producer.addLog(log);
        }
    }


    /**
     * Unlike reportEvent, no device fields are added, only the caller's data, app_send_ts and
     * action.
     */
    public static void reportMapEvent(Context context, Map<String, String> data, String action){
        Log log = buildLog(data);
        log.putContent("action", action);
        initProducer(context);
        if (producer != null) {
            producer.addLog(log);
        }
    }

    /**
     * Same as reportEvent with no label and no value.
     */
    public static void reportAction(Context context, String action){
        reportEvent(context, action, null, null);
    }
    public static void reportActionLabel(Context context, String action, String label){
        reportEvent(context, action, label, null);
    }

}
