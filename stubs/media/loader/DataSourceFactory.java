// Stand-in for ExoPlayer internal (bundled in an ads SDK), data source factory (SDK not served): members called by ads/DataHolder.kt
package media.loader;

public interface DataSourceFactory {
    DataSource createCache();
}
