/*
 * Adapts an ImageView as an image-load target: it keeps the running request in a view tag, shows
 * placeholder, error and loaded resources, and drives animatable resources. Size requests are
 * answered at once when the view's target width and height are known. Otherwise they are queued on
 * a ViewSizeResolver that installs a single PreDrawListener to deliver them later. Clearing the
 * load removes that listener and drops pending callbacks. setResourceInternal casts this to
 * ImageTypeTarget to choose Bitmap or Drawable display, so an instance of any other subclass
 * throws there.
 */
package glide.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.quarilor.android.R;

import java.util.ArrayList;

import com.bumptech.glide.request.Request;
import request.SingleRequest;
import transitions.Transition;
import transitions.ViewAdapter;

public abstract class ImageViewTarget extends InsertionAdapter implements ViewAdapter {
    public final View view;
    public final ViewSizeResolver sizeState;
    public Animatable animatable;

    public ImageViewTarget(ImageView imageView) {
        this.view = imageView;
        this.sizeState = new ViewSizeResolver(imageView);
    }

    @Override
    public final void removeCallback(SizeReadyCallback callback) {
        // Removes only the pending callback; an installed pre-draw listener stays and may later
        // find the list empty.
        this.sizeState.callbacks.remove(callback);
    }

    @Override
    public final void setRequest(Request request) {
        // The request is stored under a dedicated tag id, and getRequest reads it back from the
        // same id.
        this.view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // When the transition returns true, setResourceInternal is skipped and only the animatable
        // field is updated and started here.
        if (transition == null || !transition.transition(obj, this)) {
            setResourceInternal(obj);
        } else if (obj instanceof Animatable) {
            this.animatable = (Animatable) obj;
            ((Animatable) obj).start();
        } else {
            this.animatable = null;
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // setResourceInternal(null) first clears the image and forgets any animatable, then the
        // given drawable replaces the image.
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void e() {
        // Stops the current animation but keeps the reference, so onStart can restart the same
        // one.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        ViewSizeResolver viewSizeResolver = this.sizeState;
        int targetWidth = viewSizeResolver.getTargetWidth();
        int targetHeight = viewSizeResolver.getTargetHeight();

        // A dimension counts as known when it is positive or equals Integer.MIN_VALUE. For
        // example, 300x0 queues cb, while 300xMIN_VALUE is reported right away.
        boolean sizeReady = (targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE);

        if (sizeReady) {
            ((SingleRequest) cb).onSizeReady(targetWidth, targetHeight);
        } else {
            // wait for the view to be laid out before reporting its size
            ArrayList arrayList = viewSizeResolver.callbacks;
            // The contains check keeps one entry per callback even when getSize is called
            // repeatedly.
            if (!arrayList.contains(cb)) {
                arrayList.add(cb);
            }
            // A non-null sizeReadyCallback means a listener is already installed, so each resolver
            // gets at most one, and that stored reference is used later to remove it.
            if (viewSizeResolver.sizeReadyCallback == null) {
                ViewTreeObserver viewTreeObserver = viewSizeResolver.view.getViewTreeObserver();
                PreDrawListener preDrawListener = new PreDrawListener(viewSizeResolver);
                viewSizeResolver.sizeReadyCallback = preDrawListener;
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
            }
        }
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final Request getRequest() {
        Request request;
        // Any tag under this id that is not a Request throws, so other code must not store its own
        // value under this id on the view.
        Object tag = this.view.getTag(R.id.glide_custom_view_target_tag);
        if (tag != null) {
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
        } else {
            request = null;
        }
        return request;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        ViewSizeResolver viewSizeResolver = this.sizeState;
        ViewTreeObserver viewTreeObserver = viewSizeResolver.view.getViewTreeObserver();
        // isAlive is checked because removing a listener from a dead ViewTreeObserver throws
        // IllegalStateException; the resolver is reset either way.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(viewSizeResolver.sizeReadyCallback);
        }
        viewSizeResolver.sizeReadyCallback = null;
        viewSizeResolver.callbacks.clear();
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    public final void setResourceInternal(Object obj) {
        int i = ((ImageTypeTarget) this).resourceType;
        View view = this.view;
        // A resource of the wrong class for the chosen branch throws ClassCastException, while
        // null is accepted by both.
        switch (i) {
            case 0:
                ((ImageView) view).setImageBitmap((Bitmap) obj);
                break;
            default:
                ((ImageView) view).setImageDrawable((Drawable) obj);
                break;
        }
        // An animatable resource is started at once and remembered for e(), onStart and
        // onLoadCleared; any other resource clears the field.
        if (obj instanceof Animatable) {
            Animatable animatable = (Animatable) obj;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final String toString() {
        return describe();
    }

    public final String describe() {
        return "Target for: ".concat(String.valueOf(this.view));
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }
}
