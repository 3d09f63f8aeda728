/*
 * Declares onPause and onResume callbacks that an implementing object receives.
 */
package com.telvarix.component.basic.app.view;

public interface ILife {

    void onPause();

    void onResume();


}
