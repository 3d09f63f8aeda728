/*
 * Declares a callback with no input and no result, invoked through run.
 */
package com.allevia.common.funcs;

public interface Action {

  void run();

}
