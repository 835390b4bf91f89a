/*
 * Holds shared file constants: the platform path separator and a UTF-8 charset published under two
 * names.
 */
package app.util2;

import java.io.File;
import java.nio.charset.Charset;

public abstract class FileConstants {
    public static final String separator;
    public static final Charset defaultCharset;
    public static final Charset utf8Charset;

    static {
        separator = File.separator;
        defaultCharset = Charset.forName("UTF-8");
        // Both charset fields reference the same Charset object.
        utf8Charset = FileConstants.defaultCharset;
    }
}
