/*
 * Builds the video-to-MP3 start screen: a centered title, an illustration and one button card in a
 * column, with the view model's overlay and popup layered over it in the same box. During
 * composition the screen gets a permission value and a launcher for a multiple-permission request.
 * It hands both, together with the activity and the navigation controller, to the button's click
 * action, so any permission request starts from that action rather than from the screen itself.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welroto.easy.converter.R
import com.welroto.easy.converter.utils.Utils
import com.welroto.easy.converter.viewmodel.VideoViewModel
import overlay.VideoOverlay
import popup.VideoPopup
import theme.ButtonBackground
import theme.ScreenBackground
import theme.TitleColor

@Composable
fun VideoScreen(navController: NavController, videoViewModel: VideoViewModel) {
    // The cast throws ClassCastException when the composition is not hosted by a
    // ComponentActivity; the activity is then passed on to the click action, the overlay and the
    // popup.
    val context = LocalContext.current as ComponentActivity
    // Determine permission requirement
    val permission = Utils.getPermission()
    // Request permission launcher
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = {
        })

    // Box children are drawn in order, so the overlay and popup added after the column sit on top
    // of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .systemBarsPadding(),
    ){
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.convert_video_to_mp3),
                modifier = Modifier.fillMaxWidth(),
                color = TitleColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(R.drawable.convert_image),
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.convert_image_width),
                    dimensionResource(R.dimen.convert_image_height)
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The argument to clickable is evaluated during composition, so the handler built from
            // the activity, controller, launcher and permission is created again on each
            // recomposition of this screen, not when the card is tapped.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.convert_button_horizontal_padding))
                    .height(dimensionResource(R.dimen.convert_button_height))
                    .clickable(onClick = ConvertVideoToMp3ScreenAction.AddVideoToMp3(context, navController, requestPermissionLauncher, permission)),
                shape = RoundedCornerShape(dimensionResource(R.dimen.convert_button_corner_radius)),
                colors = CardDefaults.cardColors(containerColor = ButtonBackground)
            ) {
                // The button reuses the title string, so both read the same resource.
                Text(stringResource(R.string.convert_video_to_mp3))
            }
        }
        // Both layers get the same view model and activity and are centered in the box; the popup
        // is declared last, so it is drawn above the overlay where they overlap.
        VideoOverlay(videoViewModel, context, Modifier.align(Alignment.Center))
        VideoPopup(videoViewModel, context, Modifier.align(Alignment.Center))
    }
}
