package com.telvarix.adapter.model;

/**
 * Groups view ids for the LightHolder calls that take several views at once.
 */
public class Ids {

    public static int[] all(int... ids) {
        return ids;
    }
}
