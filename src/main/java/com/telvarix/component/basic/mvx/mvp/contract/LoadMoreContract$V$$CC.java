/*
 * Static form of LoadMoreContract.V.setNoMoreData that takes the view as its first argument; like
 * the default method, it does nothing.
 */
package com.telvarix.component.basic.mvx.mvp.contract;

public abstract class LoadMoreContract$V$$CC {
  public static void setNoMoreData(LoadMoreContract.V _this, boolean noMoreData) {

        }
}
