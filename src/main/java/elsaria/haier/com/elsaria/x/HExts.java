package elsaria.haier.com.elsaria.x;

public class HExts {

  public static String fixUrl(String url) {
    if (url.startsWith("www")) {
      return "http://" + url;
    }
    return url;
  }
}
