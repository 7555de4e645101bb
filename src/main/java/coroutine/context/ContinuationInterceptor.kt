/*
 * Defines the context element that can wrap continuations, stored under its companion Key so that
 * one interceptor fills that slot. get and minusKey also accept a polymorphic key, matching only
 * when isSubKey accepts this element's key and tryCast succeeds.
 */
package coroutine.context

interface ContinuationInterceptor: CoroutineContext.Element {

	companion object Key: CoroutineContext.Key

	fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

	fun releaseInterceptedContinuation(continuation: Continuation<*>)

	// A polymorphic key matches when it is a sub-key of this element's key
	override operator fun <E: CoroutineContext.Element> get(key: CoroutineContext.Key): E? {
		if (key is PolymorphicKey) {
			return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
		}
		return if (ContinuationInterceptor === key) this as E else null
	}

	override fun minusKey(key: CoroutineContext.Key): CoroutineContext {
		if (key is PolymorphicKey) {
			return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
		}
		return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
	}


}
