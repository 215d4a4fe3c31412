/*
 * Exposes coroutine helpers through a companion object, and @JvmStatic lets Java callers reach
 * them as static members.
 */
package app.coroutine.intrinsics

import kotlin.coroutines.Continuation
import markers.IntrinsicMarker

open class CoroutineIntrinsics : Any()
{
	companion object
	{
		// A computed getter, so each read returns the CoroutineState.COROUTINE_SUSPENDED constant
		// instead of a stored field.
		@JvmStatic
		val coroutineSuspended: Any
			get() = CoroutineState.COROUTINE_SUSPENDED

		@SinceKotlin("1.3")
		@JvmStatic
		inline fun reset()
		{

		}

		/**
		 * Always throws; the real implementation is supplied as an intrinsic.
		 */
		@SinceKotlin("1.3")
		@IntrinsicMarker
		@JvmStatic
		suspend fun <T> suspendUnintercepted(block: Function1<Continuation<T>, Any?>): Any?
		{
			throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
		}
	}
}
