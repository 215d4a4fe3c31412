package contract

import com.qb.scan.module.base.BaseView

/**
 * Feedback screen callbacks; o is the server's reply data, which the screen does not read.
 */
interface FeedbackView : BaseView {
    fun onSubmitSuccess(o: Any?)
}
