/*
 * Result variant holding the value of a success, which may be null.
 */
package result

data class Success(val value: Any?) : Result()
