package callbacks;


/**
 * One of the roles the shrinker merged into smartdisplay.AdSdkUtils, which implements it.
 */
public interface DataCallback {
    void j(Object result);

    void k(Throwable error);
}
