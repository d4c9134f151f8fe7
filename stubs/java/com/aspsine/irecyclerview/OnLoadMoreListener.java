/*
 * Stand-in for the IRecyclerView library, which no registry here serves: told when the list is
 * scrolled to its end.
 */
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
