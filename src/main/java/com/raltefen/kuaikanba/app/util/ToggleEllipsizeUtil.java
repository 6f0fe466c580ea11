package com.raltefen.kuaikanba.app.util;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Folds a long text to a few lines that end with a coloured hint such as "展开".
 */
public final class ToggleEllipsizeUtil {

    /**
     * Expanded, the view shows the whole text. Folded, once the view is laid out, a text longer
     * than maxLines is cut at the end of its last shown line, less room for "…" and the hint.
     */
    public static void toggleEllipsize(Context context, TextView textView, int maxLines, String text,
                                       String expandHint, @ColorRes int hintColor, boolean expanded) {
        textView.setText(text);
        if (expanded) {
            return;
        }
        // Posted so that the text is laid out first. If there is still no layout, the text stays
        // whole.
        textView.post(() -> {
            Layout layout = textView.getLayout();
            if (layout == null || layout.getLineCount() <= maxLines) {
                return;
            }
            // If the last shown line ends at 60 and the hint has 2 characters, the cut is at 57,
            // and 57 characters plus the ellipsis and the hint fill 60. The cut never goes below
            // 0.
            int end = Math.max(0, layout.getLineEnd(maxLines - 1) - expandHint.length() - 1);
            SpannableString folded = new SpannableString(text.substring(0, end) + "…" + expandHint);
            // The span starts after the ellipsis, so only the hint is coloured.
            folded.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, hintColor)),
                    end + 1, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(folded);
        });
    }
}
