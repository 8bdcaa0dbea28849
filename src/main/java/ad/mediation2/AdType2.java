package ad.mediation2;

import java.util.HashMap;

import vast.VastCreative;

/**
 * A video ad element: its duration (ms), its VAST creative if it came from one, its placement and
 * the extra data sent with its load report.
 */
public class AdType2 {
    public int duration;
    public VastCreative creative;
    public String placementId;
    public HashMap extraData;
}
