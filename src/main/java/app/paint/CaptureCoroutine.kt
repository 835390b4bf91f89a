/*
 * Saves the view model's current progress for its color detail through ColorRepository, then posts
 * a ColorProgressChangeEvent for that detail on the default EventBus.
 */
package app.paint

import app.color.tasks.ColorRepository
import com.melnelia.ellerix.event.ColorProgressChangeEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class CaptureCoroutine(private val viewModel: ColorDetailViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
      ColorRepository.saveProgress(viewModel.state.value.progress, viewModel.colorDetail)
      EventBus.getDefault().post(ColorProgressChangeEvent(viewModel.colorDetail))
    }
}
