/*
 * Robolectric tests that drive LightAdapter through a real RecyclerView in an activity. They cover
 * rows bound by a binder between a header and a footer, how ModelTypeRegistry maps item types to
 * layouts, spans and binders, which change notifications LightDiffList sends, and single selection
 * with a listener that can refuse. show() and layout() force a fixed-size measure and layout, so
 * the adapter's rows exist as child views that text() can read.
 */
package com.telvarix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Typeable;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.adapter.model.ModelType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightAdapterTest {

    /** A bean like the app's: typed, equal by id, diffed through the Diffable defaults. */
    static class Row implements Typeable, Diffable<Row> {
        final int id;
        final int type;
        final String title;

        Row(int id, int type, String title) {
            this.id = id;
            this.type = type;
            this.title = title;
        }

        @Override public int getItemType() { return type; }

        /**
         * Equality and hash use only id. Row(3, "c") and Row(3, "c2") therefore count as the same
         * item, and the diff test expects a change event for them rather than a remove and an
         * insert.
         */
        @Override public boolean equals(Object o) { return o instanceof Row && ((Row) o).id == id; }

        @Override public int hashCode() { return id; }
    }

    /** Shaped like the app's binders (BizItemBinder subclasses): one layout, text set in onBindView. */
    static class RowBinder extends LightItemBinder<Row> {
        /**
         * A single-type ModelType makes the registry answer TYPE_SINGLE for every item, whatever
         * its getItemType returns.
         */
        @Override public ModelType newModelType() {
            return ModelType.singleType(android.R.layout.simple_list_item_1);
        }

        @Override public void onBindView(LightHolder holder, Row item, Extra extra) {
            holder.setText(android.R.id.text1, item.title);
        }
    }

    /**
     * The item animator is removed so no running animation keeps removed rows attached as
     * children, which would throw off getChildCount after an update.
     */
    private static RecyclerView show(RecyclerView.Adapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Without this layout pass the RecyclerView has no children yet, and the tests read
        // children straight after show().
        layout(rv);
        return rv;
    }

    /**
     * An exact 480x800 measure followed by layout makes the layout manager bind and attach visible
     * rows without waiting for a real frame.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String text(RecyclerView rv, int child) {
        // The cast relies on every row, header and footer using simple_list_item_1, whose root
        // view is a TextView.
        return ((TextView) rv.getChildAt(child)).getText().toString();
    }

    @Test
    public void binderListShowsItsRowsBetweenHeaderAndFooterAndAnswersAClick() {
        LightDiffList<Row> list = new LightDiffList<>();
        list.update(Arrays.asList(new Row(1, 0, "a"), new Row(2, 0, "b")));
        RowBinder binder = new RowBinder();
        List<String> clicks = new ArrayList<>();
        // The click record is title@modelIndex/layoutIndex. For "b" this is 1, its index in the
        // list, and 2, its adapter position after the header.
        binder.setClickEvent((holder, data, extra) ->
                clicks.add(data.title + "@" + extra.modelIndex + "/" + extra.layoutIndex));
        LightAdapter<Row> adapter = new LightAdapter<>(list, ModelTypeRegistry.create(binder));
        adapter.header().addHeaderView(LightView.from(android.R.layout.simple_list_item_1),
                holder -> holder.setText(android.R.id.text1, "header"));
        adapter.footer().addFooterView(LightView.from(android.R.layout.simple_list_item_1),
                holder -> holder.setText(android.R.id.text1, "no more"));

        RecyclerView rv = show(adapter);
        // Four children: header, "a", "b", footer.
        assertEquals(4, rv.getChildCount());
        assertEquals("header", text(rv, 0));
        assertEquals("a", text(rv, 1));
        assertEquals("b", text(rv, 2));
        assertEquals("no more", text(rv, 3));

        rv.getChildAt(2).performClick();
        // The header has no click event, so the only record expected is the one from "b".
        rv.getChildAt(0).performClick();
        assertEquals(Arrays.asList("b@1/2"), clicks);

        // With the footer disabled, a new layout pass should leave only the header and the two
        // rows.
        adapter.footer().setFooterEnable(false);
        layout(rv);
        assertEquals(3, rv.getChildCount());
    }

    @Test
    public void registryMapsTypesToLayoutsAndBinders() {
        RowBinder binder = new RowBinder();
        ModelTypeRegistry single = ModelTypeRegistry.create(binder);
        // one type: any item is shown with it, Typeable or not
        assertEquals(ModelType.TYPE_SINGLE, single.getItemType(new Row(1, 7, "x")));
        assertEquals(ModelType.TYPE_SINGLE, single.getItemType("plain"));
        assertSame(binder, single.getBinder(ModelType.TYPE_SINGLE));

        ModelTypeRegistry several = ModelTypeRegistry.create();
        several.add(1, android.R.layout.simple_list_item_1);
        several.add(2, android.R.layout.simple_list_item_2, 3);
        assertEquals(2, several.getItemType(new Row(1, 2, "x")));
        assertEquals(3, several.getModelType(2).spanSize);
        assertEquals(1, several.getModelType(1).spanSize);
        // A type registered only by layout has no binder.
        assertNull(several.getBinder(2));
        try {
            // Type 9 was never added, and the test expects an IllegalStateException instead of a
            // fallback layout.
            several.getItemType(new Row(1, 9, "x"));
            fail("a type nobody registered has no layout");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void diffListTellsTheAdapterOnlyWhatChangedPastItsHeaders() {
        LightDiffList<Row> list = new LightDiffList<>();
        Row a = new Row(1, 0, "a");
        list.update(Arrays.asList(a, new Row(2, 0, "b"), new Row(3, 0, "c")));
        LightAdapter<Row> adapter = new LightAdapter<>(list, android.R.layout.simple_list_item_1);
        // The header has no bind callback but still takes adapter position 0, so every list
        // notification is shifted by one.
        adapter.header().addHeaderView(LightView.from(android.R.layout.simple_list_item_1), null);
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { events.add("+" + start); }
            @Override public void onItemRangeRemoved(int start, int count) { events.add("-" + start); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { events.add("~" + start); }
        });

        // a kept as it is, b dropped, c replaced by an equal new instance, d added
        list.update(Arrays.asList(a, new Row(3, 0, "c2"), new Row(4, 0, "d")));
        // Positions are list indexes plus one for the header, reported from the end so earlier
        // positions stay valid. d goes in after c at 3+1=4, c changes at 3, and b leaves at 2.
        assertEquals(Arrays.asList("+4", "~3", "-2"), events);
        // After the update the list holds the new instance, so the changed title is visible.
        assertEquals("c2", list.get(1).title);

        events.clear();
        // Removing list index 0 is reported at adapter position 1, and adding at index 0 is
        // reported at position 1 too.
        list.updateRemove(0);
        list.updateAdd(0, new Row(5, 0, "e"));
        assertEquals(Arrays.asList("-1", "+1"), events);
    }

    @Test
    public void selectorKeepsOneItemUnlessTheListenerDeclines() {
        Row a = new Row(1, 0, "a");
        Row b = new Row(2, 0, "b");
        LightAdapter<Row> adapter = new LightAdapter<>(Arrays.asList(a, b), android.R.layout.simple_list_item_1);
        // The single selector's binder marks the selected row with "*", using extra.selected.
        adapter.selector().setSingleSelector((holder, data, extra) ->
                holder.setText(android.R.id.text1, data.title + (extra.selected ? "*" : "")));
        // The listener returns false for b, which declines b's selection.
        adapter.selector().setOnSelectListener((data, selected) -> data != b);
        RecyclerView rv = show(adapter);

        assertNull(adapter.selector().getResult(null));
        adapter.selector().selectItem(a);
        // Selecting b is declined, so a stays the single result.
        adapter.selector().selectItem(b);
        assertSame(a, adapter.selector().getResult(null));
        // A new layout pass rebinds the rows so the "*" mark shows.
        layout(rv);
        assertEquals("a*", text(rv, 0));
        assertEquals("b", text(rv, 1));
    }
}
