/*
 * Accepts file names that start with the prefix plus a dot, so prefix log matches log.1 but not
 * logs.
 */
package app.util2;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(final String prefix) {
        super();
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(final File file, final String s) {
        return s.startsWith(this.prefix + ".");
    }
}
