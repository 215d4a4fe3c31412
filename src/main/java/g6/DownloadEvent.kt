package g6

/**
 * Posted on EventBus while a package downloads; progress is a percentage.
 */
class DownloadEvent(val eventType: Int, val progress: Int) {
    companion object {
        private const val PROGRESS = 1

        @JvmStatic
        fun progressType(): Int = PROGRESS
    }
}
