package coroutine.context

/**
 * A suspended computation's callback: resumeWith hands it a value, or a coroutine.Failure.
 */
interface Continuation<in T> {

	val context: CoroutineContext

	fun resumeWith(result: Any?)
}
