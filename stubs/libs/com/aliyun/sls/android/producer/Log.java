// Stand-in for Aliyun SLS producer's Log (com.aliyun.sls.android.producer), which no registry here
// serves: one log record, a map of key/value contents.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }
}
