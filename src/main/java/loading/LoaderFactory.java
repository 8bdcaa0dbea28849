package loading;


/**
 * One of the roles the shrinker merged into smartdisplay.AdSdkUtils, which implements it.
 */
public interface LoaderFactory {
    Loader getEncoder(LoaderRegistry registry);
}
