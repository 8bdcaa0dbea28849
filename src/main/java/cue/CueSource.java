/*
 * Cue provider holding a single cue, or none for EMPTY, that begins at time zero and stays active
 * for every non-negative time.
 */
package cue;

import java.util.Collections;
import java.util.List;

import text.Cue;
import text.CueProvider;

import util.AppUtils;

public final class CueSource implements CueProvider {
   public static final CueSource EMPTY = new CueSource();
   public final List cues;

   public CueSource(Cue cue) {
      this.cues = Collections.singletonList(cue);
   }

   public CueSource() {
      this.cues = Collections.emptyList();
   }

   @Override
   public final int getPreviousIndex(long timeUs) {
      // Returns 0 for any negative time, for example -5, and -1 for zero or later.
      return timeUs < 0L ? 0 : -1;
   }

   @Override
   public final long getCueTimeUs(int index) {
      // Index 0 is the only accepted index, and its cue starts at 0 microseconds.
      AppUtils.checkArgument(index == 0);
      return 0L;
   }

   @Override
   public final List getCues(long timeUs) {
      return timeUs >= 0L ? this.cues : Collections.emptyList();
   }

   @Override
   public final int getCueCount() {
      // Reports one cue even for EMPTY, whose list is empty.
      return 1;
   }
}
