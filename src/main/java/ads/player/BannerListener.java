package ads.player;

/**
 *  Listener that can be registered on a {@link BannerAdView}.
 */
public interface BannerListener
{
}
