package com.telvarix.lxadapter.data;

/**
 * Data with an id: two packs of data with equal ids stand for the same row.
 */
public interface Idable {

    Object getObjId();
}
