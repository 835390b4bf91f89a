/*
 * Saves the finished paint as an image. It picks the output height from the paint's size setting,
 * drops the watermark for paying users, and checks write permission against the live top activity,
 * or the application if there is none. With permission, the save is launched on a new IO coroutine
 * scope, so invoke returns without waiting for it. Without permission, it asks the activity for it
 * when one is alive and shows a hint toast.
 */
package app.completed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.util.Size
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.image2.UiActionLambda
import app.image3.ImageSaver
import app.image3.saveImageCoroutine
import app.image3.ToastUtil
import app.billing2.BillingManager
import holder.AppHolder
import kotlinx.coroutines.Dispatchers
import com.melnelia.ellerix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 이미지 저장
 */
class PaintSaveCoroutine(@JvmField val viewModel: PaintDetailViewModel) {
    suspend operator fun invoke() {
        val colorDetail = viewModel.colorDetail
        // Only the exact string "normal" gives 1080, and any other value gives 1920, so the image
        // is 1080x1080 or 1080x1920.
        val size = if (colorDetail.colorBean.size == "normal") 1080 else 1920
        val maxSize = Size(1080, size)
        val waterMark = if (BillingManager.isPayUser) false else colorDetail.colorAttribute.waterMark
        val application: Application = ImageSaver.appContext
        // The top activity is only used while it is still alive
        var activity: Activity? = AppHolder.activityRef?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            activity = null
        }
        val mAct = activity
        val paintId = colorDetail.paintId
        val flag: (Boolean) -> Unit = UiActionLambda.setScreenFlagState::invoke
        // 检查权限
        val hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(mAct ?: application,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            CoroutineScope(Dispatchers.IO).launch {
                saveImageCoroutine(
                    paintId, maxSize.width,
                    maxSize.height, waterMark,
                    flag
                )
            }
        } else {
            // From Q on, hasPermission is always true, so this branch runs only on older versions.
            // The toast is shown even when no activity is alive to prompt.
            if (mAct != null) ActivityCompat.requestPermissions(
                mAct,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                0
            )
            ToastUtil.showToast(R.string.need_permission_tips)
        }
    }
}
