/*
 * Lists three coroutine states; COROUTINE_SUSPENDED backs CoroutineIntrinsics.coroutineSuspended.
 */
package app.coroutine.intrinsics

import lang.StableMarker

@SinceKotlin("1.3")
@StableMarker
public enum class CoroutineState  {
	COROUTINE_SUSPENDED,

	UNDECIDED,

	RESUMED
}
