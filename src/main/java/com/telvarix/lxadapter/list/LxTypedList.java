package com.telvarix.lxadapter.list;

import com.telvarix.lxadapter.Lx;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.data.LxModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An LxList kept in parts: the rows of each before-content type, then the content rows, then the
 * rows of each after-content type (ext types in the order Lx made them). Each part can be read and
 * updated on its own through getContentTypeData / getExtTypeData. Named events can be posted to
 * the handlers that subscribed to them.
 */
public class LxTypedList extends LxList {

    private static final int PART_CONTENT = 0;

    /**
     * Answers an event posted on the list, with the adapter that shows it (null before one does).
     */
    public interface EventHandler {

        void onEvent(String event, LxAdapter adapter, LxList list);
    }

    private final Map<String, List<EventHandler>> mHandlers = new HashMap<>();

    public void subscribe(String event, EventHandler handler) {
        List<EventHandler> handlers = mHandlers.get(event);
        if (handlers == null) {
            handlers = new ArrayList<>();
            mHandlers.put(event, handlers);
        }
        handlers.add(handler);
    }

    public void postEvent(String event) {
        List<EventHandler> handlers = mHandlers.get(event);
        if (handlers == null) {
            return;
        }
        for (EventHandler handler : new ArrayList<>(handlers)) {
            handler.onEvent(event, mAdapter, this);
        }
    }

    public LxList getContentTypeData() {
        return new PartList(PART_CONTENT);
    }

    public LxList getExtTypeData(int type) {
        return new PartList(type);
    }

    /**
     * Whatever order the new rows come in, they are kept in their parts.
     */
    @Override
    public void update(List<LxModel> newList) {
        super.update(arrange(newList));
    }

    @Override
    public void updateDataSetChanged(List<LxModel> newList) {
        super.updateDataSetChanged(arrange(newList));
    }

    /**
     * With part Lx.UPDATE_PART_CONTENT the rows replace the content only and the ext-type rows
     * stay; with any other value they replace everything.
     */
    public void update(List<LxModel> newList, int part) {
        if (part == Lx.UPDATE_PART_CONTENT) {
            getContentTypeData().update(newList);
        } else {
            update(newList);
        }
    }

    @Override
    protected int dataPositionOf(int position) {
        int part = partOf(mList.get(position));
        int first = position;
        while (first > 0 && partOf(mList.get(first - 1)) == part) {
            first--;
        }
        return position - first;
    }

    private static int partOf(LxModel model) {
        int type = model.getItemType();
        return Lx.isContentType(type) ? PART_CONTENT : type;
    }

    /**
     * Orders rows by part (stable, so each part keeps its own order).
     */
    private static List<LxModel> arrange(List<LxModel> models) {
        List<LxModel> list = new ArrayList<>(models);
        Collections.sort(list, (a, b) -> {
            int rankA = rank(a.getItemType());
            int rankB = rank(b.getItemType());
            if (rankA != rankB) {
                return rankA < rankB ? -1 : 1;
            }
            int partA = partOf(a);
            int partB = partOf(b);
            return partA == partB ? 0 : (partA < partB ? -1 : 1);
        });
        return list;
    }

    private static int rank(int type) {
        if (Lx.isContentType(type)) {
            return 1;
        }
        return Lx.isBeforeContentType(type) ? 0 : 2;
    }

    /**
     * The rows of one part, read from and written through the typed list.
     */
    private class PartList extends LxList {

        private final int mPart;

        PartList(int part) {
            mPart = part;
        }

        private List<LxModel> rows() {
            List<LxModel> rows = new ArrayList<>();
            for (LxModel model : LxTypedList.this.mList) {
                if (partOf(model) == mPart) {
                    rows.add(model);
                }
            }
            return rows;
        }

        private List<LxModel> withPart(List<LxModel> part) {
            List<LxModel> all = new ArrayList<>();
            for (LxModel model : LxTypedList.this.mList) {
                if (partOf(model) != mPart) {
                    all.add(model);
                }
            }
            all.addAll(part);
            return all;
        }

        @Override
        public LxModel get(int index) {
            return rows().get(index);
        }

        @Override
        public int size() {
            return rows().size();
        }

        @Override
        public void update(List<LxModel> newList) {
            LxTypedList.this.update(withPart(newList));
        }

        @Override
        public void updateDataSetChanged(List<LxModel> newList) {
            LxTypedList.this.updateDataSetChanged(withPart(newList));
        }

        @Override
        protected void notifyModelChanged(LxModel model) {
            LxTypedList.this.notifyModelChanged(model);
        }
    }
}
