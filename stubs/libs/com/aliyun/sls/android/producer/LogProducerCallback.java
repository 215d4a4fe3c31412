// Stand-in for Aliyun SLS producer's LogProducerCallback (com.aliyun.sls.android.producer), which
// no registry here serves: the outcome of a send. The stand-in client never sends, so never calls
// it.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {

    void onCall(int resultCode, String reqId, String errorMessage, int logBytes,
            int compressedBytes);
}
