/*
 * Flattens several adapters into one sectioned list, in which each inner adapter contributes one
 * header row followed by its own rows. Every position-based method walks the sections in order and
 * subtracts each section's length (its count plus one) until the position falls inside a section.
 */
package kr.co.sysavan.halib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class CompositeAdapter extends BaseAdapter {
	ArrayList<BaseAdapter> adapters;
	ArrayAdapter<Object> headerAdapter;

	public CompositeAdapter(ArrayAdapter<Object> headerAdapter, ArrayList<BaseAdapter> adapters) {
		this.headerAdapter = headerAdapter;
		this.adapters = adapters;
	}

	@Override
	public int getCount() {
		int n = 0;
		for (int i = 0; i < adapters.size(); ++i) {
			// Each section adds one row for its header, so inner counts of 2 and 3 give 7 rows.
			n += adapters.get(i).getCount() + 1;
		}
		return n;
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
	public int getItemViewType(int position) {
		for (int i = 0; i < adapters.size(); ++i) {
			BaseAdapter adapter = adapters.get(i);
			final int len = adapter.getCount() + 1;
			if (position == 0)
				return 0;
			// Past the header but inside the section is an item row; -1 means the position lies
			// beyond the last section.
			if (position < len) {
				return 1;
			}
			position -= len;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int div = 0;
		for (int i = 0; i < adapters.size(); ++i) {
			BaseAdapter adapter = adapters.get(i);
			final int len = adapter.getCount() + 1;
			if (position == 0) {
				// div counts the sections already skipped, so the header adapter is asked for item
				// n for section n. With counts 2 and 3, position 3 becomes 0 in the second section
				// and yields header 1, and position 4 yields item 0 of the second adapter.
				return headerAdapter.getView(div, convertView, parent);
			}
			if (position < len) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= len;
			div++;
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers are never enabled; item rows defer to their own adapter, less the header row.
		if (getItemViewType(position) == 0)
			return false;
		for (int i = 0; i < adapters.size(); ++i) {
			BaseAdapter adapter = adapters.get(i);
			final int len = adapter.getCount() + 1;
			if (position < len) {
				return adapter.isEnabled(position - 1);
			}
			position -= len;
		}
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		for (int i = 0; i < adapters.size(); ++i) {
			BaseAdapter adapter = adapters.get(i);
			adapter.notifyDataSetChanged();
		}
		headerAdapter.notifyDataSetChanged();
		super.notifyDataSetChanged();
	}

}
