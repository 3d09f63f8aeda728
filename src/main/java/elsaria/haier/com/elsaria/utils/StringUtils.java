package elsaria.haier.com.elsaria.utils;

/**
 * Plain text out of the HTML a rich text editor gives: tags removed, line breaks and paragraphs
 * as new lines, the common entities decoded.
 */
public class StringUtils {

    /**
     * With trim, leading and trailing white space is dropped as well.
     */
    public static String getTextFromHtml(String html, boolean trim) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</p>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
        return trim ? text.trim() : text;
    }
}
