package loading;

/**
 * One of the roles the shrinker merged into smartdisplay.AdSdkUtils, which implements it. The
 * program reaches AdSdkUtils only through getInstance(), never through this type, so no member is
 * declared here.
 */
public interface DataLoaderFactory {
}
