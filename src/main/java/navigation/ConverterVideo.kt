/*
 * Serializable route argument carrying a video's path and name between screens.
 */
package navigation

import kotlinx.serialization.Serializable

@Serializable
data class ConverterVideo(
    val path: String,
    val name: String,
)
