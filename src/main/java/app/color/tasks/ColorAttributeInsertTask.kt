/*
 * Holds one ColorAttributeEntity and saves it through ColorRepository.colorDao.saveAll when insert
 * runs.
 */
package app.color.tasks

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

class ColorAttributeInsertTask(
    private val entity: ColorAttributeEntity
) {
    suspend fun insert() {
        ColorRepository.colorDao.saveAll(entity)
    }
}
