// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that picks its own layout in a BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
