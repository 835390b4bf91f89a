/*
 * Packs many unrelated jobs into one Callable, chosen by the kind number set at construction. The
 * jobs are: opening a private SharedPreferences file, Room inserts, deletes and queries on two
 * DAOs, a per-Context cached load through gms ads helpers, clearing a flag, and clearing or
 * continuing crash-report data. Each job casts data and payload to the types its branch expects,
 * so a mismatched pairing fails with ClassCastException at call time. call routes kinds 1, 3 and 4
 * to runWrite, kinds 2 and 5 to queryRows, and kind 7 and unlisted kinds to clearAndReport, which
 * then switch on kind again.
 */
package zalvivia;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity;
import com.melnelia.ellerix.cache.db.entity.ColorProgressEntity;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.x3rrpm5_2;
import com.google.android.gms.internal.ads.zzbdr;
import com.google.android.gms.internal.ads.zzbvk;
import com.google.android.gms.internal.ads.zzbvl;
import com.google.android.gms.internal.ads.zzbvo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.a078ftf_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;

import filestore.FileLister;
import filestore.FileStore;
import core.FileNameFilter;
import core.GlLayer;
import core.GroupSelectLambda;
import core.LoadFailure;
import dao.ColorAttributeDao;
import dao.ColorProgressDao;
import settings.RequestSettings;

public final class TaskCallable implements Callable {
    /**
     * Job selector: 0 to 8 have their own branches in call, and other values reach the default of
     * clearAndReport.
     */
    public final int kind;
    public final Object data;
    public final Object payload;

