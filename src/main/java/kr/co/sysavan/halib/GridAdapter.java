/*
 * Regroups the inner adapter's items into list rows, each a horizontal LinearLayout with up to one
 * item view per column. The column count is recomputed from the grid view's current width on every
 * getCount and getView call, so the rows reflow when the width changes. Item views removed from
 * rows go into one queue shared by all rows and are handed back to the inner adapter as convert
 * views. The inner adapter is observed only while this adapter has observers of its own.
 */
package kr.co.sysavan.halib;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * 아이템을 격자로 보여주는 Adapter.
 */
public class GridAdapter extends BaseAdapter {
	public GridHost gridHost;
	public BaseAdapter adapter;

	public int paddingLeft, paddingRight, paddingTop, paddingBottom;
	/**
	 * -1 means the width is asked of the grid host each time it is needed.
	 */
	public int columnWidth;
	/**
	 * -1 spreads the leftover width as margins around every column; any other value is the pixel
	 * gap between columns.
	 */
	public int spacing;
	public int gravity;
	public HashSet<DataSetObserver> observers;
	public Context context;
	public LinkedList<View> recycledViews;
	public DataSetObserver observer;

	public GridAdapter(Context context, GridHost gridHost, BaseAdapter adapter) {
		this.context = context;
		this.gridHost = gridHost;
		this.adapter = adapter;
		this.observers = new HashSet<DataSetObserver>();
		this.recycledViews = new LinkedList<View>();
		// Passes the inner adapter's changes on to this grid's own observers.
		this.observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		};
	}

	public View getGridView() {
		return gridHost.getGridView();
	}

	public int resolveColumnWidth() {
		int colWidth = columnWidth;
		if (this.columnWidth == -1) {
			colWidth = gridHost.getColumnWidth();
			// A host width of 0 would be a zero divisor in computeColumns, so it is rejected here.
			if (colWidth == 0)
				throw new IllegalStateException("Column width not defined");
		}
		return colWidth;
	}

	public int availableWidth() {
		return getGridView().getWidth() - paddingLeft - paddingRight;
	}

	/**
	 * 한 행에 들어가는 열의 갯수를 구한다.
	 */
	public int computeColumns() {
		int totalWidth;
		int columnWidth;
		if (spacing == -1) {
			totalWidth = availableWidth();
			columnWidth = resolveColumnWidth();
		} else {
			// n columns need n widths plus n-1 gaps, and adding one spacing to both sides makes n
			// equal slots. Width 1000, column 200 and spacing 50 give 1050 / 250 = 4 columns using
			// 950 pixels; the result is at least 1 even when no column fits.
			totalWidth = availableWidth() + spacing;
			columnWidth = resolveColumnWidth() + spacing;
		}
		return Math.max(1, totalWidth / columnWidth);
	}

	@Override
	public int getCount() {
		int columns = computeColumns();
		// Rounds up so that a partial last row counts: 10 items in 4 columns give 3 rows.
		return (adapter.getCount() + columns - 1) / columns;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new LinearLayout(context);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);
		}
		LinearLayout rowView = (LinearLayout) convertView;
		rowView.setGravity(gravity);
		rowView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		// alive children recycle.
		final int numItemAlive = rowView.getChildCount();
		for (int i = 0; i < numItemAlive; ++i) {
			View child = rowView.getChildAt(i);
			recycledViews.add(child);
		}
		rowView.removeAllViews();

		final int columns = computeColumns();
		final int count = adapter.getCount();
		// The last row may be short: with 10 items and 4 columns, row 2 gets 10 - 8 = 2 views.
		int cols = Math.min(columns, count - position * columns);

		for (int j = 0; j < cols; ++j) {
			int index = position * columns + j; // item index.
			// poll returns null on an empty queue, which asks the inner adapter for a new view.
			View recycleView = recycledViews.poll(); // get recycle view.
			View childView = adapter.getView(index, recycleView, rowView);
			rowView.addView(childView); // add to row.

			// determine margins.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childView.getLayoutParams();
			if (spacing == -1) {
				if (columns <= 1)
					lp.weight = 1.0f;
				else {
					int free = availableWidth();
					int colWidth = resolveColumnWidth() * columns;

					// Free width 1000 with three 200-pixel columns leaves 400, or 133 per column,
					// split 66 left and 67 right.
					int margin = (free - colWidth) / columns;

					// half on left side, half on right
					lp.weight = 0;
					lp.leftMargin = margin / 2;
					lp.rightMargin = margin - lp.leftMargin;
				}
			} else {
				lp.weight = 0;
				// The last column gets no right margin, so spacing appears only between columns.
				lp.rightMargin = (j == cols - 1) ? 0 : spacing;
			}
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The first outer observer hooks this adapter to the inner one; later observers only join
		// the set, which ignores duplicates.
		if (observers.size() == 0) {
			adapter.registerDataSetObserver(this.observer);
		}
		observers.add(observer);
		super.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
		if (observers.size() == 0) {
			adapter.unregisterDataSetObserver(this.observer);
		}
		super.unregisterDataSetObserver(observer);
	}
}
