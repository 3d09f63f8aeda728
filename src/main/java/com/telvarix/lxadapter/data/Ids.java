package com.telvarix.lxadapter.data;

/**
 * Groups view ids for the LxViewHolder calls that take several views at once.
 */
public class Ids {

    public static int[] all(int... ids) {
        return ids;
    }
}
