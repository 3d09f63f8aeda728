/*
 * Unchecked exception with no added fields or constructors, so only the default constructor with
 * no message exists.
 */
package com.telvarix.component.basic.exception;

public class ServiceNotFoundException extends RuntimeException {

}
