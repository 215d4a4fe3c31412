// Stand-in for Aliyun SLS producer's LogProducerClient (com.aliyun.sls.android.producer), which no
// registry here serves: a log service that uploads nothing; it drops each record it is given.
package com.aliyun.sls.android.producer;

public class LogProducerClient {

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback)
            throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
    }

    /**
     * This stub drops the record; the SLS client queues it for upload.
     */
    public void addLog(Log log) {
    }
}
