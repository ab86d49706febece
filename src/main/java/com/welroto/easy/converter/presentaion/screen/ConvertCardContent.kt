/*
 * Three stateless Compose content lambdas, each taking a ColumnScope receiver so it can only be
 * invoked where a ColumnScope is in scope, such as inside a Column's content. progressCard and
 * loadingCard draw the same thing: a padded, horizontally centred column with a spinner above a
 * small "Converting..." caption. titleCard draws a full-width row with a bold title at one edge
 * and a forward arrow at the other. Dimensions, drawables and colours are read from resources and
 * AppColors each time the lambda composes.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welroto.easy.converter.R
import theme.AppColors

object ConvertCardContent {
    /**
     * Declared as a value rather than a function so it can be passed directly wherever a
     * ColumnScope content lambda is expected.
     */
    val progressCard: @Composable ColumnScope.() -> Unit = {

        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_16dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No progress value is passed, so the indicator spins indefinitely rather than showing
            // a fraction complete.
            CircularProgressIndicator(
                color = AppColors.indicatorColor
            )

            Text(
                text = "Converting...",
                fontSize = 12.sp,
            )
        }
    }
    /**
     * Renders the same spinner and caption as progressCard, with the same padding and colour.
     */
    val loadingCard: @Composable ColumnScope.() -> Unit = {

        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_16dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                color = AppColors.indicatorColor
            )

            Text(
                text = "Converting...",
                fontSize = 12.sp,
            )
        }
    }
    /**
     * The row fills the width so that SpaceBetween has room to push the title to the start edge
     * and the arrow to the end edge.
     */
    val titleCard: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.padding_4dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Convert Video to MP3",
                color = AppColors.titleColor,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )

            // A null contentDescription makes accessibility services skip the arrow and read only
            // the title text.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.size_24dp)),
                tint = AppColors.titleColor
            )
        }
    }
}
