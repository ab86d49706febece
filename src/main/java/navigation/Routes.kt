package navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Home screen, the start destination. */
@Serializable
@SerialName("com.welroto.easy.converter.navigation.HomeScreen")
object VideoListRoute

/** Video picker. */
@Serializable
@SerialName("com.welroto.easy.converter.navigation.SelectVideo")
object VideoPlayerRoute
