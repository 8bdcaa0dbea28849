// Stand-in for com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter (EasyRecyclerView, not
// served by the registry): a list adapter over items, with an optional "more" footer that asks the
// listener for the next page when it shows. Only the members the app uses.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    private static final int TYPE_MORE = -1;

    protected RecyclerView mRecyclerView;
    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private int mMoreLayout = 0;
    private OnMoreListener mMoreListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        mObjects.add(object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        mObjects.addAll(collection);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public void setMore(int layout, OnMoreListener listener) {
        mMoreLayout = layout;
        mMoreListener = listener;
        notifyDataSetChanged();
    }

    public void stopMore() {
        mMoreLayout = 0;
        notifyDataSetChanged();
    }

    /**
     * The footer exists only while a layout is set and the list is not empty. Each bind of it
     * calls onMoreShow, and nothing here calls onMoreClick, which the library calls when its
     * footer is tapped.
     */
    private boolean hasMore() {
        return mMoreLayout != 0 && !mObjects.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mObjects.size() ? TYPE_MORE : getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new BaseViewHolder<Object>(LayoutInflater.from(parent.getContext()).inflate(mMoreLayout, parent, false)) {
            };
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position == mObjects.size()) {
            if (mMoreListener != null) {
                mMoreListener.onMoreShow();
            }
            return;
        }
        holder.setData(getItem(position));
    }
}
