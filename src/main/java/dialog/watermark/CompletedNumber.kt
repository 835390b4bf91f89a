/*
 * Draws a fixed-size badge: a background image stretched over the whole box, with text stacked on
 * top of it. The first line shows a label and then the completed count in a highlight color. The
 * second line is a formatted string resource that carries the total. Every size, gap and text size
 * comes from a dimension resource, and text sizes are turned into sp through toSp. Neither number
 * is checked or computed from; both are only displayed.
 */
package dialog.watermark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.melnelia.ellerix.R

import units.toSp
import seldafen.AppColors
import seldafen.AppTypography

@Composable
fun CompletedNumber(
    completed: Int,
    total: Int,
    modifier: Modifier = Modifier
) {
    // Box draws its children in order, so the image is painted first and the text column lies over
    // it; the caller's modifier comes before the fixed size in the chain.
    Box(
        modifier = modifier.size(
            width = dimensionResource(id = R.dimen.completed_label_num_bg_width),
            height = dimensionResource(id = R.dimen.completed_label_num_bg_height)
        ),
    ) {
        // FillBounds stretches the image to both box dimensions without keeping its aspect ratio;
        // a null description leaves it out of accessibility announcements.
        Image(
            painter = painterResource(id = R.drawable.img_completed_number_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
            )
        // The top padding from a resource pushes the text block down inside the badge, and each
        // line is centered horizontally.
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.completed_label_num_top))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Keeps the label and the count on one line; the column centers the whole row, not
            // each text.
            Row (
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(
                    text = stringResource(id = R.string.completed_number_of_pieces),
                    style = TextStyle(
                        color = AppColors.whiteColor,
                        fontSize = dimensionResource(id = R.dimen.completed_label_num_text_size).toSp(),
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTypography.titleFontFamily
                    )
                )
                // The count is shown through a plain string template, so 1234 appears as "1234"
                // with no grouping, and a negative value keeps its minus sign.
                Text(
                    text = "$completed",
                    style = TextStyle(
                        color = Color(0xFFFFDF63),
                        fontSize = dimensionResource(id = R.dimen.completed_label_num_text_size).toSp(),
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTypography.titleFontFamily
                    )
                )
            }
            // Sets the vertical gap between the label row and the total line.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.completed_label_num_bottom)))
            // The total is passed as a format argument, so where it appears depends on the
            // resource's placeholder; this line uses its own smaller size resource and normal
            // weight.
            Text(
                text = stringResource(id = R.string.completed_picture, total),
                style = TextStyle(
                    color = Color(0xFFEEE1CD),
                    fontSize = dimensionResource(id = R.dimen.completed_label_completed_text_size).toSp(),
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.titleFontFamily
                )
            )
        }

    }
}
