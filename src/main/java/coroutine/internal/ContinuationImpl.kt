package coroutine.internal

import app.coroutines.CoroutineSingletons
import coroutine.Failure
import coroutine.context.Continuation
import coroutine.context.ContinuationInterceptor
import coroutine.context.CoroutineContext
import coroutine.context.EmptyCoroutineContext

/**
 * A suspending block's state machine: invokeSuspend runs it to its next suspension point; when it
 * finishes, its completion is resumed with the outcome.
 */
abstract class BaseContinuationImpl(
	val completion: Continuation<Any?>?
) : Continuation<Any?> {

	final override fun resumeWith(result: Any?) {
		var current = this
		var param = result
		// Loops instead of recursing through nested completions.
		while (true) {
			val completion = current.completion!!
			val outcome: Any? = try {
				val outcome = current.invokeSuspend(param)
				if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) return
				outcome
			} catch (exception: Throwable) {
				Failure(exception)
			}
			current.releaseIntercepted()
			if (completion is BaseContinuationImpl) {
				current = completion
				param = outcome
			} else {
				completion.resumeWith(outcome)
				return
			}
		}
	}

	protected abstract fun invokeSuspend(result: Any?): Any?

	protected open fun releaseIntercepted() {
	}

	open fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> =
		throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}

/**
 * A continuation with a context; intercepted() wraps it once by the context's interceptor.
 */
abstract class ContinuationImpl(
	completion: Continuation<Any?>?,
	private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

	override val context: CoroutineContext
		get() = _context!!

	private var intercepted: Continuation<Any?>? = null

	fun intercepted(): Continuation<Any?> =
		intercepted
			?: (context.get<ContinuationInterceptor>(ContinuationInterceptor)?.interceptContinuation(this) ?: this)
				.also { intercepted = it }

	override fun releaseIntercepted() {
		val intercepted = intercepted
		if (intercepted != null && intercepted !== this) {
			context.get<ContinuationInterceptor>(ContinuationInterceptor)!!.releaseInterceptedContinuation(intercepted)
		}
		this.intercepted = this
	}
}

/**
 * A continuation for a block that runs in the empty context.
 */
abstract class RestrictedContinuationImpl(
	completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {

	override val context: CoroutineContext
		get() = EmptyCoroutineContext
}

/**
 * A suspending lambda; its compiled form overrides create to build a fresh state machine.
 */
abstract class SuspendLambda(
	completion: Continuation<Any?>?
) : ContinuationImpl(completion, completion?.context)

/**
 * The debug-probe hook on coroutine creation: hands the completion back unchanged.
 */
fun <T> Continuation<T>.probeCoroutineCreated(): Continuation<T> = this
