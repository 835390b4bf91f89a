/*
 * Keeps color attribute entities in a map keyed by paint id, loaded from and saved through
 * colorDao; progress entries and gallery pages go through the DAO held in dbLazy.
 */
package app.color.tasks

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity
import com.melnelia.ellerix.cache.db.entity.ColorProgressEntity
import com.melnelia.ellerix.model.ColorDetailImpl
import com.melnelia.ellerix.model.MyGalleryData

import di.DependencyFactory
import dao.ColorAttributeDao

object ColorRepository {
    private val dbLazy = lazy(DependencyFactory.farmDao)
    val colorDao: ColorAttributeDao by lazy(DependencyFactory.colorDao)
    private val memoryMap = mutableMapOf<String, ColorAttributeEntity>()

    /** Returns the cached attribute entity for the id, creating and caching a new one when absent. */
    fun getOrCreateEntity(id: String) = synchronized(memoryMap) {
        (memoryMap[id] ?: ColorAttributeEntity(id).apply { createRandomsAd() }).also {
            memoryMap[id] = it
        }
    }

    /**
     * Progress is cleared before colorDao saves the entity, so the cleared state is what gets
     * stored; the dbLazy row with its paintId is deleted in between.
     */
    suspend fun resetAndSaveEntity(entity: ColorAttributeEntity) {
        entity.clearProgress()
        dbLazy.value.deleteByKey(entity.paintId)
        colorDao.saveAll(entity)
    }

    /** Stores the picture's watermark flag (false once the watermark was removed). */
    suspend fun updateWaterMark(entity: ColorAttributeEntity, waterMark: Boolean) {
        entity.waterMark = waterMark
        colorDao.saveAll(entity)
    }

    /**
     * Saves the attribute first, then a progress entry stamped with the current time whose flag is
     * true from 100 up (100 gives true, 99 false).
     */
    suspend fun saveProgress(progress: Int, colorBean: ColorDetailImpl) {
        colorBean.colorAttribute.updateProgress(progress)
        colorDao.saveAll(colorBean.colorAttribute)
        dbLazy.value.saveAll(
            ColorProgressEntity(
                colorBean.colorBean.paintId,
                System.currentTimeMillis(),
                progress >= 100,
            ).apply {
                colorBeanToJson(colorBean.colorBean)
            }
        )
    }

    /**
     * The suspend query runs outside the lock, where suspension isn't allowed; clearing and
     * refilling then happen under it, and a duplicate paintId keeps the later entity.
     */
    suspend fun loadAllEntities() {
        colorDao.queryAll().let { list ->
            synchronized(memoryMap) {
                memoryMap.clear()
                list.forEach { memoryMap[it.paintId] = it }
            }
        }
    }

    suspend fun loadGalleryPage(page: Int, pageSize: Int) = MyGalleryData.fromEntities(
        dbLazy.value.queryPage(page, pageSize, true)
    )

    /**
     * Same as loadGalleryPage but passes false as queryPage's third argument.
     */
    suspend fun loadGalleryPageVariant(page: Int, pageSize: Int) = MyGalleryData.fromEntities(
        dbLazy.value.queryPage(page, pageSize, false)
    )
}
