package app.image3

import android.app.Activity
import android.content.Intent
import com.melnelia.ellerix.R

/**
 * 分享颜色图片的协程任务
 *
 * @param path 原图路径
 * @param width 保存时的目标图片宽度
 * @param height 保存时的目标图片高度
 * @param watermark 是否需要添加水印
 * @param activity 用于跳转分享界面的activity
 * @param callback 分享完毕的回调
 */
suspend fun shareImageCoroutine(
        path: String,
        width: Int,
        height: Int,
        watermark: Boolean,
        activity: Activity,
        callback: ((Boolean) -> Unit)?
) {
    // Saved privately, because isPublic is false, then sent as the EXTRA_STREAM of a send intent.
    val uri = ImageSaver.saveImage(path, width, height, watermark, false)
    if (uri != null) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

        activity.startActivity(Intent.createChooser(shareIntent, "Share"))
        // true means the chooser was launched, not that sharing finished.
        callback?.invoke(true)
    } else {
        // On failure the toast is shown before the callback.
        ToastUtil.showToast(R.string.share_fail_tips)
        callback?.invoke(false)
    }
}
