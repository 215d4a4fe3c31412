/*
 * Releases the given one-count latch when an id lookup answers, whatever the id value is.
 */
package attribution;

import com.qb.report.OnGetListener;

import java.util.concurrent.CountDownLatch;

public final class OaidLatchCallback implements OnGetListener {
    public final CountDownLatch latch;

    public OaidLatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onGet(String id) {
        latch.countDown();
    }
}
