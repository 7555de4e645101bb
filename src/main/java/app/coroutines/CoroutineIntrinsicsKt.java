/*
 * Returns the shared suspended marker held in CoroutineSingletons.
 */
package app.coroutines;

public abstract class CoroutineIntrinsicsKt {
    public static Object getCOROUTINE_SUSPENDED() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
