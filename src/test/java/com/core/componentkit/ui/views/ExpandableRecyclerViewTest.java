/*
 * Robolectric test of ExpandableRecyclerView backed by an InternalRecyclerAdapter. It builds two
 * groups of child models and drives the adapter's expand listener, checking the flattened item
 * list after each call. The test expects expanding a group to insert its children right after it.
 * It expects expanding a second group to collapse the first, removing its children, and to record
 * the new group's adapter position in the view.
 */
package com.core.componentkit.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.core.componentkit.adapters.InternalRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExpandableRecyclerViewTest {

    /**
     * Builds a group model of type 1 with both boolean arguments false and its children in a
     * mutable ArrayList; the child models use type 2.
     */
    private static BaseViewModel group(long id, BaseViewModel... children) {
        return new BaseViewModel(1, id, false, false, new ArrayList<>(Arrays.asList(children)));
    }

    @Test
    public void openingAGroupShowsItsChildrenAndClosesTheOpenOne() {
        Context context = RuntimeEnvironment.getApplication();
        ExpandableRecyclerView view = new ExpandableRecyclerView(context);
        InternalRecyclerAdapter adapter = new InternalRecyclerAdapter(context);
        view.setAdapter(adapter, new BaseViewHolder.BaseInteractionListener());
        BaseViewModel c1 = new BaseViewModel(2, 11), c2 = new BaseViewModel(2, 12), c3 = new BaseViewModel(2, 21);
        BaseViewModel g1 = group(1, c1, c2), g2 = group(2, c3);
        view.buildExpandableView(new ArrayList<>(Arrays.asList(g1, g2)));
        BaseViewHolder.BaseInteractionListener rows = adapter.getExpandListener();

        rows.onGroupExpandOrCollapse(0, g1);
        assertEquals(Arrays.asList(g1, c1, c2, g2), adapter.getItems());

        // Position 3 is where g2 sits while g1's two children are shown. After g1 collapses, g2
        // moves to position 1, which getExpandedPosition must report.
        rows.onGroupExpandOrCollapse(3, g2);
        assertEquals(Arrays.asList(g1, g2, c3), adapter.getItems());
        assertFalse(g1.isExpanded());
        assertEquals(1, view.getExpandedPosition());
    }
}
