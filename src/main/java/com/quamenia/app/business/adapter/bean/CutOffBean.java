/*
 * Holds a title, a has-more flag and a Runnable to run for more.
 */
package com.quamenia.app.business.adapter.bean;

public class CutOffBean  {
    public boolean hasMore;
    public String title;
    public Runnable moreRunnable;
}
