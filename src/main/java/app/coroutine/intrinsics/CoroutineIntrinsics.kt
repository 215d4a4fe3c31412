package app.coroutine.intrinsics

import kotlin.NotImplementedError as IntrinsicError
import kotlin.SinceKotlin as SinceVersion
import kotlin.coroutines.Continuation
import markers.IntrinsicMarker
import kotlin.Function1 as OneArgFunction

open class CoroutineIntrinsics : Any()
{
	companion object
	{
		// Returns the enum constant typed as Any, so callers compare it by identity with
		// suspend-function results.
		@JvmStatic
		val coroutineSuspended: Any
			get() = CoroutineState.COROUTINE_SUSPENDED

		@SinceVersion("1.3")
		@JvmStatic
		inline fun reset()
		{

		}

		/**
		 * Always throws; the real implementation is supplied as an intrinsic.
		 */
		@SinceVersion("1.3")
		@IntrinsicMarker
		@JvmStatic
		suspend fun <T> suspendUnintercepted(block: OneArgFunction<Continuation<T>, Any?>): Any?
		{
			// Calling this body directly always fails; only the intrinsic replacement may run.
			throw IntrinsicError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
		}
	}
}
