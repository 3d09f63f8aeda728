package elsaria.haier.com.elsaria.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps emoji out of a text field: typed or pasted text loses them, through
 * EmojiFilterForString.filterEmoji.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        String kept = EmojiFilterForString.filterEmoji(typed);
        // null keeps the input as it is.
        return kept.equals(typed) ? null : kept;
    }
}
