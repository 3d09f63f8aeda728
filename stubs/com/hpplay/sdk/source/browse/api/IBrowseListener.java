package com.hpplay.sdk.source.browse.api;

import java.util.List;

/**
 * Stand-in for Lelink's search callback: the result code and the receivers found so far.
 */
public interface IBrowseListener {

    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
