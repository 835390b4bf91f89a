/*
 * A subtitle with one event at time 0: before it no cues show, and from it on the stored list
 * shows, which is empty for EMPTY or holds a single cue.
 */
package subtitle;

import java.util.Collections;
import java.util.List;

import session.Cue;
import session.PlanChoice;
import util.AppHolder;

public final class EmptySubtitle implements PlanChoice {
    public static final EmptySubtitle EMPTY = new EmptySubtitle();
    public final List cues;

    public EmptySubtitle(Cue cue) {
        this.cues = Collections.singletonList(cue);
    }

    public EmptySubtitle() {
        this.cues = Collections.emptyList();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // E.g. timeUs -5 gives index 0, since the event at 0 is next; timeUs 0 or later gives -1,
        // meaning no later event.
        return timeUs < 0L ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        AppHolder.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0L ? cues : Collections.emptyList();
    }

}
