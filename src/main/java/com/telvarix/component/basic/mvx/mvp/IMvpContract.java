/*
 * Empty marker interface for MVP contracts; it declares no methods.
 */
package com.telvarix.component.basic.mvx.mvp;

public interface IMvpContract {

}
