/*
 * Defines an immutable context as a set of elements indexed by key, in which a single Element is
 * itself a one-entry context. plus folds each element of the added context into this one through
 * CombineAccumulator, so a later element replaces an earlier one with the same key.
 */
package coroutine.context

interface CoroutineContext {

	interface Element : CoroutineContext {

		val key: Key

		override operator fun <E: Element> get(key: Key): E? =
			if (this.key == key) this as E else null

		override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
			operation(initial, this)

		override fun minusKey(key: Key): CoroutineContext {
			return if (this.key == key) EmptyCoroutineContext else this
		}
	}

	interface Key

	fun <R> fold(initial: R, operation: (R, Element) -> R): R
	operator fun <E: Element> get(key: Key): E?
	fun minusKey(key: Key): CoroutineContext
	fun plus(context: CoroutineContext): CoroutineContext =
		if (context === EmptyCoroutineContext) this else context.fold(this, CombineAccumulator)
}

// Adds an element to the accumulated context, keeping the interceptor last
private object CombineAccumulator: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
	override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
		val accWithoutInterceptor = acc.minusKey(element.key)
		if (accWithoutInterceptor === EmptyCoroutineContext) {
			return element
		} else {
			val interceptor = accWithoutInterceptor.get<ContinuationInterceptor>(ContinuationInterceptor)
			return if (interceptor == null) {
				CombinedContext(accWithoutInterceptor, element)
			} else {
				val left = accWithoutInterceptor.minusKey(ContinuationInterceptor)
				if (left === EmptyCoroutineContext) {
					CombinedContext(element, interceptor)
				} else {
					CombinedContext(CombinedContext(left, element), interceptor)
				}
			}
		}
	}
}
