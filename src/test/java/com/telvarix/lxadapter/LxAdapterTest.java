/*
 * Robolectric tests for LxAdapter driven through a RecyclerView. LxTypedList keeps the data in
 * parts: extension types before the content, the content, and extension types after. The test
 * expects display order to follow those parts, not the order they were filled. TextBinder records
 * every bind with its mode and condition key, and every click with its position, which the tests
 * compare. Further tests cover single selection with an interceptor, and LxPicker, where each
 * column is fetched with the selection of the column before it.
 */
package com.telvarix.lxadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvarix.lxadapter.component.LxSelectComponent;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.data.TypeOpts;
import com.telvarix.lxadapter.function._Consumer;
import com.telvarix.lxadapter.helper.LxManager;
import com.telvarix.lxadapter.helper.LxPacker;
import com.telvarix.lxadapter.helper.LxPicker;
import com.telvarix.lxadapter.list.LxTypedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LxAdapterTest {

    // declared like the app's ItemTypes
    static final int STORY   = Lx.contentTypeOf();
    /**
     * Registered as before-content and after-content types: headers always come ahead of the
     * stories and loading rows after them.
     */
    static final int HEADER  = Lx.extTypeBeforeContentOf();
    static final int LOADING = Lx.extTypeAfterContentOf();

    /** Shaped like the app's Lx binders: a type, a layout, the text bound, the click answered. */
    static class TextBinder extends LxItemBinder<String> {
        final int type;
        /**
         * binds records data:bindMode:conditionKey, and events records data@position.
         */
        final List<String> binds = new ArrayList<>();
        final List<String> events = new ArrayList<>();

        TextBinder(int type) {
            this.type = type;
        }

        @Override protected TypeOpts newTypeOpts() {
            return TypeOpts.make(type, android.R.layout.simple_list_item_1);
        }

        @Override protected void onBindView(LxContext context, LxViewHolder holder, String data) {
            binds.add(data + ":" + context.bindMode + ":" + context.conditionKey);
            // dataPosition counts within the item's own part, so the header and the first story
            // both show #0.
            holder.setText(android.R.id.text1, data + "#" + context.dataPosition);
        }

        @Override protected void onBindEvent(LxContext context, String data, int position) {
            // The position here is the adapter position: "s2" is at 2 because the header is at 0.
            events.add(data + "@" + position);
        }
    }

    private static RecyclerView recyclerView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setItemAnimator(null);
        activity.setContentView(rv);
        return rv;
    }

    /**
     * Forces an exact measure and layout so rows are bound before their texts are read.
     */
    private static List<String> shown(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void typedListShowsItsPartsInOrderAndAnswersAClick() {
        LxTypedList list = new LxTypedList();
        TextBinder stories = new TextBinder(STORY);
        RecyclerView rv = recyclerView();
        LxAdapter.of(list)
                .bindItem(new TextBinder(HEADER), stories, new TextBinder(LOADING))
                .attachTo(rv, LxManager.linear(rv.getContext()));

        // filled part by part, the way PagefulPresenter does
        list.getExtTypeData(LOADING).updateAdd(LxPacker.pack(LOADING, "loading"));
        list.getContentTypeData().update(LxPacker.pack(STORY, Arrays.asList("s1", "s2")));
        list.getExtTypeData(HEADER).updateAdd(LxPacker.pack(HEADER, "header"));
        assertEquals(Arrays.asList("header#0", "s1#0", "s2#1", "loading#0"), shown(rv));

        rv.getChildAt(2).performClick();
        assertEquals(Arrays.asList("s2@2"), stories.events);
        // The query unpacks the content models of type STORY back to their strings.
        assertEquals(Arrays.asList("s1", "s2"), list.query().find(String.class, STORY));
    }

    @Test
    public void partsUpdateAloneAndConditionsRebindOnce() {
        LxTypedList list = new LxTypedList();
        TextBinder stories = new TextBinder(STORY);
        RecyclerView rv = recyclerView();
        LxAdapter.of(list).bindItem(new TextBinder(HEADER), stories, new TextBinder(LOADING))
                .attachTo(rv, LxManager.linear(rv.getContext()));
        // One update with mixed types is sorted into the parts: header, story, loading.
        list.update(Arrays.asList(LxPacker.pack(LOADING, "loading"), LxPacker.pack(STORY, "s1"),
                LxPacker.pack(HEADER, "header")));
        assertEquals(Arrays.asList("header#0", "s1#0", "loading#0"), shown(rv));

        // UPDATE_PART_CONTENT replaces only the content part; header and loading stay in place.
        list.update(LxPacker.pack(STORY, Arrays.asList("n1", "n2")), Lx.UPDATE_PART_CONTENT);
        assertEquals(Arrays.asList("header#0", "n1#0", "n2#1", "loading#0"), shown(rv));
        list.getExtTypeData(LOADING).updateClear();
        assertEquals(Arrays.asList("header#0", "n1#0", "n2#1"), shown(rv));

        stories.binds.clear();
        // Index 1 of the content part is "n2". Setting a condition rebinds only that row, in
        // condition mode with key UPDATE_LOADING.
        list.getContentTypeData().updateSet(1, m -> m.setCondition("UPDATE_LOADING"));
        shown(rv);
        assertEquals(Arrays.asList("n2:" + Lx.BIND_MODE_CONDITION + ":UPDATE_LOADING"), stories.binds);
        // Index 2 of the whole list is "n2" again (header 0, n1 1, n2 2). An empty change is
        // expected to rebind it normally with a null key, so the condition does not last past one
        // bind.
        list.updateSet(2, m -> { });
        shown(rv);
        assertEquals("n2:" + Lx.BIND_MODE_NORMAL + ":null", stories.binds.get(1));
    }

    @Test
    public void selectComponentKeepsOneRowUnlessIntercepted() {
        LxList list = new LxList();
        // Packed without a type, the strings get Lx.DEFAULT_TYPE, the type of the binder below.
        list.update(LxPacker.pack(Arrays.asList("wx", "ali", "xb")));
        LxSelectComponent select = LxAdapter.of(list)
                .bindItem(new TextBinder(Lx.DEFAULT_TYPE))
                .component(new LxSelectComponent(Lx.SELECT_SINGLE,
                        (model, selected) -> "xb".equals(model.unpack())))
                .getComponent(LxSelectComponent.class);

        select.select(list.get(0));
        select.select(list.get(1));
        select.select(list.get(2));
        List<Boolean> states = new ArrayList<>();
        for (LxModel model : list) {
            states.add(model.isSelected());
        }
        assertEquals(Arrays.asList(false, true, false), states);
        assertTrue(list.get(1).isSelected());
        assertFalse(list.get(2).isSelected());
    }

    @Test
    public void pickerFetchesEachColumnForTheSelectionOfTheOneBefore() {
        LinearLayout container = new LinearLayout(recyclerView().getContext());
        LxPicker<String> picker = new LxPicker<>(container);
        List<String> asked = new ArrayList<>();
        List<_Consumer<List<String>>> pending = new ArrayList<>();
        int[] finished = {0};
        picker.setOnPickerDataUpdateFinishListener(() -> finished[0]++);
        // The fetcher either returns a column's data at once, or returns null and later hands the
        // data to result.
        LxPicker.PickerDataFetcher<String> fetcher = (index, parent, result) -> {
            asked.add(index + ":" + parent);
            if (index == 1) {
                pending.add(result);   // the second column answers later, like a request
                return null;
            }
            // Column 0 gets "p1" and "x"; later columns get the parent followed by "-c1".
            return Arrays.asList((parent == null ? "p" : parent + "-c") + "1", "x");
        };
        LxPicker.Opts opts = new LxPicker.Opts();
        opts.infinite = false;
        opts.itemViewHeight = 50;
        opts.listViewWidth = 100;
        for (int i = 0; i < 3; i++) {
            picker.addPicker(opts, new TextBinder(Lx.DEFAULT_TYPE), fetcher);
        }
        // Activation fetches column 0, which answers "p1" at once. It then asks column 1 for "p1",
        // which waits, so column 2 is not asked yet and the finish listener has not run.
        picker.active();
        assertEquals(Arrays.asList("0:null", "1:p1"), asked);
        assertEquals(0, finished[0]);

        // Answering column 1 selects "city1" and asks column 2, which answers "city1-c1" at once.
        // The finish listener runs once, and there is one child view for each of the three
        // columns.
        pending.get(0).accept(Arrays.asList("city1", "city2"));
        assertEquals(Arrays.asList("0:null", "1:p1", "2:city1"), asked);
        assertEquals(Arrays.asList("p1", "city1", "city1-c1"), picker.getResult());
        assertEquals(1, finished[0]);
        assertEquals(3, container.getChildCount());
    }
}
