package com.telvarix.lxadapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The holder of an LxAdapter row. Its setters find a view by id (cached) and return the holder,
 * so calls chain.
 */
public class LxViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public LxViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public LxViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public LxViewHolder setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public LxViewHolder setImage(int id, int res) {
        ImageView view = getView(id);
        view.setImageResource(res);
        return this;
    }

    /**
     * Loads the image at url into the view with Glide.
     */
    public LxViewHolder setImage(int id, String url, RequestOptions options) {
        ImageView view = getView(id);
        Glide.with(view).load(url).apply(options).into(view);
        return this;
    }

    public LxViewHolder setBgColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public LxViewHolder setBgRes(int id, int drawableRes) {
        getView(id).setBackgroundResource(drawableRes);
        return this;
    }

    private LxViewHolder setVisibility(int visibility, int... ids) {
        for (int id : ids) {
            View view = getView(id);
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
        return this;
    }

    public LxViewHolder setVisible(int... ids) {
        return setVisibility(View.VISIBLE, ids);
    }

    public LxViewHolder setInVisible(int... ids) {
        return setVisibility(View.INVISIBLE, ids);
    }

    public LxViewHolder setGone(int... ids) {
        return setVisibility(View.GONE, ids);
    }

    /**
     * VISIBLE when visible is true, GONE otherwise.
     */
    public LxViewHolder setVisibleGone(int id, boolean visible) {
        return setVisibility(visible ? View.VISIBLE : View.GONE, id);
    }

    public LxViewHolder setVisibleGone(int[] ids, boolean visible) {
        return setVisibility(visible ? View.VISIBLE : View.GONE, ids);
    }

    public LxViewHolder setSelect(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public LxViewHolder setClick(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /**
     * The views take their own taps, so these do not reach the row's click.
     */
    public LxViewHolder setClick(int... ids) {
        for (int id : ids) {
            setClick(id, v -> {
            });
        }
        return this;
    }

    /**
     * Replaces the row's own click, which otherwise goes to the binder's onBindEvent.
     */
    public LxViewHolder setClick(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    /**
     * Taps on these views count as taps on the row.
     */
    public LxViewHolder linkClick(int... ids) {
        for (int id : ids) {
            setClick(id, v -> itemView.performClick());
        }
        return this;
    }
}
