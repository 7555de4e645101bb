package coroutine

/**
 * A result that carries the exception a coroutine ended with, in place of a value.
 */
class Failure(@JvmField val exception: Throwable)

fun Any?.throwOnFailure() {
	if (this is Failure) throw exception
}
