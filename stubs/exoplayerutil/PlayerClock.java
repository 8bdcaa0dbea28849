// Stand-in for ExoPlayer's Clock (com.google.android.exoplayer2.util.Clock, under the name the app
// imports). Only DEFAULT is used, as the clock of BandwidthMeterImpl.
package exoplayerutil;

import android.os.SystemClock;

public interface PlayerClock {
    PlayerClock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
