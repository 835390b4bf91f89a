/*
 * Writes a bitmap to a file at a given directory and name as a coroutine body, and returns a
 * FileProvider content Uri for it or null on failure. Unlike the public-directory saver, it takes
 * an explicit directory path and sends no media-scan broadcast. create and invoke copy the
 * captured values into a fresh instance for each run.
 */
package app.image3;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapToFile extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final String $directory;
    public final String $fileName;
    public final boolean $usePng;
    public final Context $context;

    public SaveBitmapToFile(final Context context, final Bitmap bitmap, final String directory, final String fileName, final Continuation continuation, final boolean usePng) {
        super(2, continuation);

        this.$directory = directory;
        this.$fileName = fileName;
        this.$bitmap = bitmap;
        this.$usePng = usePng;
        this.$context = context;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        return new SaveBitmapToFile($context, $bitmap, $directory, $fileName, continuation, $usePng);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((SaveBitmapToFile) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);
        // fileName may hold subfolders: for example, directory "/a" and fileName "b/c.png" give
        // the parent "/a/b". That is why the parent is taken from the joined path.
        final File file = new File(this.$directory, this.$fileName);
        final File parentFile = file.getParentFile();
        // Deletion runs only when the parent already existed, since a folder that was just created
        // cannot hold the file.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        try {
            final FileOutputStream out = new FileOutputStream(file);
            final boolean compressed = $bitmap.compress(
                $usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                100,
                out
            );
            out.flush();
            out.close();
            // A failed encode leaves a partial file, so the file is removed and null is returned.
            if (!compressed) {
                file.delete();
                return null;
            }
            // The same authority rule applies: the package name plus ".FileProvider" must map to a
            // provider whose paths cover this file, or getUriForFile throws.
            return FileProvider.getUriForFile($context, $context.getPackageName() + ".FileProvider", file);
        }
        catch (final IOException ex) {
            return null;
        }
    }
}
