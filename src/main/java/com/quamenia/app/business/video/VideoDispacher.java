/*
 * Declares a class in this package with no fields or methods.
 */
package com.quamenia.app.business.video;

public class VideoDispacher {
}
