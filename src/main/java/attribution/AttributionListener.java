/*
 * Callback that receives the final attribution outcome and whether it came from the timeout.
 */
package attribution;

public interface AttributionListener {
    void onCompleted(boolean nonNaturalUser, boolean timeout);
}
