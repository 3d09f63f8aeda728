/*
 * Holds a title, a subtitle, an int status and a status string.
 */
package com.quamenia.app.business.adapter.bean;

public class NoName {
    public String title;
    public String subTitle;
    public int status;
    public String statusStr;
}
