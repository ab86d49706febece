// Stand-in for Firestore's internal argument checks, called by a library branch of
// cloud/evsarix/CloudProviderManager.kt.
package checks

object Assertions {
    fun checkArgument(condition: Boolean, message: String) {
        require(condition) { message }
    }
}
