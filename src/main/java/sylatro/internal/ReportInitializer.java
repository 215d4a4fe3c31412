/*
 * Contract for SDK setup, with an init step that takes a debug flag and a separate call to refresh
 * device information.
 */
package sylatro.internal;

import android.content.Context;

public interface ReportInitializer {
    void init(Context context, boolean isDebug);
    void updateDeviceInfo(Context context);
}
