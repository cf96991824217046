/*
 * Robolectric tests of two adapters built over an inner adapter: CompositeAdapter, which places
 * each header before its section's items, and GridAdapter, which packs the inner adapter's items
 * into rows whose column count depends on the grid view's width. The items helper builds
 * ArrayAdapters with simple_list_item_1, whose views are TextViews, so each cell can be read back
 * with text.
 */
package kr.co.sysavan.halib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ArrayAdapter<Object> items(Object... values) {
        return new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1,
                new ArrayList<Object>(Arrays.asList(values)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void compositeAdapterListsHeadersThenItems() {
        ArrayList<BaseAdapter> sections = new ArrayList<BaseAdapter>();
        sections.add(items("a1", "a2"));
        sections.add(items("b1", "b2", "b3"));
        CompositeAdapter adapter = new CompositeAdapter(items("A", "B"), sections);

        // Two headers plus 2 and 3 items give 7 positions: A, a1, a2, B, b1, b2, b3; position 7 is
        // past the end, so getView returns null and the view type is -1.
        assertEquals(7, adapter.getCount());
        assertEquals("A", text(adapter.getView(0, null, null)));
        assertEquals("a2", text(adapter.getView(2, null, null)));
        assertEquals("B", text(adapter.getView(3, null, null)));
        assertEquals("b3", text(adapter.getView(6, null, null)));
        assertNull(adapter.getView(7, null, null));
        // Headers report view type 0 and section items 1, and only items are enabled.
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(1, adapter.getItemViewType(4));
        assertEquals(-1, adapter.getItemViewType(7));
        assertFalse(adapter.isEnabled(0));
        assertFalse(adapter.isEnabled(3));
        assertTrue(adapter.isEnabled(1));
        assertTrue(adapter.isEnabled(6));
    }

    private GridAdapter grid(final int hostColumnWidth, Object... values) {
        final FrameLayout gridView = new FrameLayout(context);
        // The grid view is laid out 300 pixels wide; hostColumnWidth is the width GridHost
        // reports.
        gridView.layout(0, 0, 300, 100);
        return new GridAdapter(context, new GridHost() {
            public View getGridView() {
                return gridView;
            }
            public int getColumnWidth() {
                return hostColumnWidth;
            }
        }, items(values));
    }

    @Test
    public void gridAdapterLaysItemsOutInRows() {
        GridAdapter adapter = grid(90, "1", "2", "3", "4", "5", "6", "7");
        adapter.columnWidth = 90;
        adapter.spacing = 10;
        // Three 90-pixel columns with 10 between them fill 290 of the 300 pixels, so seven items
        // take three rows: 3, 3 and 1.
        assertEquals(3, adapter.computeColumns());
        assertEquals(3, adapter.getCount());

        LinearLayout row = (LinearLayout) adapter.getView(0, null, null);
        assertEquals(3, row.getChildCount());
        assertEquals("3", text(row.getChildAt(2)));
        // Spacing is a right margin on each cell except the last in the row.
        assertEquals(10, ((LinearLayout.LayoutParams) row.getChildAt(0).getLayoutParams()).rightMargin);
        assertEquals(0, ((LinearLayout.LayoutParams) row.getChildAt(2).getLayoutParams()).rightMargin);

        // Reusing the row hands its children back to the inner adapter; the last row is short.
        View firstChild = row.getChildAt(0);
        assertSame(row, adapter.getView(2, row, null));
        assertEquals(1, row.getChildCount());
        assertEquals("7", text(row.getChildAt(0)));
        assertSame(firstChild, row.getChildAt(0));
        // Of the three old children the first is rebound to item 7 and the other two are held in
        // recycledViews.
        assertEquals(2, adapter.recycledViews.size());
    }

    @Test
    public void gridAdapterSpreadsMarginsAndTakesTheHostColumnWidth() {
        GridAdapter adapter = grid(90, "1", "2", "3", "4");
        // With -1 for both, the column width comes from the host (90) and spacing from what is
        // left: 300 - 3*90 = 30 pixels over three cells is 10 each, seen as 5 on each side of the
        // middle cell.
        adapter.columnWidth = -1;
        adapter.spacing = -1;
        assertEquals(3, adapter.computeColumns());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((LinearLayout) adapter.getView(0, null, null))
                .getChildAt(1).getLayoutParams();
        assertEquals(5, lp.leftMargin);
        assertEquals(5, lp.rightMargin);

        // Left padding of 250 leaves 50 pixels, less than a column, yet the count stays 1, so four
        // items need four rows.
        adapter.paddingLeft = 250;
        assertEquals(1, adapter.computeColumns());
        assertEquals(4, adapter.getCount());

        GridAdapter undefined = grid(0, "1");
        undefined.columnWidth = -1;
        // A host width of 0, when the adapter takes the host's width, is rejected with
        // IllegalStateException.
        try {
            undefined.computeColumns();
            fail("host column width 0");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void gridAdapterForwardsInnerChangesWhileObserved() {
        GridAdapter adapter = grid(90, "1");
        final int[] events = new int[2];
        DataSetObserver observer = new DataSetObserver() {
            public void onChanged() {
                events[0]++;
            }
            public void onInvalidated() {
                events[1]++;
            }
        };
        // Each change on the inner adapter reaches an observer on the GridAdapter once, and stops
        // after it unregisters.
        adapter.registerDataSetObserver(observer);
        adapter.adapter.notifyDataSetChanged();
        adapter.adapter.notifyDataSetInvalidated();
        assertEquals(1, events[0]);
        assertEquals(1, events[1]);

        adapter.unregisterDataSetObserver(observer);
        adapter.adapter.notifyDataSetChanged();
        assertEquals(1, events[0]);
    }
}
