/*
 * Copies plain text to the system clipboard and reads back the first clip item as text.
 */
package com.allevia.common.x;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public final class ClipboardX {

  private ClipboardX() {
  }

  public static void copy(Context context, CharSequence text) {
    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip label is null, so only the text is stored.
    cm.setPrimaryClip(ClipData.newPlainText(null, text));
  }

  /**
   * 剪贴板中的第一段文本，没有时返回空串
   */
  public static CharSequence pasteText(Context context) {
    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = cm.getPrimaryClip();
    if (clip == null || clip.getItemCount() == 0) {
      return "";
    }
    // coerceToText also turns non-text items, such as URIs or intents, into text where it can.
    CharSequence text = clip.getItemAt(0).coerceToText(context);
    return text == null ? "" : text;
  }
}
