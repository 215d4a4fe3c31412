package app.network

/**
 * The system property "scan.server" (e.g. http://127.0.0.1:8080) moves every server address of
 * the app onto that host, keeping each path; unset, the addresses stay as written.
 */
object ServerSetting {
    @JvmStatic
    fun rebase(url: String): String {
        // The trailing slash is trimmed so the path kept from url isn't joined with a double
        // slash.
        val server = System.getProperty("scan.server")?.trimEnd('/') ?: return url
        return server + url.replaceFirst(Regex("^https?://[^/]+"), "")
    }
}
