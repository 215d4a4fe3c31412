package bean

/**
 * A feedback tag: title is shown, key is sent.
 */
class GuestionMenuItem {
    var title: String = ""
    var key: String = ""
    /**
     * Every item starts unselected, with an empty title and key.
     */
    var isSelected: Boolean = false
}
