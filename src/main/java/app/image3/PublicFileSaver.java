package app.image3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import continuations.Continuation2;

import intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.CoroutineUtils;

import scopes.RatingScope;

/**
 * Writes the bitmap into a public external-storage directory, asks the media scanner to index it,
 * and returns a content Uri.
 */
public final class PublicFileSaver extends coroutine.SuspendLambdaBase implements Function2 {
    public final Bitmap $bitmap;
    public final String $directoryType;
    public final String $fileName;
    public final boolean $usePng;
    public final Context $context;

    public PublicFileSaver(final Context context, final Bitmap bitmap, final String directoryType, final String fileName, final Continuation2 continuation, final boolean usePng) {
        super(2, continuation);

        this.$directoryType = directoryType;
        this.$fileName = fileName;
        this.$bitmap = bitmap;
        this.$usePng = usePng;
        this.$context = context;
    }

    @Override
    public final Continuation2 create(final Object scope, final Continuation2 continuation) {
        final PublicFileSaver publicFileSaver = new PublicFileSaver($context, $bitmap, $directoryType, $fileName, continuation, $usePng);
        return publicFileSaver;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((PublicFileSaver) create((RatingScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final Context $context = this.$context;
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // directoryType is an Environment directory name; the file goes straight into that shared
        // folder.
        final File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory($directoryType);
        // The result of mkdirs is not checked; if it fails, opening the stream throws
        // FileNotFoundException, an IOException, so null is returned.
        if (!externalStoragePublicDirectory.exists()) {
            externalStoragePublicDirectory.mkdirs();
        }
        final File file = new File(externalStoragePublicDirectory, $fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            final FileOutputStream out = new FileOutputStream(file);
            $bitmap.compress(
                $usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                100,
                out
            );
            out.flush();
            out.close();
            result = Uri.fromFile(file);
            $context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", (Uri) result));
            // The authority must match the provider declared as packageName + ".FileProvider".
            return FileProvider.getUriForFile($context, $context.getPackageName() + ".FileProvider", file);
        }
        catch (final IOException ex) {
            return null;
        }
    }
}
