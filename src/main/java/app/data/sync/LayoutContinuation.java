package app.data.sync;

import android.os.Parcelable;

import cf.g_2;

import com.quarilor.android.data.entities.models.LayoutServer;

import ef.c_2;

public final class LayoutContinuation extends c_2 {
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

    public LayoutContinuation(ArticleLoader articleLoader, g_2 continuation) {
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
