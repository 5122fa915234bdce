/*
 * A pull works by changing one number, the header's top margin. It starts at minus the header
 * height, which hides the header above the view. Raising the margin toward 0 slides everything
 * down to reveal the header. Lowering it below the start pushes the list up until the footer
 * appears. Touches are intercepted only when a drag starts a pull; onTouchEvent then tracks the
 * drag from the down position and decides on release. mRefreshing blocks new pulls until the
 * matching complete method is called.
 */
package com.galvelor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmerex.nvzhuang.R;

/**
 * A vertical layout around one AdapterView, with a header above it and a footer below it, both
 * hidden. Pulling down at the list's top shows the header; pulling up at its end shows the footer.
 * A pull released past the header's (footer's) height starts a refresh and calls the listener;
 * onHeaderRefreshComplete / onFooterRefreshComplete hide it again.
 */
public class PullToRefreshView extends LinearLayout {
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	private View mHeaderView;
	private View mFooterView;
	private TextView mHeaderTextView;
	private TextView mFooterTextView;
	private ProgressBar mHeaderProgressBar;
	private ProgressBar mFooterProgressBar;
	private AdapterView<?> mAdapterView;
	private int mHeaderViewHeight;
	private int mFooterViewHeight;
	/**
	 * Raw screen Y of the last ACTION_DOWN. Raw coordinates keep this reference fixed while the
	 * margin shifts the layout's own content.
	 */
	private int mLastMotionY;
	private int mPullState;
	private boolean mRefreshing = false;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mHeaderView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
		mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		// Measured with UNSPECIFIED specs, so the height is known before the first layout; the
		// hiding margin and both release thresholds depend on it.
		mHeaderViewHeight = measureHeight(mHeaderView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		params.topMargin = -mHeaderViewHeight;
		// Added in the constructor, before the XML children are inflated, so the header is child 0
		// and sits above them.
		addView(mHeaderView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
		mFooterViewHeight = measureHeight(mFooterView);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
		// The layout needs an AdapterView child, because isRefreshViewScroll uses mAdapterView
		// without a null check. If there are several, the last one found wins.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) getChildAt(i);
			}
		}
	}

	private int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true hands this event, and the rest of the gesture, to onTouchEvent.
			return isRefreshViewScroll(y - mLastMotionY);
		}
		return false;
	}

	/**
	 * Takes the drag over when it pulls down at the list's top or up at its end, and no refresh
	 * is running.
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		if (mRefreshing || deltaY == 0) {
			return false;
		}
		View first = mAdapterView.getChildAt(0);
		View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
		// An empty list (no first child) always counts as being at the top. Otherwise the first
		// item must be at position 0 and not scrolled above the list's top.
		if (deltaY > 0 && (first == null
				|| (mAdapterView.getFirstVisiblePosition() == 0 && first.getTop() >= 0))) {
			mPullState = PULL_DOWN_STATE;
			return true;
		}
		// A pull up needs at least one child, the last item on screen, and that item's bottom
		// inside the list.
		if (deltaY < 0 && last != null && mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
				&& last.getBottom() <= mAdapterView.getHeight()) {
			mPullState = PULL_UP_STATE;
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (mRefreshing) {
			return true;
		}
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int pulled = y - mLastMotionY;
			if (mPullState == PULL_DOWN_STATE) {
				// pulled is measured from the down position, not from the previous move, and
				// Math.max keeps the header from going above its hidden spot. Example with a 60 px
				// header: a 75 px pull sets the margin to 15 and shows the release label.
				setHeaderTopMargin(-mHeaderViewHeight + Math.max(pulled, 0));
				mHeaderTextView.setText(pulled >= mHeaderViewHeight ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label);
			} else {
				// A pull up moves the same header margin below its start, which lifts the whole
				// column and uncovers the footer.
				setHeaderTopMargin(-mHeaderViewHeight + Math.min(pulled, 0));
				mFooterTextView.setText(-pulled >= mFooterViewHeight ? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int topMargin = ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
			// Example with header 60 and footer 50: a 75 px pull down leaves margin 15, so the
			// header refreshes. A 40 px pull up leaves -100, above -110, so it snaps back. A 55 px
			// pull up gives -115, so the footer refreshes.
			if (mPullState == PULL_DOWN_STATE && topMargin >= 0) {
				headerRefreshing();
			} else if (mPullState == PULL_UP_STATE && topMargin <= -(mHeaderViewHeight + mFooterViewHeight)) {
				footerRefreshing();
			} else {
				setHeaderTopMargin(-mHeaderViewHeight);
			}
			break;
		}
		return true;
	}

	private void headerRefreshing() {
		mRefreshing = true;
		setHeaderTopMargin(0);
		mHeaderTextView.setText(R.string.pull_to_refresh_refreshing_label);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mRefreshing = true;
		// Keeps the header hidden and lifts the column by exactly the footer height, so the footer
		// stays fully shown.
		setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
		mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}

	/**
	 * Must follow every header refresh, on the UI thread because it changes views; until it is
	 * called, every pull is ignored.
	 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderViewHeight);
		mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
		mHeaderProgressBar.setVisibility(View.GONE);
		mRefreshing = false;
	}

	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-mHeaderViewHeight);
		mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
		mFooterProgressBar.setVisibility(View.GONE);
		mRefreshing = false;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
}
