package vast;

/**
 * One script resource of a verification entry.
 */
public final class Asset {
    public final String url;

    public Asset(String url) {
        this.url = url;
    }
}
