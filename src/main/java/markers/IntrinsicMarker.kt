package markers

/** No-op stand-in for the stdlib-internal kotlin.internal.InlineOnly, which code outside the stdlib cannot use. */
annotation class IntrinsicMarker
