/*
 * Plays a Lottie asset once through, then, if a loop clip is given, switches to that clip and
 * repeats it with Int.MAX_VALUE iterations. The loaded composition feeds
 * animateLottieCompositionAsState, whose progress drives LottieAnimation. Two remembered values,
 * the clip and the iteration count, start as null and 1 and change once.
 */
package app.ellerix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ForeverLottie(
    assetName: String,
    imageAssetsFolder: String,
    modifier: Modifier = Modifier,
    loopClipSpec: LottieClipSpec? = null
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(assetName),
        imageAssetsFolder = imageAssetsFolder
    )

    // A null clip makes the first pass cover the whole composition.
    var activeClipSpec by remember { mutableStateOf<LottieClipSpec?>(null) }
    var loopsLeft by remember { mutableIntStateOf(1) }

    val lottieAnimatable = animateLottieCompositionAsState(
        composition = composition,
        clipSpec = activeClipSpec,
        iterations = loopsLeft
    )

    LottieAnimation(
        composition = lottieAnimatable.composition,
        progress = { lottieAnimatable.progress },
        modifier = modifier
    )

    // After the first full pass, switch to the loop clip and repeat it forever
    if (
        loopClipSpec != null &&
        loopsLeft != Int.MAX_VALUE &&
        lottieAnimatable.isAtEnd &&
        lottieAnimatable.isPlaying
    ) {
        activeClipSpec = loopClipSpec
        // This also makes the loopsLeft check false, so the switch runs only once for this
        // remembered state.
        loopsLeft = Int.MAX_VALUE
    }
}
