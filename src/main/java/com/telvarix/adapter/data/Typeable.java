package com.telvarix.adapter.data;

/**
 * An item that names its own view type; the adapter's ModelTypeRegistry maps the type to a layout.
 */
public interface Typeable {

    int getItemType();
}
