/*
 * Reads and writes the per-picture attribute rows of ColorAttributeEntity through Room's runtime
 * classes. saveAll upserts a batch through the shared inserter inside one transaction. queryAll
 * maps every row back to an entity by column name. Both functions suspend and hand their block to
 * CoroutinesRoom.execute, so the database work runs off the calling coroutine's thread, and the
 * true flag on writes asks Room to use its transaction executor.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

import java.util.concurrent.Callable

class ColorAttributeDao(@JvmField val db: RoomDatabase) {

    /**
     * INSERT OR REPLACE makes saving an upsert: a row that clashes on a unique key is replaced
     * instead of failing the batch.
     */
    @JvmField
    val inserter: EntityInsertionAdapter<ColorAttributeEntity> = object : EntityInsertionAdapter<ColorAttributeEntity>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `ColorAttributeEntity` (`paintId`,`lastModified`,`totalDuration`,`progress`,`finished`,`rewardAd`,`receivedGift`,`waterMark`,`hadPlay`,`strengthenAdProgress`,`strengthenAdShowed`,`other`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column list in createQuery, so shifting one
        // index misaligns every later value. Booleans are stored as 1 or 0 because SQLite has no
        // boolean type, and progress is widened from Int to Long.
        override fun bind(statement: SupportSQLiteStatement, entity: ColorAttributeEntity) {
            statement.bindString(1, entity.paintId)
            statement.bindLong(2, entity.lastModified)
            statement.bindLong(3, entity.totalDuration)
            statement.bindLong(4, entity.progress.toLong())
            statement.bindLong(5, if (entity.finished) 1L else 0L)
            statement.bindLong(6, if (entity.rewardAd) 1L else 0L)
            statement.bindLong(7, if (entity.receivedGift) 1L else 0L)
            statement.bindLong(8, if (entity.waterMark) 1L else 0L)
            statement.bindLong(9, if (entity.hadPlay) 1L else 0L)
            statement.bindLong(10, entity.strengthenAdProgress.toLong())
            statement.bindLong(11, if (entity.strengthenAdShowed) 1L else 0L)
            statement.bindString(12, entity.other)
        }
    }

    /**
     * An exception before setTransactionSuccessful makes endTransaction roll back, so a batch is
     * saved all or nothing. A call with no entities opens and commits an empty transaction.
     */
    suspend fun saveAll(vararg entities: ColorAttributeEntity) = CoroutinesRoom.execute(db, true, Callable {
        db.beginTransaction()
        try {
            inserter.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    })

    /**
     * The query has no ORDER BY, so the list comes back in whatever order SQLite returns and
     * callers must not rely on it.
     */
    suspend fun queryAll(): List<ColorAttributeEntity> {
        // The query takes zero bind arguments. The pooled query is handed back in the finally
        // block, after the cursor closes.
        val roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM `ColorAttributeEntity`", 0)
        // Reads need no transaction. The cancellation signal lets a cancelled coroutine abort the
        // running query.
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val cursor = query(db, roomQuery, false, null)
            try {
                // Indexes are looked up by name once per query, so the table's column order does
                // not matter. A missing column throws IllegalArgumentException.
                val paintId = getColumnIndexOrThrow(cursor, "paintId")
                val lastModified = getColumnIndexOrThrow(cursor, "lastModified")
                val totalDuration = getColumnIndexOrThrow(cursor, "totalDuration")
                val progress = getColumnIndexOrThrow(cursor, "progress")
                val finished = getColumnIndexOrThrow(cursor, "finished")
                val rewardAd = getColumnIndexOrThrow(cursor, "rewardAd")
                val receivedGift = getColumnIndexOrThrow(cursor, "receivedGift")
                val waterMark = getColumnIndexOrThrow(cursor, "waterMark")
                val hadPlay = getColumnIndexOrThrow(cursor, "hadPlay")
                val strengthenAdProgress = getColumnIndexOrThrow(cursor, "strengthenAdProgress")
                val strengthenAdShowed = getColumnIndexOrThrow(cursor, "strengthenAdShowed")
                val other = getColumnIndexOrThrow(cursor, "other")
                // The list is sized from the row count, and an empty table gives an empty list.
                val list = ArrayList<ColorAttributeEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // Arguments follow ColorAttributeEntity's constructor order. Each flag column
                    // turns back into a boolean by a non-zero test, so 1 reads as true and 0 as
                    // false.
                    list.add(
                        ColorAttributeEntity(
                            cursor.getString(paintId),
                            cursor.getLong(lastModified),
                            cursor.getLong(totalDuration),
                            cursor.getInt(progress),
                            cursor.getInt(finished) != 0,
                            cursor.getInt(rewardAd) != 0,
                            cursor.getInt(receivedGift) != 0,
                            cursor.getInt(waterMark) != 0,
                            cursor.getInt(hadPlay) != 0,
                            cursor.getInt(strengthenAdProgress),
                            cursor.getInt(strengthenAdShowed) != 0,
                            cursor.getString(other),
                        )
                    )
                }
                list
            } finally {
                // Both lines run even when mapping throws, so neither the cursor nor the pooled
                // query is left open.
                cursor.close()
                roomQuery.release()
            }
        })
    }
}
