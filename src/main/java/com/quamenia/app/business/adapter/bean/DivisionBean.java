/*
 * Flags for padding above and below; both default to true.
 */
package com.quamenia.app.business.adapter.bean;

/**
 * Divider
 */
public class DivisionBean {
    public boolean withTopPadding = true;
    public boolean withBotPadding = true;
}
