package app.util

/**
 * Stands where the code once cast a value to a type that never has instances (so the value is
 * always null there): it only looks at the value and lets it pass.
 */
object NullChecks {

    @JvmStatic
    fun check(value: Any?) {
    }

    @JvmStatic
    fun assertNotNull(value: Any?) = check(value)
}
