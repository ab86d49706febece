/*
 * Result variant that carries the throwable from a failed operation.
 */
package result

data class Failure(
    val exception: Throwable
) : Result()
