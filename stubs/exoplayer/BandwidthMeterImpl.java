// Stand-in for ExoPlayer's bandwidth meter (DefaultBandwidthMeter, under the name the app imports).
// TelegrammeApplication builds one only to check that the player classes load; it keeps what it is given.
package exoplayer;

import android.content.Context;

import exoplayerutil.PlayerClock;

import java.util.Map;

public final class BandwidthMeterImpl {
    final Context context;
    final Map<Integer, Long> initialBitrateEstimates;
    final int slidingWindowMaxWeight;
    final PlayerClock clock;
    final boolean resetOnNetworkTypeChange;

    public BandwidthMeterImpl(Context context, Map<Integer, Long> initialBitrateEstimates,
            int slidingWindowMaxWeight, PlayerClock clock, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.initialBitrateEstimates = initialBitrateEstimates;
        this.slidingWindowMaxWeight = slidingWindowMaxWeight;
        this.clock = clock;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }
}
