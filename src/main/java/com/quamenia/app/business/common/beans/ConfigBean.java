package com.quamenia.app.business.common.beans;

/**
 * One switch of the server's param/switch list: its name (optionText) and value (optionValue).
 */
public class ConfigBean {

    private String optionText;
    private String optionValue;

    public String getOptionText() {
        return optionText;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
