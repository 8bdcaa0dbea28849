package imageresult;

/** Result of loading an image. */
public interface LoadResult {
}
