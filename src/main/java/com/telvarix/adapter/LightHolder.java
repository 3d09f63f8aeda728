/*
 * Holds one row's view and offers chained setters over its children. Every setter finds its child
 * by id through getView, which checks mViews before calling findViewById and stores what it finds,
 * so a found view is searched once per holder. Child clicks wired by setClick(int...) return to
 * the owning LightAdapter, which turns the holder's position into an item and picks the event
 * callback.
 */
package com.telvarix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder of a LightAdapter row. Its setters find a view by id (cached) and return the holder,
 * so calls chain.
 */
public class LightHolder extends RecyclerView.ViewHolder {

    /**
     * Work done on one view when the row is bound, for example loading an image into it.
     */
    public interface Callback<V extends View> {

        void bind(V view);
    }

    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * The adapter that made this holder; child clicks from setClick(int...) go back through it.
     */
    private final LightAdapter      mAdapter;

    public LightHolder(LightAdapter adapter, View itemView) {
        super(itemView);
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // Lookups stay valid because a holder keeps the same itemView for its whole life.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked: a wrong V fails only in the caller, with ClassCastException where the result
        // is used.
        return (V) view;
    }

    /**
     * The views come in the order of ids, each cast to V.
     */
    public <V extends View> List<V> getViews(int... ids) {
        List<V> views = new ArrayList<>();
        for (int id : ids) {
            views.add(getView(id));
        }
        return views;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getItemView() {
        return itemView;
    }

    public LightHolder setText(int id, CharSequence text) {
        // The id must name a TextView or a subclass, or this assignment throws ClassCastException.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public LightHolder setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public LightHolder setTextColorRes(int id, int colorRes) {
        // The resource id is turned into a color int with the row's context before delegating.
        return setTextColor(id, ContextCompat.getColor(getContext(), colorRes));
    }

    public LightHolder setImage(int id, int res) {
        ImageView view = getView(id);
        view.setImageResource(res);
        return this;
    }

    public LightHolder setBgColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public LightHolder setBgColorRes(int id, int colorRes) {
        return setBgColor(id, ContextCompat.getColor(getContext(), colorRes));
    }

    public LightHolder setBgRes(int id, int drawableRes) {
        getView(id).setBackgroundResource(drawableRes);
        return this;
    }

    private LightHolder applyVisibility(int visibility, int... ids) {
        for (int id : ids) {
            View view = getView(id);
            // Writes only when the value differs, so repeated binds leave views untouched.
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
        return this;
    }

    /**
     * One view to View.VISIBLE, INVISIBLE or GONE.
     */
    public LightHolder setVisibility(int id, int visibility) {
        return applyVisibility(visibility, id);
    }

    public LightHolder setVisible(int... ids) {
        return applyVisibility(View.VISIBLE, ids);
    }

    public LightHolder setInVisible(int... ids) {
        return applyVisibility(View.INVISIBLE, ids);
    }

    public LightHolder setGone(int... ids) {
        return applyVisibility(View.GONE, ids);
    }

    /**
     * VISIBLE when visible is true, GONE otherwise.
     */
    public LightHolder setVisibleGone(int id, boolean visible) {
        return applyVisibility(visible ? View.VISIBLE : View.GONE, id);
    }

    public LightHolder setVisibleGone(int[] ids, boolean visible) {
        return applyVisibility(visible ? View.VISIBLE : View.GONE, ids);
    }

    /**
     * VISIBLE when visible is true, INVISIBLE (keeping its space) otherwise.
     */
    public LightHolder setVisibleInVisible(int id, boolean visible) {
        return applyVisibility(visible ? View.VISIBLE : View.INVISIBLE, id);
    }

    public LightHolder setSelect(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public LightHolder setSelect(int[] ids, boolean selected) {
        for (int id : ids) {
            setSelect(id, selected);
        }
        return this;
    }

    /**
     * Clicks on these child views go to the adapter's (or the item binder's) child-view click
     * event, with Extra.viewId set to the view clicked.
     */
    public LightHolder setClick(int... ids) {
        for (int id : ids) {
            // Each call replaces the view's earlier listener, so calling this on every bind is
            // harmless; the lambda keeps this holder so the position is read at click time.
            getView(id).setOnClickListener(v -> mAdapter.dispatchChildViewClick(this, v));
        }
        return this;
    }

    public LightHolder setClick(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public LightHolder setClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            setClick(id, listener);
        }
        return this;
    }

    /**
     * Replaces the row's own click, which otherwise goes to the click event.
     */
    public LightHolder setClick(View.OnClickListener listener) {
        // onCreateViewHolder sets the row's listener only once, so after this dispatchClick is not
        // called for this holder again.
        itemView.setOnClickListener(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> LightHolder setCallback(int id, Callback<V> callback) {
        // The callback runs at once with the cast view; called from a bind, it repeats on every
        // bind.
        callback.bind((V) getView(id));
        return this;
    }
}
