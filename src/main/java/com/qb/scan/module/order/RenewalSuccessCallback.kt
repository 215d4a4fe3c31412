/*
 * Passed as the unsubscribe success dialog's callback; invoking it does nothing.
 */
package com.qb.scan.module.order

object RenewalSuccessCallback : () -> Unit {
    override fun invoke() {}
}
