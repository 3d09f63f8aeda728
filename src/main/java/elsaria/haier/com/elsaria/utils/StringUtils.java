package elsaria.haier.com.elsaria.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the HTML a rich text editor gives (a circle post being published).
 */
public class StringUtils {

    private static final Pattern IMG_SRC = Pattern.compile("<img\\s[^>]*?src=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /**
     * The address of each picture (the src of each img tag), in the order they stand in the text;
     * with trim, white space around each address is dropped. No picture gives an empty list.
     */
    public static List<String> getTextFromHtml(String html, boolean trim) {
        List<String> srcs = new ArrayList<>();
        if (html == null) {
            return srcs;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            srcs.add(trim ? matcher.group(1).trim() : matcher.group(1));
        }
        return srcs;
    }
}
