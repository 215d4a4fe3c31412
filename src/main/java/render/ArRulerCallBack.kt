package render

/**
 * What the AR ruler view tells its screen: whether the "move the phone" prompt should show.
 */
interface ArRulerCallBack {
    fun showPrompt(isShow: Boolean, msg: String)

    fun togglePrompt(isShow: Boolean)
}
