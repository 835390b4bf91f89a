/*
 * Keeps each picture's saved colouring as colorJson in ColorProgressEntity, beside its finished
 * flag and last-modified time. saveAll upserts rows and deleteByKey removes one by paintId, each
 * inside a transaction. queryPage reads one page filtered on finished and ordered newest first. A
 * caller pages through the list by keeping limit fixed and raising offset by limit each time, and
 * a page shorter than limit means the end was reached.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.melnelia.ellerix.cache.db.entity.ColorProgressEntity

import java.util.concurrent.Callable

class ColorProgressDao(@JvmField val db: RoomDatabase) {

    /**
     * The four placeholders are bound in column order, and finished is stored as 1 or 0. A clash
     * on a unique key replaces the old row.
     */
    @JvmField
    val inserter: EntityInsertionAdapter<ColorProgressEntity> = object : EntityInsertionAdapter<ColorProgressEntity>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `ColorProgressEntity` (`paintId`,`lastModified`,`finished`,`colorJson`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ColorProgressEntity) {
            statement.bindString(1, entity.paintId)
            statement.bindLong(2, entity.lastModified)
            statement.bindLong(3, if (entity.finished) 1L else 0L)
            statement.bindString(4, entity.colorJson)
        }
    }

    /**
     * The delete is compiled once and shared. Each use must acquire it and release it afterwards,
     * as deleteByKey does.
     */
    @JvmField
    val deleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM `ColorProgressEntity` WHERE `paintId` = ?"
    }

    /**
     * Batch upsert, committed all or nothing as in the attribute store.
     */
    suspend fun saveAll(vararg entities: ColorProgressEntity) = CoroutinesRoom.execute(db, true, Callable {
        db.beginTransaction()
        try {
            inserter.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    })

    /**
     * A paintId with no row deletes nothing and raises no error. The statement goes back to the
     * pool even if the delete throws.
     */
    suspend fun deleteByKey(paintId: String) = CoroutinesRoom.execute(db, true, Callable {
        val statement = deleteStatement.acquire()
        statement.bindString(1, paintId)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    })

    /** Rows with the given finished flag, newest first: [limit] rows from [offset]. */
    suspend fun queryPage(limit: Int, offset: Int, finished: Boolean): List<ColorProgressEntity> {
        val roomQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM `ColorProgressEntity` WHERE `finished` = ? ORDER BY `lastModified` DESC LIMIT ? OFFSET ?", 3
        )
        // Binds follow the placeholders: the flag as 1 or 0, then LIMIT, then OFFSET. For example,
        // limit 20 with offset 40 returns the 41st to 60th newest rows.
        roomQuery.bindLong(1, if (finished) 1L else 0L)
        roomQuery.bindLong(2, limit.toLong())
        roomQuery.bindLong(3, offset.toLong())
        // The read runs without a transaction, and cancelling the coroutine cancels the query.
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val cursor = query(db, roomQuery, false, null)
            try {
                val paintId = getColumnIndexOrThrow(cursor, "paintId")
                val lastModified = getColumnIndexOrThrow(cursor, "lastModified")
                // Named finishedIndex so that it does not shadow the finished parameter.
                val finishedIndex = getColumnIndexOrThrow(cursor, "finished")
                val colorJson = getColumnIndexOrThrow(cursor, "colorJson")
                val list = ArrayList<ColorProgressEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(
                        ColorProgressEntity(
                            cursor.getString(paintId),
                            cursor.getLong(lastModified),
                            cursor.getInt(finishedIndex) != 0,
                            cursor.getString(colorJson),
                        )
                    )
                }
                list
            } finally {
                cursor.close()
                roomQuery.release()
            }
        })
    }
}
