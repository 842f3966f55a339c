// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base): only the members this app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * A view holder that caches its looked-up views and arms child views for the adapter's
 * item-child click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    private final Set<Integer> childClickViewIds = new HashSet<>();

    /** Set by the adapter when it creates the holder, also for holders built with new BaseViewHolder(view). */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * A click on this child reaches the adapter's OnItemChildClickListener with the item's data position.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        childClickViewIds.add(viewId);
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onItemChildClick(v, getAdapterPosition());
                }
            }
        });
        return this;
    }

    /** Called before each bind, so a recycled holder only keeps the children its new item arms. */
    void clearOnClickListeners() {
        for (int id : childClickViewIds) {
            getView(id).setOnClickListener(null);
        }
        childClickViewIds.clear();
    }
}
