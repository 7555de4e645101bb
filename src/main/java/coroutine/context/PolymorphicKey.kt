package coroutine.context

/**
 * A key that also matches elements stored under its base key, when safeCast accepts them.
 */
abstract class PolymorphicKey(
	baseKey: CoroutineContext.Key,
	private val safeCast: (element: CoroutineContext.Element) -> CoroutineContext.Element?
) : CoroutineContext.Key {
	private val topmostKey: CoroutineContext.Key = if (baseKey is PolymorphicKey) baseKey.topmostKey else baseKey

	fun tryCast(element: CoroutineContext.Element): CoroutineContext.Element? = safeCast(element)

	fun isSubKey(key: CoroutineContext.Key): Boolean = key === this || topmostKey === key
}
