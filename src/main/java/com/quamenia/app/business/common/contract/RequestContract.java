/*
 * Declares a view callback taking numeric request states and an empty presenter marker.
 */
package com.quamenia.app.business.common.contract;

public interface RequestContract {

    interface V {
        boolean handleRequestState(int status);
    }

    interface P {
    }
}
