/*
 * A concrete subclass of CoroutineIntrinsics that adds no members of its own.
 */
package app.coroutine.intrinsics

class DefaultIntrinsics : CoroutineIntrinsics()
{

}
