/*
 * Empty-state data: a message, a summary and an int icon, all set through the constructor.
 */
package com.quamenia.app.business.adapter.bean;

public class EmptyBean {
    public String msg;
    public String summary;
    public int icon;
    public EmptyBean(String msg, String summary, int icon) {
        this.msg = msg;
        this.summary = summary;
        this.icon = icon;
    }
}
