/*
 * Saves a bitmap as a file in a public external-storage directory as a coroutine body, and returns
 * a FileProvider content Uri for it or null on failure. invokeSuspend creates the directory if
 * needed, replaces any file with the same name and writes the compressed bitmap. It then asks the
 * media scanner to index the file and builds the Uri. create and invoke copy the captured values
 * into a fresh instance for each run.
 */
package app.image3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class PublicFileSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final String $directoryType;
    public final String $fileName;
    public final boolean $usePng;
    public final Context $context;

    public PublicFileSaver(final Context context, final Bitmap bitmap, final String directoryType, final String fileName, final Continuation continuation, final boolean usePng) {
        super(2, continuation);

        this.$directoryType = directoryType;
        this.$fileName = fileName;
        this.$bitmap = bitmap;
        this.$usePng = usePng;
        this.$context = context;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        return new PublicFileSaver($context, $bitmap, $directoryType, $fileName, continuation, $usePng);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((PublicFileSaver) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final Context $context = this.$context;
        ResultKt.throwOnFailure(result);
        final File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory($directoryType);
        if (!externalStoragePublicDirectory.exists()) {
            externalStoragePublicDirectory.mkdirs();
        }
        final File file = new File(externalStoragePublicDirectory, $fileName);
        // Any existing file with the same name is removed first, so the new bytes replace it.
        if (file.exists()) {
            file.delete();
        }
        try {
            final FileOutputStream out = new FileOutputStream(file);
            final boolean compressed = $bitmap.compress(
                $usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                100,
                out
            );
            // Flush and close happen before the result is checked, so the handle is released on
            // both paths.
            out.flush();
            out.close();
            // A failed encode leaves a partial file, so that file is deleted before null is
            // returned.
            if (!compressed) {
                file.delete();
                return null;
            }
            // The scan broadcast lets gallery apps index the new file.
            $context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            // The authority is the package name plus ".FileProvider". It must match a declared
            // FileProvider whose paths cover this directory, or getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile($context, $context.getPackageName() + ".FileProvider", file);
        }
        catch (final IOException ex) {
            // Any I/O failure while opening or writing the file yields null.
            return null;
        }
    }
}
