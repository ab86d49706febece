/*
 * Draws one square grid cell for a video: a frame read from the file on the IO dispatcher, a check
 * icon when the cell is selected, and the name on one line. The whole cell is tappable and passes
 * the model to onVideoSelected, whose result is ignored.
 */
package com.welroto.easy.converter.presentaion.component

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welroto.easy.converter.model.VideoModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.AccentColor
import theme.TitleColor

/** One grid cell: the video's first frame and its name; a tap hands the video to onVideoSelected. */
@Composable
fun VideoThumbnail(
    videoModel: VideoModel,
    context: Context,
    isSelected: Boolean,
    onVideoSelected: (VideoModel) -> Any,
) {
    // The frame is read off the main thread; a file that gives none keeps the dark box.
    val frame by produceState<Bitmap?>(null, videoModel.path) {
        // produceState relaunches this when the path changes but keeps its state, so the old frame
        // stays until the new read finishes; leaving the composition cancels the producer.
        value = withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, Uri.fromFile(File(videoModel.path)))
                // Time 0 asks for a frame near the start, and a file with no decodable frame gives
                // null.
                retriever.getFrameAtTime(0)
            } catch (e: Exception) {
                // A missing, unreadable or unsupported file ends up here and leaves the box dark.
                null
            } finally {
                // Runs on every path, so the retriever is released even when reading fails.
                retriever.release()
            }
        }
    }
    // Padding comes before border and clickable, so the 4 dp margin lies outside both and cannot
    // be tapped. The border is always 2 dp, only transparent when unselected, so toggling the
    // selection never shifts the layout.
    Column(
        modifier = Modifier
            .padding(4.dp)
            .border(2.dp, if (isSelected) AccentColor else Color.Transparent)
            .clickable { onVideoSelected(videoModel) }
    ) {
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(Color.DarkGray)) {
            frame?.let {
                // Crop fills the square and cuts off the longer side; a 1920x1080 frame loses its
                // left and right edges.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                )
            }
            if (isSelected) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = "Selected",
                    tint = AccentColor,
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)
                )
            }
        }
        // A long name is cut to one line and ends in an ellipsis.
        Text(
            text = videoModel.name,
            color = TitleColor,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(4.dp)
        )
    }
}
