package app.util2;

import android.os.VibrationEffect;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

public abstract class FileTimeUtils {
    public static void setModifiedTime(final Path path, final FileTime time) throws IOException {
        Files.setLastModifiedTime(path, time);
    }

    public static VibrationEffect createVibrationEffect() {
        // A single 50 ms pulse at the default amplitude, so the device picks the strength.
        return VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
