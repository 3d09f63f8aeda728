/*
 * Contract for screens whose presenter loads data; the view side declares nothing.
 */
package com.telvarix.component.basic.mvx.mvp.contract;

public interface DataContract {

    interface V {

    }

    interface P {
        void loadDatas();
    }
}
