/*
 * Stand-in for the IRecyclerView library, which no registry here serves. A RecyclerView that puts
 * two leading rows (a refresh header and a header container) before the adapter's rows and a
 * load-more footer after them, and calls its OnLoadMoreListener when the list is scrolled to its
 * end with load-more enabled (the attribute loadMoreEnabled). The footer is inflated from the
 * attribute loadMoreFooterLayout.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class IRecyclerView extends RecyclerView {

    private static final int LEADING_ROWS = 2;
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_CONTAINER = Integer.MIN_VALUE + 1;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 2;

    private final View mRefreshHeaderView;
    private final View mHeaderContainer;
    private final View mLoadMoreFooterView;
    private boolean mLoadMoreEnabled;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Adapter mIAdapter;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int footerLayout = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("loadMoreFooterLayout".equals(attrs.getAttributeName(i))) {
                footerLayout = attrs.getAttributeResourceValue(i, 0);
            } else if ("loadMoreEnabled".equals(attrs.getAttributeName(i))) {
                mLoadMoreEnabled = attrs.getAttributeBooleanValue(i, false);
            }
        }
        // Here the refresh header is always an empty frame and nothing reacts to pulling, unlike
        // the library's IRecyclerView, which shows a refresh header and runs pull-to-refresh.
        mRefreshHeaderView = new FrameLayout(context);
        mHeaderContainer = new FrameLayout(context);
        mLoadMoreFooterView = footerLayout == 0 ? new FrameLayout(context)
                : LayoutInflater.from(context).inflate(footerLayout, new FrameLayout(context), false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && mLoadMoreEnabled && mOnLoadMoreListener != null && isAtEnd()) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private boolean isAtEnd() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1;
    }

    public void setIAdapter(Adapter adapter) {
        mIAdapter = adapter;
        final WrapperAdapter wrapper = new WrapperAdapter();
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapper.notifyItemRangeChanged(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapper.notifyItemRangeInserted(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapper.notifyItemRangeRemoved(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                wrapper.notifyDataSetChanged();
            }
        });
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapper.getItemViewType(position) <= TYPE_LOAD_MORE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
        setAdapter(wrapper);
    }

    public Adapter getIAdapter() {
        return mIAdapter;
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private class WrapperAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return mIAdapter.getItemCount() + LEADING_ROWS + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER_CONTAINER;
            } else if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            return mIAdapter.getItemViewType(position - LEADING_ROWS);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = viewType == TYPE_REFRESH_HEADER ? mRefreshHeaderView
                    : viewType == TYPE_HEADER_CONTAINER ? mHeaderContainer
                    : viewType == TYPE_LOAD_MORE_FOOTER ? mLoadMoreFooterView : null;
            if (fixed == null) {
                return mIAdapter.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getParent() != null) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            return new ViewHolder(fixed) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) > TYPE_LOAD_MORE_FOOTER) {
                mIAdapter.onBindViewHolder(holder, position - LEADING_ROWS);
            }
        }
    }
}
