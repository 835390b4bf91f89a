/*
 * Each call builds a new Room database over the progress.db file.
 */
package com.melnelia.ellerix.cache.db

import androidx.room.Room
import holder.AppHolder

object Injection {
    fun database(): MyDatabase =
        Room.databaseBuilder(AppHolder.appContext, MyDatabase::class.java, "progress.db").build()
}
