/*
 * Draws a screen header as one full-width row: an icon button with the auto-mirrored back arrow,
 * which flips in right-to-left layouts, followed by the title. The caller supplies onBack, so one
 * action can be shared with a BackHandler, as VideoListScreen does.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.TitleColor

/** Back arrow and a one-line title. */
@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            // contentDescription lets screen readers announce the button, and the tint keeps the
            // arrow in the title colour.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = TitleColor)
        }
        // A long title is cut to one line ending in an ellipsis rather than wrapping and making
        // the row taller.
        Text(
            text = title,
            color = TitleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
