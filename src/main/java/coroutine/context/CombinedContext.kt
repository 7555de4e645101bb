/*
 * Stores a coroutine context as a left-leaning chain in which each node adds one element to the
 * right of an older context. Lookups and removal walk from the newest element leftward, while fold
 * and toString visit elements oldest first.
 */
package coroutine.context

import java.io.Serializable

internal class CombinedContext(
	val left: CoroutineContext,
	val element: CoroutineContext.Element,
) : CoroutineContext, Serializable {

	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
		operation(left.fold(initial, operation), element)

	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key): E? {
		var cur = this
		while(true) {
			cur.element.get<E>(key)?.let { return it }
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				return next[key]
			}
		}
	}

	override fun plus(context: CoroutineContext): CoroutineContext =
		super.plus(context)

	override fun minusKey(key: CoroutineContext.Key): CoroutineContext {
		element.get<CoroutineContext.Element>(key)?.let { return left }
		val newLeft = left.minusKey(key)
		return when {
			// Returning this when nothing was removed avoids allocating a new node.
			newLeft === left -> this
			newLeft === EmptyCoroutineContext -> element
			else -> CombinedContext(newLeft, element)
		}
	}

	private fun size(): Int {
		var cur = this
		// Starts at 2 because a node holds its element plus at least one more in left; for [[A,
		// B], C] the walk counts 2, steps into [A, B] for 3, then stops at A.
		var size = 2
		while(true) {
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}

	fun containsElement(element: CoroutineContext.Element): Boolean =
		get<CoroutineContext.Element>(element.key) == element

	fun containsAll(context: CombinedContext): Boolean {
		var cur = context
		while(true) {
			if (!containsElement(cur.element)) return false
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				// The innermost left is cast to an Element, so the chain is expected to end in a
				// single element.
				return containsElement(next as CoroutineContext.Element)
			}
		}
	}

	override fun equals(other: Any?): Boolean =
		this === other ||
			other is CombinedContext &&
			other.size() == size() &&
			other.containsAll(this)

	override fun hashCode(): Int = left.hashCode() + element.hashCode()

	override fun toString(): String =
		"[${fold("") { acc, element -> if (acc.isEmpty()) "$element" else "$acc, $element" }}]"

}
