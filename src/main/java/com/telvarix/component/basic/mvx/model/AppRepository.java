/*
 * Default repository with no fields, so its destroy hook has nothing to release.
 */
package com.telvarix.component.basic.mvx.model;

public class AppRepository implements IRepository {

    @Override
    public void onDestroy() {

    }
}
