/*
 * Bundles many unrelated orderings into one Comparator and picks one by the integer given to the
 * constructor. The switch in compare casts both arguments to the type its branch expects, so
 * arguments of another type throw ClassCastException. Some branches forward to static comparison
 * methods elsewhere, and others compare a field directly. Branch 17 compares lists: it builds
 * fresh instances with modes 19 to 24 to rank the elements inside each list before it compares the
 * two lists.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import com.applovin.exoplayer2.g.f.c;
import com.applovin.exoplayer2.j.b;
import com.applovin.exoplayer2.v;
import com.google.common.collect.dmaaf9_2;
import com.google.common.collect.ht06_2;

import shared.SharedState;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

import ads.AdsEvent;

import scoring.ScoredItem;

import selection.BannerWrapper;
import selection.DialogVisibilityEffect;
import selection.LoadFailure;
import selection.SubscribeType;

import entries.KeyedEntry;
import entries.SortableEntry;

import task.TaskDefaults;
import task.ClickableDelayModifier;

import priority.PrioritizedEntry;

import surface.SurfaceContentLambda;
import surface.SurfaceEntry;

public final class exbt3ah implements Comparator {
    /**
     * Branch selector, fixed at construction. Any value without its own case, including 6, falls
     * to the key comparison.
     */
    public final int pnhyfyng;

    public exbt3ah(int i3) {
        this.pnhyfyng = i3;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i3 = this.pnhyfyng;
        // Starts at 1 so that branches 7 to 9 return 1 when the first delay is larger and neither
        // test below matches.
        int i4 = 1;
        switch (i3) {
            case 0:
                return LayoutNode.exbt3ah((LayoutNode) obj, (LayoutNode) obj2);
            case 1:
                return LayoutIntrinsicsKt.exbt3ah((Pair) obj, (Pair) obj2);
            case 2:
                return c.a.exbt3ah((c.a) obj, (c.a) obj2);
            case 3:
                return b.exbt3ah((v) obj, (v) obj2);
            case 4:
                return com.applovin.exoplayer2.j.c.pa0afl8((Integer) obj, (Integer) obj2);
            case 5:
                return com.applovin.exoplayer2.j.c.exbt3ah((Integer) obj, (Integer) obj2);
            // Reached for 6 and for every unlisted value, even though it is written before case 7.
            // It orders by each KeyedEntry's key via compareTo.
            default:
                return ((KeyedEntry) ((SortableEntry) obj)).key.compareTo(((KeyedEntry) ((SortableEntry) obj2)).key);
            case 7:
                ClickableDelayModifier clickableDelayModifier = (ClickableDelayModifier) obj;
                ClickableDelayModifier clickableDelayModifier1 = (ClickableDelayModifier) obj2;
                int taskInit = TaskDefaults.classInit;
                long delay = clickableDelayModifier.delay;
                long delay1 = clickableDelayModifier1.delay;
                int sharedInit = SharedState.classInit;
                // Ascending delay: delays 100 and 250 give -1, and equal delays give 0.
                if (delay < delay1) {
                    i4 = -1;
                } else if (delay == delay1) {
                    i4 = 0;
                }
                return i4;
            // Same ascending-delay order as case 7, and case 9 repeats it again.
            case 8:
                ClickableDelayModifier clickableDelayModifier2 = (ClickableDelayModifier) obj;
                ClickableDelayModifier clickableDelayModifier3 = (ClickableDelayModifier) obj2;
                int taskInit2 = TaskDefaults.classInit;
                long delay2 = clickableDelayModifier2.delay;
                long delay3 = clickableDelayModifier3.delay;
                int sharedInit2 = SharedState.classInit;
                if (delay2 < delay3) {
                    i4 = -1;
                } else if (delay2 == delay3) {
                    i4 = 0;
                }
                return i4;
            case 9:
                ClickableDelayModifier clickableDelayModifier4 = (ClickableDelayModifier) obj;
                ClickableDelayModifier clickableDelayModifier5 = (ClickableDelayModifier) obj2;
                int taskInit3 = TaskDefaults.classInit;
                long delay4 = clickableDelayModifier4.delay;
                long delay5 = clickableDelayModifier5.delay;
                int sharedInit3 = SharedState.classInit;
                if (delay4 < delay5) {
                    i4 = -1;
                } else if (delay4 == delay5) {
                    i4 = 0;
                }
                return i4;
            case 10:
                PrioritizedEntry prioritizedEntry = (PrioritizedEntry) obj;
                // The arguments are swapped, so higher priority sorts first: priorities 2 and 5
                // give compare(5, 2) = 1, which places the 2 after the 5.
                return Integer.compare(((PrioritizedEntry) obj2).priority, prioritizedEntry.priority);
            case 11:
                SurfaceEntry surfaceEntry = (SurfaceEntry) obj;
                SurfaceEntry surfaceEntry2 = (SurfaceEntry) obj2;
                // Ascending by the index of each entry's content.
                return Integer.compare(surfaceEntry.content.index, surfaceEntry2.content.index);
            case 12:
                SurfaceContentLambda surfaceContentLambda = (SurfaceContentLambda) obj;
                SurfaceContentLambda surfaceContentLambda2 = (SurfaceContentLambda) obj2;
                // Ascending by sequence; Long.compare keeps large values from wrapping.
                return Long.compare(surfaceContentLambda.sequence, surfaceContentLambda2.sequence);
            case 13:
                ScoredItem scoredItem = (ScoredItem) obj;
                // Higher score first: scores 5 and 9 return 9 - 5 = 4, so the 5 goes after the 9.
                return ((ScoredItem) obj2).score - scoredItem.score;
            case 14:
                // Only the first element of each list is compared, and an empty list makes get(0)
                // throw.
                return ((SubscribeType) ((List) obj).get(0)).compareWith((SubscribeType) ((List) obj2).get(0));
            case 15:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                dmaaf9_2 ordering = DialogVisibilityEffect.defaultOrder;
                // -1 sorts before every other value: (-1, 3) gives -1, (3, -1) gives 1, and two
                // -1s tie. Other pairs go ascending by difference, so (7, 2) gives 5.
                if (num.intValue() == -1) {
                    if (num2.intValue() == -1) {
                        return 0;
                    }
                    return -1;
                } else if (num2.intValue() == -1) {
                    return 1;
                } else {
                    return num.intValue() - num2.intValue();
                }
            case 16:
                dmaaf9_2 ordering2 = DialogVisibilityEffect.defaultOrder;
                // Treats all pairs as equal, so a stable sort keeps the input order.
                return 0;
            case 17:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Finds each list's largest failure under comparePrimary. Collections.max throws
                // on an empty list.
                LoadFailure loadFailure = (LoadFailure) Collections.max(list, new exbt3ah(19));
                LoadFailure loadFailure2 = (LoadFailure) Collections.max(list2, new exbt3ah(20));
                // Feeds three things, in this order, to the ht06_2 chain: the comparison of the
                // two primary maxima, the two list sizes, and the compareSecondary maxima compared
                // by mode 24. z282z gives the final result.
                return ht06_2.hcrh1(new exbt3ah(21).compare(loadFailure, loadFailure2)).exbt3ah(list.size(), list2.size())
                        .pa0afl8((LoadFailure) Collections.max(list, new exbt3ah(22)),
                        (LoadFailure) Collections.max(list2, new exbt3ah(23)), new exbt3ah(24)).z282z();
            case 18:
                // Takes each list's maximum by the natural ordering of its elements, then compares
                // the two maxima with compareWith.
                return ((BannerWrapper) Collections.max((List) obj)).compareWith((BannerWrapper) Collections.max((List) obj2));
            case 19:
                // Modes 19 to 21 all use comparePrimary, and modes 22 to 24 use compareSecondary.
                // Case 17 uses them as separate instances.
                return LoadFailure.comparePrimary((LoadFailure) obj, (LoadFailure) obj2);
            case 20:
                return LoadFailure.comparePrimary((LoadFailure) obj, (LoadFailure) obj2);
            case 21:
                return LoadFailure.comparePrimary((LoadFailure) obj, (LoadFailure) obj2);
            case 22:
                return LoadFailure.compareSecondary((LoadFailure) obj, (LoadFailure) obj2);
            case 23:
                return LoadFailure.compareSecondary((LoadFailure) obj, (LoadFailure) obj2);
            case 24:
                return LoadFailure.compareSecondary((LoadFailure) obj, (LoadFailure) obj2);
            case 25:
                AdsEvent adsEvent = (AdsEvent) obj;
                AdsEvent adsEvent2 = (AdsEvent) obj2;
                // Ascending by order, with the difference as the result, so orders 3 and 8 give
                // -5.
                return adsEvent.order - adsEvent2.order;
            case 26:
                AdsEvent adsEvent3 = (AdsEvent) obj;
                AdsEvent adsEvent4 = (AdsEvent) obj2;
                // Ascending by weight. Float.compare puts NaN after every number and -0.0 before
                // 0.0.
                return Float.compare(adsEvent3.weight, adsEvent4.weight);
            case 27:
                // The arguments are swapped, so the most recently modified file comes first.
                // File.lastModified returns 0 for a missing file, which sends it last.
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
        }
    }
}
