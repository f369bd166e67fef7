/*
 * Wraps SpannableStringBuilder.setSpan with one static method per span type. Each method attaches
 * a new span from start to end on the builder it is given and returns that same builder, so
 * several calls can be chained on one text. Spans are added rather than replaced, so styling a
 * range twice leaves both spans in place. start and end are character offsets with end exclusive,
 * and setSpan throws for a range outside the text.
 */
package cn.com.elsatra.android.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

public class SpannableUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private SpannableUtils() {}

    /**
     * 绝对大小（dip）. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setAbsoluteSize(
            SpannableStringBuilder builder,
            int size, boolean dip, int start, int end, int flags) {
        // With dip true, size is read as dp and scaled by density, so 14 at density 2 draws 28px
        // text; with dip false, 14 means 14 pixels.
        builder.setSpan(new AbsoluteSizeSpan(size, dip), start, end, flags);
        return builder;
    }

    /**
     * 相对默认字体倍数. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setRelativeSize(
            SpannableStringBuilder builder,
            float proportion, int start, int end, int flags) {
        // The proportion multiplies the text size already in effect: 1.5 on 16px text gives 24px,
        // and 0.5 halves it.
        builder.setSpan(new RelativeSizeSpan(proportion), start, end, flags);
        return builder;
    }

    /**
     * 字体. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setTypeface(
            SpannableStringBuilder builder,
            String family, int start, int end, int flags) {
        // family is a font family name such as monospace, serif or sans-serif, not a file path.
        builder.setSpan(new TypefaceSpan(family), start, end, flags);
        return builder;
    }

    /**
     * 伸缩宽度（字体增加/缩小）. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setScaleX(
            SpannableStringBuilder builder,
            float proportion, int start, int end, int flags) {
        // Stretches the glyphs horizontally only: 2.0 doubles the width of the range while its
        // height stays the same.
        builder.setSpan(new ScaleXSpan(proportion), start, end, flags);
        return builder;
    }

    /**
     * 上标. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setSuperscript(
            SpannableStringBuilder builder, int start, int end, int flags) {
        // Raises the baseline without shrinking the text, so a smaller size needs a separate
        // setRelativeSize call over the same range.
        builder.setSpan(new SuperscriptSpan(), start, end, flags);
        return builder;
    }

    /**
     * 下标. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setSubscript(
            SpannableStringBuilder builder, int start, int end, int flags) {
        // Lowers the baseline; as with superscript, the text size stays the same unless another
        // span changes it.
        builder.setSpan(new SubscriptSpan(), start, end, flags);
        return builder;
    }

    /**
     * 删除线. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setStrikethrough(
            SpannableStringBuilder builder, int start, int end, int flags) {
        // Takes no styling argument, so only the range and the flags decide where the line is
        // drawn.
        builder.setSpan(new StrikethroughSpan(), start, end, flags);
        return builder;
    }

    /**
     * 下划线. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setUnderline(
            SpannableStringBuilder builder, int start, int end, int flags) {
        // As with strikethrough, only the range and flags matter; repeated calls over one range
        // stack identical underline spans.
        builder.setSpan(new UnderlineSpan(), start, end, flags);
        return builder;
    }

    /**
     * 样式. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setStyle(
            SpannableStringBuilder builder, int style, int start, int end, int flags) {
        // style takes Typeface constants such as Typeface.BOLD, Typeface.ITALIC or
        // Typeface.BOLD_ITALIC; Typeface.NORMAL does not remove bold or italic set by other spans.
        builder.setSpan(new StyleSpan(style), start, end, flags);
        return builder;
    }

    /**
     * 前景色. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setForegroundColor(
            SpannableStringBuilder builder, int color, int start, int end, int flags) {
        // color is a packed ARGB int, so the alpha byte counts: 0xFFFF0000 is opaque red, while
        // 0x00FF0000 makes the text invisible.
        builder.setSpan(new ForegroundColorSpan(color), start, end, flags);
        return builder;
    }

    /**
     * 背景色. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setBackgroundColor(
            SpannableStringBuilder builder, int color, int start, int end, int flags) {
        // Follows the same ARGB rules as the foreground color; the fill covers only the character
        // boxes of the range.
        builder.setSpan(new BackgroundColorSpan(color), start, end, flags);
        return builder;
    }

    /**
     * 链接. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setUrl(
            SpannableStringBuilder builder, String url, int start, int end, int flags) {
        // The span responds to taps only when the TextView has LinkMovementMethod set, and it then
        // opens url through a view intent.
        builder.setSpan(new URLSpan(url), start, end, flags);
        return builder;
    }

    /**
     * 替换选中字符为图片. <br/>
     * <strong>flags</strong>: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE旁边两个字符的样式不会改变，新的不会加入其中。<br/>
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE右边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE左边包含当前字符，新增加的字符也属于当前字符样式。<br/>
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE两边字符都包含在其中，新增加的字符也属于当前字符样式。
     */
    public static SpannableStringBuilder setImage(
            SpannableStringBuilder builder, Drawable drawable, int start, int end, int flags) {
        // The characters in the range are drawn as the image instead of as text, and the
        // drawable's bounds set the image's size, so the bounds must be set first or the image
        // takes up no space.
        builder.setSpan(new ImageSpan(drawable), start, end, flags);
        return builder;
    }

}
