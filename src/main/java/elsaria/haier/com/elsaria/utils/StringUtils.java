package elsaria.haier.com.elsaria.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pieces of the HTML a rich text editor gives (its pictures are &lt;img src="file://..."&gt; tags).
 */
public class StringUtils {

    private static final Pattern IMG_SRC = Pattern.compile("(?i)<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>");

    /**
     * With img, the src of each picture in the order they stand in the text; otherwise the text
     * between the tags, one entry per non-blank piece, with the common entities decoded.
     */
    public static List<String> getTextFromHtml(String html, boolean img) {
        List<String> pieces = new ArrayList<>();
        if (html == null) {
            return pieces;
        }
        if (img) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                pieces.add(matcher.group(1));
            }
            return pieces;
        }
        for (String text : html.split("<[^>]*>")) {
            text = text.replace("&nbsp;", " ")
                    .replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&quot;", "\"")
                    .replace("&#39;", "'")
                    .replace("&amp;", "&");
            if (!text.trim().isEmpty()) {
                pieces.add(text);
            }
        }
        return pieces;
    }
}
