/*
 * Saves the receiver entity through the repository's colorDao, the same call saveAttributeEntity
 * makes.
 */
package app.color.tasks

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

suspend fun ColorAttributeEntity.saveAttributeBlock() = ColorRepository.colorDao.saveAll(this)
