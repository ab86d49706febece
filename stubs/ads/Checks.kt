// Stand-in for Google Play services' Preconditions.checkNotNull under the renamed name ads.Checks.
package ads

object Checks {
    @JvmStatic
    fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
