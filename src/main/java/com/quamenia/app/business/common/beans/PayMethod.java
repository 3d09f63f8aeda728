/*
 * Pairs a payment type code with a resource id and a label, all set once by the constructor.
 */
package com.quamenia.app.business.common.beans;

public class PayMethod {

  public int    type;
  public int    res;
  public String text;

  public PayMethod(int type, int res, String text) {
    this.type = type;
    this.res = res;
    this.text = text;
  }
}
