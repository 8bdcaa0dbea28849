/*
 * Continuation for ArticleLoader.loadLayout. invokeSuspend stores the resumed value, sets the sign
 * bit of label and re-enters loadLayout with null and false for the other parameters and this
 * object last. It also carries several extra slots that are not read here: flags, Parcelable
 * states, ints, a LayoutServer, a plain Object and a second ArticleLoader.
 */
package app.data.sync;

import android.os.Parcelable;

import kotlin.coroutines.Continuation;

import com.quarilor.android.data.entities.models.LayoutServer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutContinuation extends ContinuationImpl {
    public int label;
    public boolean firstFlag;
    public boolean secondFlag;
    public Parcelable firstState;
    public Parcelable secondState;
    public final ArticleLoader loader;
    public Object result;
    public ArticleLoader savedLoader;
    public LayoutServer layoutServer;
    public Object savedValue;
    public int firstIndex;
    public int secondIndex;

    public LayoutContinuation(ArticleLoader articleLoader, Continuation continuation) {
        super(continuation);
        this.loader = articleLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadLayout(null, null, false, null, null, this);
    }
}
