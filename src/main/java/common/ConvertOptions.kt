/*
 * Renders the output-format picker: a row of FilterChips built from audioFormats, then a
 * full-width Convert button. The selection is held here by label in saveable state, while the
 * caller learns only its index through onSelect, so the order of audioFormats is the contract
 * between both sides. onConvert carries no format, so the caller converts with the last index
 * onSelect gave it.
 */
package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.PrimaryColor
import theme.TitleColor

/** The output formats offered, in option order; Utils.getEx and getOutputFormat read the labels. */
val audioFormats = listOf("MP3", "AAC", "3GP", "OGG", "WEBM")

/** Format chips and the Convert button; onSelect gets the index of the chosen format. */
@Composable
fun ConvertOptions(onConvert: () -> Unit, onSelect: (Int) -> Unit) {
    // Starts at MP3 and survives rotation, but is never sent to the caller until a chip is tapped,
    // so the caller's own default has to mean index 0 for the two to agree.
    var selected by rememberSaveable { mutableStateOf("MP3") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = "Output format", color = TitleColor, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // forEachIndexed gives each chip its position. For example, tapping OGG sets selected
            // to "OGG" and calls onSelect(3). Tapping the chip already selected calls onSelect
            // again with the same index and does not deselect it.
            audioFormats.forEachIndexed { index, format ->
                FilterChip(
                    selected = selected == format,
                    onClick = {
                        selected = format
                        onSelect(index)
                    },
                    label = { Text(format) }
                )
            }
        }
        // Always enabled, since some format is always selected.
        Button(
            onClick = onConvert,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            Text("Convert")
        }
    }
}
