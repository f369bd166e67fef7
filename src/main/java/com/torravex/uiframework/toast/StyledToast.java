/*
 * Builds and shows a short toast whose text gets one colour, with an optional highlighted range
 * drawn white on a chosen background. make starts a builder, highlight and the two colour setters
 * store their settings, and show reads them all at once. show takes its context from
 * MessageCenter, so no caller context is needed, and it does nothing when MessageCenter returns
 * none.
 */
package com.torravex.uiframework.toast;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.torravex.uiframework.MessageCenter;

/**
 * 带高亮的 Toast：make(text).highlight("[]") 把第一对括号（含括号）之间的文字高亮，
 * 高亮部分以 setBackgroundColor 的颜色为底、白字，其余文字用 setTextColor 的颜色。
 * 显示在当前宿主 Activity 上（见 MessageCenter），没有宿主时不显示。
 */
public class StyledToast {

    private final CharSequence text;
    private int highlightStart = -1;
    private int highlightEnd = -1;
    private int backgroundColor = Color.DKGRAY;
    private int textColor = Color.BLACK;

    private StyledToast(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    public static StyledToast make(CharSequence text) {
        return new StyledToast(text);
    }

    /**
     * @param delimiters 两个字符：开始和结束标记，如 "[]"
     */
    public StyledToast highlight(String delimiters) {
        if (delimiters != null && delimiters.length() == 2) {
            String s = text.toString();
            // Example: "Pay [now] please" with "[]" finds '[' at 4 and ']' at 8, so the range 4..9
            // covers "[now]" with both brackets; the search starts after start, so a match always
            // gives end > start.
            int start = s.indexOf(delimiters.charAt(0));
            int end = start < 0 ? -1 : s.indexOf(delimiters.charAt(1), start + 1);
            // A missing opening or closing mark leaves the earlier highlight, if any, in place.
            if (end > start) {
                highlightStart = start;
                highlightEnd = end + 1;
            }
        }
        return this;
    }

    public StyledToast setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public StyledToast setTextColor(int color) {
        textColor = color;
        return this;
    }

    public void show() {
        Context context = MessageCenter.getContext();
        if (context == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // The whole-text colour span is set first, so the white span set later over the highlight
        // takes precedence there.
        spannable.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (highlightStart >= 0) {
            spannable.setSpan(new BackgroundColorSpan(backgroundColor), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView view = new TextView(context);
        // 12dp is turned into pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(Color.WHITE);
        view.setText(spannable);
        // A custom view replaces the default toast look, so the white background and spans show as
        // built.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
