/*
 * Builds the body of the exit dialog: a fixed-size picture area, then an exit button below it. The
 * picture area holds a background image, a title, a label, a close icon, the colour card with a
 * drawable painted over it, and a tip strip showing a percentage. ExitDialog composes it inside a
 * Compose Dialog while its flag is true, and passes in a mask drawable loaded from resources.
 * Visibility is shared through MutableState: the close icon and the exit button each write false
 * to a state they were given, and only the exit button also runs the confirm callback.
 */
package app.ellerix.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.midaren.clickableNoRipple
import seldafen.AppColors
import seldafen.AppTypography
import app.ellerix.ui.ColorImage as ColorDetailCard
import app.ellerix.ui.DefaultButton as ActionButton
import units.toSp
import com.melnelia.ellerix.model.ColorDetailImpl
import com.melnelia.ellerix.R
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat

/**
 * progress is printed exactly as given, so callers must pass a value already in percent rather
 * than a fraction between 0 and 1.
 */
@Composable
fun ColorExitDialogContent(
    exitVisible: MutableState<Boolean>,
    onExitConfirmed: () -> Unit,
    closeVisible: MutableState<Boolean>,
    color: ColorDetailImpl,
    background: Drawable,
    progress: Float
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 区域1：图片区域（外层图片 + 遮罩 + 图标 + 中心卡片）
        Box(
            modifier = Modifier.size(
                width = dimensionResource(R.dimen.color_dialog_exit_img_width),
                height = dimensionResource(R.dimen.color_dialog_exit_img_height),
            )
        ) {
            // 图片背景
            Image(
                painter = painterResource(id = R.drawable.img_dialog_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )

            // 标题
            Text(
                text = stringResource(R.string.dialog_color_title),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(R.dimen.color_dialog_exit_title_top)),
                style = AppTypography.titleStyle,
            )

            // 文案
            Text(
                text = stringResource(R.string.dialog_color_label),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(R.dimen.color_dialog_exit_content_top)),
                style = AppTypography.textSecondaryStyle,
            )

            // 关闭按钮
            Image(
                painter = painterResource(id = R.drawable.icon_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(R.dimen.color_dialog_exit_close_margin),
                        end = dimensionResource(R.dimen.color_dialog_exit_close_margin)
                    )
                    .size(dimensionResource(R.dimen.color_dialog_exit_close_size))
                    .clickableNoRipple(onClick = remember(closeVisible) {
                        {
                            // This only hides the dialog; onExitConfirmed is not called. Keying
                            // remember on the state object keeps the same lambda across
                            // recompositions until a different state object is passed in.
                            closeVisible.value = false
                        }
                    })
            )

            // 中心卡片
            ColorDetailCard(
                colorDetail = color,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.color_dialog_exit_img_size))
                    .align(Alignment.Center)
            )

            // 在中心卡片上方绘制传入的 Drawable
            Spacer(
                Modifier
                    .size(dimensionResource(R.dimen.color_dialog_exit_img_size))
                    .align(Alignment.Center)
                    .drawBehind {
                        // The Spacer comes after the card in the Box, and later Box children draw
                        // over earlier ones, so the drawable covers the card at the same size and
                        // centre.
                        drawIntoCanvas { canvas ->
                            background.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                            // setBounds runs on every draw because a Drawable paints only inside
                            // its bounds. Here the bounds follow the Spacer's pixel size; for
                            // example, 240.6 px becomes 240, since toInt truncates. The Drawable
                            // object itself is mutated, so anything else holding it sees the new
                            // bounds.
                            background.draw(canvas.nativeCanvas)
                        }
                    }
            )

            // 底部提示条
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(R.dimen.color_dialog_exit_tips_bottom))
                    .height(dimensionResource(R.dimen.color_dialog_exit_tips_height))
                    .wrapContentWidth()
                    .background(
                        color = Color(0xFFCDD0A7),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.color_dialog_exit_tips_round))
                    )
                    .padding(horizontal = dimensionResource(R.dimen.color_dialog_exit_tips_padding)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The three Texts read as one sentence: the first tip, the percentage, then the
                // last tip. They share size and font, so only colour sets the number apart. In the
                // Row, the bottom padding comes before background and so sits outside the fill,
                // while the horizontal padding comes after it and pads the text inside the fill.
                Text(
                    text = stringResource(R.string.dialog_color_tips_first),
                    style = TextStyle(
                        color = AppColors.secondaryTextColor,
                        fontSize = dimensionResource(R.dimen.color_dialog_exit_tips_text_size).toSp(),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.bodyFontFamily
                    )
                )

                // "%.0f" rounds half up to a whole number and "%%" prints a literal percent sign:
                // 75f gives "75%", 42.5f gives "43%" and 0.75f gives "1%". Without an explicit
                // Locale, the default locale sets the digits.
                Text(
                    text = String.format("%.0f%%", progress),
                    style = TextStyle(
                        color = Color(0xFFBD6F2A),
                        fontSize = dimensionResource(R.dimen.color_dialog_exit_tips_text_size).toSp(),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.bodyFontFamily
                    )
                )

                Text(
                    text = stringResource(R.string.dialog_color_tips_last),
                    style = TextStyle(
                        color = AppColors.secondaryTextColor,
                        fontSize = dimensionResource(R.dimen.color_dialog_exit_tips_text_size).toSp(),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.bodyFontFamily
                    )
                )
            }
        }


        // The button sits outside the Box, so nothing drawn in the picture area overlaps it.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.color_dialog_exit_button_margin)))
        // 区域2：操作按钮区域
        ActionButton(
            labelRes = R.string.dialog_color_exit,
            onClick = remember(exitVisible, onExitConfirmed) {
                {
                    // The state is cleared before the callback runs, so the callback sees the
                    // dialog as hidden if it reads the same state.
                    exitVisible.value = false
                    onExitConfirmed()
                }
            },
            modifier = Modifier.size(
                width = dimensionResource(R.dimen.color_dialog_exit_button_width),
                height = dimensionResource(R.dimen.color_dialog_exit_button_height)
            )
        )
    }
}

/** The exit dialog: while [showDialog] holds, the body over the picture's card and its mask. */
@Composable
fun ExitDialog(showDialog: MutableState<Boolean>, colorDetail: ColorDetailImpl, progress: Int, onExit: () -> Unit) {
    // Nothing is composed while the flag is false; setting it to true brings the dialog up on the
    // next recomposition.
    if (showDialog.value) {
        // A back press or a tap outside only clears the flag; like the close icon, it does not
        // call onExit.
        Dialog(onDismissRequest = { showDialog.value = false }) {
            // The !! throws a NullPointerException if the resource cannot be loaded as a drawable;
            // the lookup repeats on each recomposition of this block.
            val mask = ContextCompat.getDrawable(LocalContext.current, R.drawable.color_exit_mask)!!
            // The same showDialog is passed as both exitVisible and closeVisible, so the close
            // icon and the exit button hide this one dialog.
            ColorExitDialogContent(showDialog, onExit, showDialog, colorDetail, mask, progress.toFloat())
        }
    }
}
