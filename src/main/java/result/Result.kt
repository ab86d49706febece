package result

/**
 * The outcome of an operation: a Success with its value or a Failure with its exception.
 */
sealed class Result
