/*
 * Appends one trailing "load more" row after another adapter's items once a load-more view or
 * layout id is set. Binding that row is the trigger that asks for more data. The row sits at the
 * position equal to the inner item count, and every other position is forwarded unchanged, with no
 * offset. Each time RecyclerView binds the trailing row, the listener's onLoadMore runs again.
 * Grid and staggered layouts give the row full width.
 */
package com.app.zsha.adapter.rvcommonadapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.app.zsha.adapter.rvcommonadapter.utils.SpanSizeUtils;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;

/**
 * LoadMore Wrapper 的封装
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * View type of the trailing row; it differs from EmptyWrapper's Integer.MAX_VALUE - 1.
	 */
	public static final int LOAD_MORE_VIEW_TYPE = Integer.MAX_VALUE - 2;

	private RecyclerView.Adapter mInnerAdapter;
	private View loadMoreView;
	private int loadMoreLayoutId;

	private OnLoadMoreListener loadMoreListener;

	public LoadMoreWrapper(RecyclerView.Adapter adapter) {
		mInnerAdapter = adapter;
	}

	private boolean hasLoadMoreView() {
		return loadMoreView != null || loadMoreLayoutId != 0;
	}

	/**
	 * With an inner count of 10 and a load-more view set, position 10 is the trailing row. Without
	 * a view or layout id, no position qualifies.
	 */
	private boolean isLoadMorePosition(int position) {
		return hasLoadMoreView() && (position >= mInnerAdapter.getItemCount());
	}

	@Override
	public int getItemViewType(int position) {
		if (isLoadMorePosition(position)) {
			return LOAD_MORE_VIEW_TYPE;
		}
		return mInnerAdapter.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// This tests viewType, so an inner adapter must not use this value as its own type. A set
		// View wins over the layout id.
		if (viewType == LOAD_MORE_VIEW_TYPE) {
			ViewHolder holder;
			if (loadMoreView != null) {
				holder = ViewHolder.createViewHolder(parent.getContext(), loadMoreView);
			} else {
				holder = ViewHolder.createViewHolder(parent.getContext(), parent, loadMoreLayoutId);
			}
			return holder;
		}

		return mInnerAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every bind of the trailing row calls onLoadMore, including re-binds after notify calls.
		// The listener can therefore be called again before an earlier load has finished.
		if (isLoadMorePosition(position)) {
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
			return;
		}
		mInnerAdapter.onBindViewHolder(holder, position);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		SpanSizeUtils.setSpanSizeLookup(mInnerAdapter, recyclerView, new SpanSizeUtils.SpanSizeCallback() {
			@Override
			public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
				// The trailing row takes all spans, e.g. 2 of 2. Other rows use the inner lookup,
				// or 1.
				if (isLoadMorePosition(position))
					return layoutManager.getSpanCount();
				else
					return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
			}
		});
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		mInnerAdapter.onViewAttachedToWindow(holder);
		if (isLoadMorePosition(holder.getLayoutPosition())) {
			// Only staggered grids need this, since they do not use span lookups.
			setFullSpan2(holder);
		}
	}

	/**
	 * Sets full span only when the item view already has staggered-grid layout params. With null
	 * or other params, nothing changes.
	 */
	private void setFullSpan2(RecyclerView.ViewHolder holder) {
		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
			((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
		}
	}

	@Override
	public int getItemCount() {
		// The inner count grows by one when a load-more view is configured, e.g. 10 becomes 11. An
		// empty inner list still yields the single trailing row.
		int itemCount = mInnerAdapter.getItemCount();
		if (hasLoadMoreView()) {
			itemCount += 1;
		}
		return itemCount;
	}

	public LoadMoreWrapper setLoadMoreListener(OnLoadMoreListener listener) {
		// A null listener is ignored, so an existing listener cannot be cleared through this
		// method.
		if (listener != null) {
			this.loadMoreListener = listener;
		}
		return this;
	}

	/**
	 * Setters return this so they can be chained after construction.
	 */
	public LoadMoreWrapper setLoadMoreView(View loadMoreView) {
		this.loadMoreView = loadMoreView;
		return this;
	}

	public LoadMoreWrapper setLoadMoreLayoutId(int loadMoreLayoutId) {
		this.loadMoreLayoutId = loadMoreLayoutId;
		return this;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

}
