package app.coroutine.util

import markers.IntrinsicMarker
import java.util.concurrent.CancellationException

/**
 * Creates a [CancellationException] with the specified [message] and [cause].
 */
@SinceKotlin("1.4")
@IntrinsicMarker
public fun newCancellation(message: String?, cause: Throwable?): CancellationException {
	// The cause is attached after construction because CancellationException takes only a message.
	return CancellationException(message).apply { initCause(cause) }
}

/**
 * Creates a [CancellationException] with the specified [cause].
 */
@SinceKotlin("1.4")
@IntrinsicMarker
public fun cancellationOf(cause: Throwable?): CancellationException {
	// The message is the cause's toString, or null when there is no cause.
	return CancellationException(cause?.toString()).apply { initCause(cause) }
}

@SinceKotlin("1.4")
public fun noOp() {}
