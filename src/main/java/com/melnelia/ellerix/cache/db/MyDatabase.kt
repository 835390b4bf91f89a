/*
 * Declares the Room database over the progress and attribute tables, exposing one DAO per table
 * and a single shared instance.
 */
package com.melnelia.ellerix.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity
import com.melnelia.ellerix.cache.db.entity.ColorProgressEntity

import dao.ColorAttributeDao
import dao.ColorProgressDao

/**
 * @description: ProgressDatabase
 */
@Database(
    entities = [
        ColorProgressEntity::class,
        ColorAttributeEntity::class,
    ], version = 1
)
abstract class MyDatabase : RoomDatabase() {

    companion object {
        /**
         * Built once on first access; SYNCHRONIZED makes concurrent first callers share one
         * instance.
         */
        val instance: MyDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Injection.database() }
    }

    abstract fun progressDao(): ColorProgressDao

    abstract fun attributeDao(): ColorAttributeDao
}
