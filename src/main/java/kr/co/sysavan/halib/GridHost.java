package kr.co.sysavan.halib;

import android.view.View;

/** The view that shows a GridAdapter's rows, and the column width it asks for. */
public interface GridHost {
	public View getGridView();

	public int getColumnWidth();
}
