/*
 * Builds the continuation that runs a suspend block with a receiver, without applying any
 * interceptor; intercepted() can wrap it afterwards. A SuspendLambda makes its own instance
 * through create, while any other Function2 is wrapped in an anonymous continuation whose two-step
 * label machine calls the block on the first resume and passes the result through on the second.
 */
package app.coroutines

import coroutine.context.Continuation
import coroutine.context.EmptyCoroutineContext
import coroutine.internal.ContinuationImpl
import coroutine.internal.RestrictedContinuationImpl
import coroutine.internal.SuspendLambda
import coroutine.internal.probeCoroutineCreated
import coroutine.throwOnFailure

object CoroutineStarter {
	//coroutine블럭인 continuaiton을 감싸는 continuation구현 객체인 컨테이너를 만들어줍니다
	fun createCoroutineUnintercepted(
		block:Function2<Any?, Continuation<Any?>, Any?>,
		receiver:Any?,
		completion:Continuation<Any?>
	):Continuation<Any?> {
		// The probed completion, not the raw one, is what both branches hand on as the coroutine's
		// completion.
		val probeCompletion = completion.probeCoroutineCreated()

		return if(block is SuspendLambda) {
			//코루틴은 여기서 다시 만들어진다
			(block as SuspendLambda).create(receiver, probeCompletion)
		} else {
			createCoroutineFromSuspendFunction(probeCompletion) { it ->
				(block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, it)
			}
		}

	}

	private inline fun createCoroutineFromSuspendFunction(
		completion:Continuation<Any?>,
		crossinline block:(Continuation<Any?>) -> Any?
	):Continuation<Any?> {
		val context = completion.context

		// An identity check against EmptyCoroutineContext picks RestrictedContinuationImpl, built
		// from the completion alone; any other context goes to ContinuationImpl together with that
		// context.
		return if(context === EmptyCoroutineContext) {
			object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
				private var label = 0

				override fun invokeSuspend(result:Any?):Any? {
					// Label 0 rethrows a failed result, then runs the block with this wrapper as
					// its continuation; if the block suspends and is resumed, label 1 rethrows a
					// failure or returns the value; a third call throws.
					when(label) {
						0 -> {
							label = 1
							result.throwOnFailure()
							return block(this)
						}
						1 -> {
							label = 2
							result.throwOnFailure()
							return result
						}
						else -> throw IllegalStateException("This coroutine had already completed")
					}
				}
			}
		} else {
			object : ContinuationImpl(completion as Continuation<Any?>, context) {
				private var label = 0

				override fun invokeSuspend(result:Any?):Any? {
					when(label) {
						0 -> {
							label = 1
							result.throwOnFailure()
							return block(this)
						}
						1 -> {
							label = 2
							result.throwOnFailure()
							return result
						}
						else -> throw IllegalStateException("This coroutine had already completed")
					}
				}
			}
		}
	}

	fun Continuation<Any?>.intercepted():Continuation<Any?>
			= (this as? ContinuationImpl)?.intercepted() ?: this
}
