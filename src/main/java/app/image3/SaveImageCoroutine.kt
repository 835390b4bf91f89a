package app.image3

import com.melnelia.ellerix.R

/**
 * 保存颜色图片的协程任务
 *
 * @param path 原图路径
 * @param width 保存时的目标图片宽度
 * @param height 保存时的目标图片高度
 * @param callback 保存完毕的回调
 */
suspend fun saveImageCoroutine(
        path: String,
        width: Int,
        height: Int,
        watermark: Boolean,
        callback: ((Boolean) -> Unit)?
) {
    // isPublic is true, so this writes to the gallery; a null uri means failure.
    val uri = ImageSaver.saveImage(path, width, height, watermark, true)
    if (uri == null) {
        // In both outcomes the callback runs before the toast.
        callback?.invoke(false)
        ToastUtil.showToast(R.string.image_save_failed)
    } else {
        callback?.invoke(true)
        ToastUtil.showToast(R.string.image_save_success)
    }
}
