/*
 * Stand-in for com.scrat.app.richtext.RichEditText (not served by the registry): an EditText that
 * takes pictures into its text and gives the text as HTML, the pictures as <img> tags.
 */
package com.scrat.app.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;

public class RichEditText extends AppCompatEditText {

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the picture at the cursor, on a line of its own, scaled down to maxWidth px. */
    public void image(Uri uri, int maxWidth) {
        Bitmap bitmap = decode(uri, maxWidth);
        if (bitmap == null) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder("\uFFFC");
        ssb.setSpan(new ImageSpan(getContext(), bitmap, ImageSpan.ALIGN_BASELINE) {
            @Override
            public String getSource() {
                return uri.toString();
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        if (start > 0 && text.charAt(start - 1) != '\n') {
            ssb.insert(0, "\n");
        }
        ssb.append("\n");
        text.insert(start, ssb);
        setSelection(start + ssb.length());
    }

    private Bitmap decode(Uri uri, int maxWidth) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
                return bitmap;
            }
            int height = Math.round(bitmap.getHeight() * (maxWidth / (float) bitmap.getWidth()));
            return Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(1, height), true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The text as HTML; each picture is <img src="its uri">. */
    public String toHtml() {
        return Html.toHtml(getText());
    }
}
