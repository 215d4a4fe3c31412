package lang

/** No-op marker; the stdlib original (CoroutineSingletons) carries @PublishedApi, which a public class cannot take. */
annotation class StableMarker
