/*
 * Shared debounce state: interval in milliseconds, last clicked view's hash, last click time.
 */
package app.util2

object ClickGuard {
    var sClickInterval: Long = 400L
    var sLastClicksHashCode = 0
    var sLastClickTime: Long = 0
}
