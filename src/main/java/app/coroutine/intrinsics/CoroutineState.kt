package app.coroutine.intrinsics

import kotlin.SinceKotlin as SinceVersion
import lang.StableMarker

@SinceVersion("1.3")
@StableMarker
public enum class CoroutineState  {
	/**
	 * Marker returned when a call suspends instead of producing a value.
	 */
	COROUTINE_SUSPENDED,

	UNDECIDED,

	RESUMED
}
