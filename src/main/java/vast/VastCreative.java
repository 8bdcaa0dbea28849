package vast;

/**
 * The VAST creative a video ad was built from; initiatorType tells what started its tracking.
 */
public class VastCreative {
    public int initiatorType;
}
