package app.coroutines

/**
 * COROUTINE_SUSPENDED is what a suspending call returns when it did suspend.
 */
enum class CoroutineSingletons {
	COROUTINE_SUSPENDED
}
