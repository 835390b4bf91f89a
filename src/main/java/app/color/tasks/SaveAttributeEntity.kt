/*
 * Persists the receiver through ColorRepository.colorDao, the same call saveAttributeBlock makes.
 */
package app.color.tasks

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

suspend fun ColorAttributeEntity.saveAttributeEntity() = ColorRepository.colorDao.saveAll(this)
