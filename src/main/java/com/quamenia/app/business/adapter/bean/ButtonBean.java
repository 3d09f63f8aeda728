/*
 * Public-field data holder for a button's title, id, image and route.
 */
package com.quamenia.app.business.adapter.bean;

public class ButtonBean {
    public String  title;
    public int     id;
    public String  imgRes;
    public String  routerPath;
}
