/*
 * Declares the callbacks an image load uses on its destination: size lookup with removable
 * callbacks, request storage, and notices for load start, failure, success and clearing.
 */
package glide.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.i_2;

import com.bumptech.glide.request.Request;
import transitions.Transition;

public interface Target extends i_2 {
    void onLoadCleared(Drawable drawable);

    void getSize(SizeReadyCallback cb);

    void onLoadFailed(Drawable drawable);

    void onResourceReady(Object obj, Transition transition);

    void setRequest(Request request);

    void removeCallback(SizeReadyCallback callback);

    Request getRequest();

    void onLoadStarted(Drawable drawable);
}
