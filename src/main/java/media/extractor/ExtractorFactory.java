/*
 * Supplies an array of h_2 objects from one of fifteen static factory calls, picked by the integer
 * type fixed at construction. Types 0 through 13 each map to a different class in the player
 * library. Any other value, negatives included, falls to the default branch. The type never
 * changes, so repeated calls on one instance always use the same factory.
 */
package media.extractor;

import com.applovin.exoplayer2.e.a.a;
import com.applovin.exoplayer2.e.b.b;
import com.applovin.exoplayer2.util.helpers.d;
import com.applovin.exoplayer2.e.g.e;
import com.applovin.exoplayer2.e.g.g;
import com.applovin.exoplayer2.e.h.c;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac;
import com.applovin.exoplayer2.e.i.w;
import com.applovin.exoplayer2.e.l;

public final class ExtractorFactory implements l {
    public final int type;

    public ExtractorFactory(int type) {
        this.type = type;
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        switch (this.type) {
            case 0:
                return a.exbt3ah();
            case 1:
                return b.exbt3ah();
            case 2:
                return com.applovin.exoplayer2.e.c.b.exbt3ah();
            case 3:
                return d.exbt3ah();
            case 4:
                return com.applovin.exoplayer2.e.f.d.exbt3ah();
            case 5:
                return e.exbt3ah();
            case 6:
                return g.exbt3ah();
            case 7:
                return c.exbt3ah();
            case 8:
                return com.applovin.exoplayer2.e.i.a.exbt3ah();
            case 9:
                return ac.exbt3ah();
            case 10:
                return com.applovin.exoplayer2.e.i.c.exbt3ah();
            case 11:
                return com.applovin.exoplayer2.e.i.e.exbt3ah();
            case 12:
                return w.exbt3ah();
            case 13:
                return com.applovin.exoplayer2.e.j.a.exbt3ah();
            // Unlisted types such as 14 or -1 land here instead of failing.
            default:
                return l.exbt3ah();
        }
    }
}
