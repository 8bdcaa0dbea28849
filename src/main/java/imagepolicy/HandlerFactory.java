package imagepolicy;

import imagerequest.RequestOptions;
import imagerequest.RequestSize;
import imageresult.LoadResult;

/** Makes the Handler for an image request and may transform its result. */
public interface HandlerFactory {
    Handler createHandler(RequestOptions options);

    LoadResult transform(LoadResult result, RequestSize size);
}
