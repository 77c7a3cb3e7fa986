/*
 * Answers subtitle timing queries from a fixed list of CueInfo entries, each holding a cue and its
 * start and end in microseconds. The constructor copies the list and records the times twice:
 * interleaved by cue position for getCues, and sorted for the event-index methods. Nothing changes
 * after construction.
 */
package subtitle;

import text.Subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.Assertions;
import common.Util;
import cue.Cue;

final class CueTimeline implements Subtitle {
    private final List cues;
    /**
     * Cue i's start sits at 2i and its end at 2i+1, so cues [0,2000] and [1000,3000] give
     * [0,2000,1000,3000].
     */
    private final long[] bounds;
    /**
     * A sorted copy with duplicates kept, here [0,1000,2000,3000]; each entry counts as one event.
     */
    private final long[] sortedBounds;

    public CueTimeline(List cues) {
        this.cues = Collections.unmodifiableList(new ArrayList(cues));
        this.bounds = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); i++) {
            CueInfo cueInfo = (CueInfo) cues.get(i);
            int index = i * 2;
            this.bounds[index] = cueInfo.startTimeUs;
            this.bounds[index + 1] = cueInfo.endTimeUs;
        }
        this.sortedBounds = Arrays.copyOf(this.bounds, this.bounds.length);
        Arrays.sort(this.sortedBounds);
    }

    private static int compareStart(CueInfo o1, CueInfo o2) {
        return Long.compare(o1.startTimeUs, o2.startTimeUs);
    }

    @Override // text.Subtitle
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(this.sortedBounds, timeUs, false, false);
        // An index at the end of the array means no boundary lies after timeUs, which is reported
        // as -1.
        return index < this.sortedBounds.length ? index : -1;
    }

    @Override // text.Subtitle
    public List getCues(long timeUs) {
        ArrayList currentCues = new ArrayList();
        ArrayList<CueInfo> cuesWithUnsetLine = new ArrayList<>();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] bounds = this.bounds;
            int startTimeIndex = i * 2;
            // The start is inclusive and the end exclusive, so at 2000 only the second example cue
            // is active.
            if (bounds[startTimeIndex] <= timeUs && timeUs < bounds[startTimeIndex + 1]) {
                CueInfo cueInfo = (CueInfo) this.cues.get(i);
                Cue cueBuilder = cueInfo.cue;
                // Cues without a line position are collected and laid out after the others
                if (cueBuilder.line == -3.4028235E38f) {
                    cuesWithUnsetLine.add(cueInfo);
                } else {
                    currentCues.add(cueBuilder);
                }
            }
        }
        Collections.sort(cuesWithUnsetLine, (o1, o2) -> {
            return compareStart(o1, o2);
        });
        for (int i2 = 0; i2 < cuesWithUnsetLine.size(); i2++) {
            // Collections.sort is stable, so unset cues with equal starts keep their list order.
            // The earliest gets line -1 and the next -2, both with line type 1, and all are
            // appended after the positioned cues.
            currentCues.add(((CueInfo) cuesWithUnsetLine.get(i2)).cue.buildUpon().setLine((-1) - i2, 1).build());
        }
        return currentCues;
    }

    @Override // text.Subtitle
    public long getEventTime(int eventIndex) {
        Assertions.checkArgument(eventIndex >= 0);
        Assertions.checkArgument(eventIndex < this.sortedBounds.length);
        return this.sortedBounds[eventIndex];
    }

    @Override // text.Subtitle
    public int getEventTimeCount() {
        return this.sortedBounds.length;
    }
}