    /**
     * This constructor stores its second argument as payload and its third as data. The String
     * overload below stores them the other way round, and Java picks it whenever the third
     * argument's static type is String.
     */
    public TaskCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.data = obj2;
    }

    public final ArrayList queryRows() {
        int i = this.kind;
        Object data = this.data;
        Object payload = this.payload;
        switch (i) {
            // Kind 2: payload is a ColorProgressDao and data a prepared query, and each row
            // becomes a ColorAttributeEntity.
            case 2: {
                RoomDatabase instance = ((ColorProgressDao) payload).db;

                RoomSQLiteQuery roomQuery = (RoomSQLiteQuery) data;
                // The query runs with no cancellation signal and without copying the cursor.
                Cursor query = DBUtil.query(instance, roomQuery, false, null);
                try {
                    // Column lookups throw IllegalArgumentException if the result lacks any named
                    // column, before any row is read.
                    int indexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "paintId");
                    int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "lastModified");
                    int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
                    int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "progress");
                    int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "finished");
                    int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "rewardAd");
                    int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "receivedGift");
                    int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "waterMark");
                    int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "hadPlay");
                    int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "strengthenAdProgress");
                    int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "strengthenAdShowed");
                    int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "other");
                    // The list is sized from the row count, and an empty result returns an empty
                    // list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(indexOrThrow);
                        long j = query.getLong(indexOrThrow2);
                        long j2 = query.getLong(indexOrThrow3);
                        int i2 = query.getInt(indexOrThrow4);
                        // SQLite has no boolean type, so flags come back as integers and any
                        // nonzero value counts as true; for example, 2 reads as true.
                        boolean z = query.getInt(indexOrThrow5) != 0;
                        boolean z2 = query.getInt(indexOrThrow6) != 0;
                        boolean z3 = query.getInt(indexOrThrow7) != 0;
                        boolean z4 = query.getInt(indexOrThrow8) != 0;
                        boolean z5 = query.getInt(indexOrThrow9) != 0;
                        int i3 = query.getInt(indexOrThrow10);
                        boolean z6 = query.getInt(indexOrThrow11) != 0;
                        String string2 = query.getString(indexOrThrow12);

                        arrayList.add(new ColorAttributeEntity(string, j, j2, i2, z, z2, z3, z4, z5, i3, z6, string2));
                    }
                    // Closing the cursor and releasing the query on both paths returns the query
                    // to Room's pool even when mapping throws.
                    query.close();
                    roomQuery.release();
                    return arrayList;
                } catch (Throwable th2) {
                    query.close();
                    roomQuery.release();
                    throw th2;
                }
            }
            // This branch serves kind 5, and any kind other than 2 if queryRows is called
            // directly. Payload is a ColorAttributeDao, and rows become four-column
            // ColorProgressEntity objects.
            default: {
                RoomDatabase instance = ((ColorAttributeDao) payload).db;

                RoomSQLiteQuery roomQuery = (RoomSQLiteQuery) data;
                Cursor query = DBUtil.query(instance, roomQuery, false, null);
                try {
                    int indexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "paintId");
                    int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "lastModified");
                    int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "finished");
                    int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "colorJson");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(indexOrThrow);
                        long j = query.getLong(indexOrThrow2);
                        boolean z = query.getInt(indexOrThrow3) != 0;
                        String string2 = query.getString(indexOrThrow4);

                        arrayList.add(new ColorProgressEntity(string, j, z, string2));
                    }
                    query.close();
                    roomQuery.release();
                    return arrayList;
                } catch (Throwable th2) {
                    query.close();
                    roomQuery.release();
                    throw th2;
                }
            }
        }
    }

    /**
     * Overload for a String third argument: data gets obj and payload gets str, the reverse of the
     * other constructor. Kinds 0, 4 and 8 read a String from payload.
     */
    public TaskCallable(int i, Object obj, String str) {
        this.kind = i;
        this.data = obj;
        this.payload = str;
    }

    public final Unit runWrite() {
        int i = this.kind;
        Object data = this.data;
        Object payload = this.payload;
        switch (i) {
            // Kind 1: data is an array of ColorAttributeEntity inserted through the
            // ColorProgressDao in payload.
            case 1:

                ColorProgressDao colorProgressDao = ((ColorProgressDao) payload);
                RoomDatabase instance = colorProgressDao.db;
                RoomDatabase instance2 = colorProgressDao.db;
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls back, so none of the array is stored.
                instance.beginTransaction();
                try {
                    ColorAttributeEntity[] attributeEntities = (ColorAttributeEntity[]) data;
                    ((ColorProgressDao) payload).inserter.insert(attributeEntities);
                    ((ColorProgressDao) payload).db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    instance2.endTransaction();
                }
            // Kind 3 mirrors kind 1, with a ColorAttributeDao and a ColorProgressEntity array.
            case 3:
                ColorAttributeDao colorAttributeDao = ((ColorAttributeDao) payload);
                RoomDatabase instance3 = colorAttributeDao.db;
                RoomDatabase instance4 = colorAttributeDao.db;
                instance3.beginTransaction();
                try {
                    ColorProgressEntity[] progressEntities = (ColorProgressEntity[]) data;
                    ((ColorAttributeDao) payload).inserter.insert(progressEntities);
                    ((ColorAttributeDao) payload).db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    instance4.endTransaction();
                }
            // Kind 4 and other unlisted kinds: data is the ColorAttributeDao, and payload is the
            // key bound to the delete statement's first placeholder.
            default:

                ColorAttributeDao colorAttributeDao2 = ((ColorAttributeDao) data);
                SharedSQLiteStatement instance5 = colorAttributeDao2.deleteStatement;
                SharedSQLiteStatement instance6 = instance5;
                // The shared statement is acquired and bound before the transaction starts. The
                // outer finally releases it even if the delete or commit fails, so later deletes
                // can reuse it.
                SupportSQLiteStatement statement = instance5.acquire();
                String key = (String) payload;
                statement.bindString(1, key);
                try {
                    ((ColorAttributeDao) data).db.beginTransaction();
                    try {
                        // The count of deleted rows is dropped, so deleting a key that has no row
                        // still returns Unit.
                        statement.executeUpdateDelete();
                        ((ColorAttributeDao) data).db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((ColorAttributeDao) data).db.endTransaction();
                    }
                } finally {
                    instance6.release(statement);
                }
        }
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.data;
        switch (i) {
            case 0:
                Context context = (Context) obj2;
                String str = (String) obj;
                // Kind 0: data is a Context and payload a file name, and mode 0 opens the file as
                // private to the app.
                return context.getSharedPreferences(str, 0);
            case 1:
                return runWrite();
            case 2:
                return queryRows();
            case 3:
                return runWrite();
            case 4:
                return runWrite();
            case 5:
                return queryRows();
            case 6:
                zzbvo zzbvo = (zzbvo) obj;
                WeakHashMap weakHashMap = zzbvo.exbt3ah;
                Context context2 = (Context) obj2;
                // Kind 6: payload is a zzbvo whose WeakHashMap caches one x3rrpm5_2 per Context,
                // so an entry can vanish once its Context is no longer strongly held.
                x3rrpm5_2 cached = (x3rrpm5_2) weakHashMap.get(context2);
                zzbvl loaded;
                // the cached entry is reused only while it is younger than the configured lifetime
                if (cached == null || cached.exbt3ah + ((Long) zzbdr.zza.zze()).longValue() < zzt.zzB().currentTimeMillis()) {
                    // Worked case: cached.exbt3ah 1000, zze value 500 and time now 1600 give a sum
                    // of 1500, which is less than 1600, so a zzbvk is built from the Context
                    // alone. Otherwise, it also receives cached.pa0afl8.
                    loaded = new zzbvk(context2).zza();
                } else {
                    loaded = new zzbvk(context2, cached.pa0afl8).zza();
                }
                // Every call replaces the entry with a new x3rrpm5_2 around the result, whether
                // the load was fresh or not.
                zzbvo.exbt3ah.put(context2, new x3rrpm5_2(loaded));
                return loaded;
            case 7:
                return clearAndReport();
            case 8:
                LoadFailure loadFailure = (LoadFailure) obj2;
                String key = (String) obj;
                // Kind 8: data is a LoadFailure and payload the key whose flag is set to false,
                // and the result is always null.
                LoadFailure.setFlag(loadFailure, key, Boolean.FALSE);
                return null;
            default:
                return clearAndReport();
        }
    }

    /**
     * Kind 7 handles crash-report data, using data as the collection setting. Every other kind
     * passes payload and data to GroupSelectLambda.invoke.
     */
    public final Task clearAndReport() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.data;
        switch (i) {
            case 7:
                // Unboxing throws NullPointerException if data is null.
                Boolean collectionEnabled = (Boolean) obj2;
                Task task;
                if (!collectionEnabled) {

                    Log.isLoggable("FirebaseCrashlytics", 2);

                    a078ftf_2 subscribeCallback = (a078ftf_2) obj;
                    LoadFailure loadFailure = (LoadFailure) subscribeCallback.vrq8f0ry;
                    FileNameFilter filter = LoadFailure.fileFilter;
                    // Deletes only those files in cacheDir that pass fileFilter, then hands the
                    // listings of the crash, meta and event directories to FileStore.deleteAll.
                    List asList = FileLister.asList(((File) loadFailure.paths.cacheDir).listFiles(filter));
                    final Iterator it = asList.iterator();
                    while (it.hasNext()) {
                        ((File) it.next()).delete();
                    }
                    FileLister fileLister = ((FileStore) ((LoadFailure) subscribeCallback.vrq8f0ry).fileHolder.fileStore).lister;
                    FileStore.deleteAll(FileLister.asList(((File) fileLister.crashDir).listFiles()));
                    FileStore.deleteAll(FileLister.asList(((File) fileLister.metaDir).listFiles()));
                    FileStore.deleteAll(FileLister.asList(((File) fileLister.eventDir).listFiles()));

                    ((LoadFailure) subscribeCallback.vrq8f0ry).resultSource.trySetResult(null);
                    // After resultSource is completed, returns an already completed task with a
                    // null result.
                    task = Tasks.forResult(null);
                } else {

                    Log.isLoggable("FirebaseCrashlytics", 3);
                    boolean z = collectionEnabled;
                    a078ftf_2 subscribeCallback = (a078ftf_2) obj;
                    if (z) {
                        ((LoadFailure) subscribeCallback.vrq8f0ry).gl.result.trySetResult(null);
                        // gl.result is completed first. A new a078ftf_2 with code 10 is then
                        // chained onto the task held in u4lz and runs on the LoadFailure's
                        // executor once that task succeeds. If that task fails, its failure passes
                        // through to the returned task.
                        Executor executor = (Executor) ((LoadFailure) subscribeCallback.vrq8f0ry).executors.executor;
                        task = ((Task) subscribeCallback.u4lz).onSuccessTask(executor, new a078ftf_2(10, this, executor));
                    } else {
                        GlLayer glLayer = ((LoadFailure) subscribeCallback.vrq8f0ry).gl;
                        glLayer.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                }
                return task;
            default:
                // Kinds outside 0 to 8 land here through call's default; payload must be a
                // GroupSelectLambda and data a RequestSettings.
                return GroupSelectLambda.invoke((GroupSelectLambda) obj, (RequestSettings) obj2);
        }
    }
}
