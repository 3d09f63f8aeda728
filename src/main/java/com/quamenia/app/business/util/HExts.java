package com.quamenia.app.business.util;

public class HExts {

  public static String fixUrl(String url) {
    // Case-sensitive match, and a null url throws NullPointerException.
    if (url.startsWith("www")) {
      return "http://" + url;
    }
    return url;
  }
}
