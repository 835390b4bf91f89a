/*
 * Saves a bitmap into the shared image collection through MediaStore as a coroutine body, and
 * returns the new item's Uri or null when it fails. invokeSuspend inserts a row marked pending and
 * streams the compressed bitmap into it. It then clears the pending flag and the expiry so the
 * entry becomes final. create copies the captured context, bitmap, names and format flag into a
 * fresh instance bound to a continuation, and invoke runs that copy, so each run works on its own
 * instance.
 */
package app.image3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import kotlin.io.CloseableKt;

import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class MediaStoreImageSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final String $displayName;
    public final String $relativePath;
    public final boolean $usePng;
    public final Context $context;

    public MediaStoreImageSaver(final Context context, final Bitmap bitmap, final String displayName, final String relativePath, final Continuation continuation, final boolean usePng) {
        super(2, continuation);

        this.$displayName = displayName;
        this.$usePng = usePng;
        this.$relativePath = relativePath;
        this.$context = context;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        return new MediaStoreImageSaver(
            $context, $bitmap, $displayName, $relativePath, continuation, $usePng);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((MediaStoreImageSaver) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the resumed result carries a failure; a normal start passes Unit.
        ResultKt.throwOnFailure(result);
        final ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", $displayName);
        // The same flag picks both the MIME type here and the compress format below, so the two
        // stay in step.
        contentValues.put("mime_type", $usePng ? "image/png" : "image/JPEG");
        contentValues.put("relative_path", $relativePath);
        // Pending 1 keeps the entry hidden from other apps while its bytes are still being
        // written.
        contentValues.put("is_pending", new Integer(1));
        final ContentResolver contentResolver = $context.getContentResolver();
        final Uri insert = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues);
        // A null Uri from insert falls through to the final return, which gives null.
        if (insert != null) {
            try {
                final OutputStream openOutputStream = contentResolver.openOutputStream(
                    insert);
                if (openOutputStream == null) {
                    CloseableKt.closeFinally(openOutputStream, null);
                    return null;
                }
                final boolean compress;
                try {
                    // Quality 100 is the highest JPEG quality; PNG is lossless and ignores it.
                    compress = $bitmap.compress(
                        $usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                        100,
                        openOutputStream);
                }
                catch (final Throwable ex) {
                    // Close the stream, then rethrow the original failure
                    CloseableKt.closeFinally(openOutputStream, ex);
                    throw ex;
                }
                CloseableKt.closeFinally(openOutputStream, null);
                // A false result means the bitmap could not be encoded, and null is returned
                // before the row is published.
                if (!compress) {
                    return null;
                }
                // Clears the insert values so the update touches only the two columns below.
                contentValues.clear();
                contentValues.put("is_pending", new Integer(0));
                // MediaStore gives pending items an expiry time; clearing it keeps the finished
                // item from being removed.
                contentValues.putNull("date_expires");
                contentResolver.update(insert, contentValues, null, null);
                return insert;
            }
            catch (final IOException ex2) {
                // The delete overload that takes a Bundle exists only from API 30, so on older
                // versions the row is left in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    contentResolver.delete(insert, (android.os.Bundle) null);
                }
                return null;
            }
        }
        return insert;
    }
}
