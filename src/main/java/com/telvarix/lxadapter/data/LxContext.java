package com.telvarix.lxadapter.data;

import android.content.Context;

import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.LxViewHolder;

/**
 * What a binder is told about the row it binds or the event it answers.
 */
public class LxContext {

    public Context      context;
    public LxViewHolder holder;
    public LxModel      model;
    /**
     * The adapter's list.
     */
    public LxList       list;
    /**
     * The row's place among the rows of its part (the content, or its ext type's rows).
     */
    public int          dataPosition;
    /**
     * One of Lx.BIND_MODE_*.
     */
    public int          bindMode;
    /**
     * The model's condition, for a BIND_MODE_CONDITION bind.
     */
    public String       conditionKey;
}
