/*
 * Builds the editor's text blocks, styles them, and converts them to and from stored HTML.
 * insertEditText creates an editable or a read-only view depending on the render type, tags it
 * with a control from editorCore, applies its styles and adds it to the parent view.
 * updateTextStyle edits the style list held on that tag in place and reapplies it. That same list
 * decides the view's size, typeface and padding, and also the tag and style attribute that
 * getInputHtml writes. renderEditText reads a stored block back by replaying updateTextStyle for
 * each style it finds. The static toHtml, escape and fromHtml helpers handle inline text and are
 * also used by Editor for captions and list items.
 */
package com.github.quatavex.Components;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.github.quatavex.EditorCore;
import com.github.quatavex.models.EditorControl;
import com.github.quatavex.models.EditorTextStyle;
import com.github.quatavex.models.EditorType;
import com.github.quatavex.models.RenderType;

import java.util.List;

/**
 * Text blocks. In edit mode a block is a CustomEditText, in read-only mode a TextView whose links
 * report to onUrlLinkClicked. A block is stored as
 * {@code <p data-tag="input">text</p>}; H1 to H3 use the h1 to h3 tags instead of p, and italic
 * and indent are kept in the style attribute.
 */
public class InputExtensions {
    /**
     * Indent width in dp, used for the view's left padding; the same number is written as px in
     * the margin-left of stored HTML.
     */
    private static final int INDENT_DP = 25;

    private EditorCore editorCore;

    public InputExtensions(EditorCore editorCore) {
        this.editorCore = editorCore;
    }

    /**
     * Adds a text block at index and makes it the active block. hint and text may be null.
     */
    public TextView insertEditText(int index, String hint, CharSequence text) {
        // In edit mode this is a CustomEditText with change and focus listeners; otherwise it is a
        // plain TextView whose links are rewritten by getClickableLinks.
        final TextView textView;
        if (editorCore.getRenderType() == RenderType.Editor) {
            final CustomEditText editText = new CustomEditText(editorCore.getContext());
            editText.setBackgroundColor(Color.TRANSPARENT);
            // The multi-line flag lets Enter insert a line break inside the block instead of
            // ending input.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setHint(hint);
            if (text != null) {
                editText.setText(text);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit has been applied, so the listener sees the block's
                    // current text.
                    editorCore.getEditorListener().onTextChanged(editText, s);
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Gaining focus makes this block the active one; losing focus leaves the
                    // active view unchanged.
                    if (hasFocus) {
                        editorCore.setActiveView(view);
                    }
                }
            });
            textView = editText;
        } else {
            textView = new TextView(editorCore.getContext());
            if (text != null) {
                textView.setText(getClickableLinks(text));
            }
            // Without a LinkMovementMethod, taps never reach the URLSpan onClick set up in
            // getClickableLinks.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The style list on this new tag is the one that updateTextStyle later mutates; applying
        // it here gives the block whatever styles the tag starts with.
        EditorControl control = editorCore.createTag(EditorType.INPUT);
        textView.setTag(control);
        applyTextStyles(textView, control._ControlStyles);

        // Inserting at index shifts every later child down by one.
        editorCore.getParentView().addView(textView, index);
        // The new block becomes active in both modes, but focus is requested only in edit mode.
        editorCore.setActiveView(textView);
        if (editorCore.getRenderType() == RenderType.Editor) {
            textView.requestFocus();
        }
        return textView;
    }

    /**
     * Focuses the nearest text block before index.
     */
    public void setFocusToPrevious(int index) {
        // Walks backward from index - 1 and stops at the first text block; for example, index 3
        // checks 2, 1, then 0. Nothing happens if none of them is a text block.
        for (int i = index - 1; i >= 0; i--) {
            View view = editorCore.getParentView().getChildAt(i);
            if (editorCore.getControlType(view) == EditorType.INPUT) {
                setFocus((TextView) view);
                return;
            }
        }
    }

    /**
     * Focuses the first text block at or after index.
     */
    public void setFocusToNext(int index) {
        // Starts at index itself, so callers pass the position just after the block they added.
        for (int i = index; i < editorCore.getParentChildCount(); i++) {
            View view = editorCore.getParentView().getChildAt(i);
            if (editorCore.getControlType(view) == EditorType.INPUT) {
                setFocus((TextView) view);
                return;
            }
        }
    }

    /**
     * Makes the view active and focused, then puts the caret at the end of the text; only an
     * EditText has a selection to set.
     */
    private void setFocus(TextView view) {
        editorCore.setActiveView(view);
        view.requestFocus();
        if (view instanceof EditText) {
            ((EditText) view).setSelection(view.getText().length());
        }
    }

    /**
     * H1 to H3 and ITALIC switch on and off, INDENT indents and OUTDENT takes the indent away.
     */
    public void updateTextStyle(EditorTextStyle style, TextView view) {
        // This list lives on the view's tag and is changed in place, so the stored HTML follows
        // the change.
        List<EditorTextStyle> styles = editorCore.getControlTag(view)._ControlStyles;
        switch (style) {
            case H1:
            case H2:
            case H3:
                // Headings exclude each other. With styles [H2], choosing H1 removes H2 and adds
                // H1, giving [H1]. With styles [H2], choosing H2 again leaves no heading.
                boolean on = styles.contains(style);
                styles.remove(EditorTextStyle.H1);
                styles.remove(EditorTextStyle.H2);
                styles.remove(EditorTextStyle.H3);
                if (!on) {
                    styles.add(style);
                }
                break;
            case ITALIC:
                // remove returns whether ITALIC was present, so this single call toggles it.
                if (!styles.remove(EditorTextStyle.ITALIC)) {
                    styles.add(EditorTextStyle.ITALIC);
                }
                break;
            case INDENT:
                // The contains check stops INDENT from being added twice, so the one remove under
                // OUTDENT clears it completely.
                if (!styles.contains(EditorTextStyle.INDENT)) {
                    styles.add(EditorTextStyle.INDENT);
                }
                break;
            case OUTDENT:
                styles.remove(EditorTextStyle.INDENT);
                break;
        }
        applyTextStyles(view, styles);
    }

    /**
     * Text size in sp comes from the first heading found, checked H1, H2, H3 in that order: 23,
     * 20, 18, or 16 with no heading. The heading flag and the italic flag choose the typeface
     * through editorCore.
     */
    private void applyTextStyles(TextView view, List<EditorTextStyle> styles) {
        boolean heading = true;
        float textSize;
        if (styles.contains(EditorTextStyle.H1)) {
            textSize = 23;
        } else if (styles.contains(EditorTextStyle.H2)) {
            textSize = 20;
        } else if (styles.contains(EditorTextStyle.H3)) {
            textSize = 18;
        } else {
            textSize = 16;
            heading = false;
        }
        int typefaceStyle = styles.contains(EditorTextStyle.ITALIC) ? Typeface.ITALIC : Typeface.NORMAL;
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTypeface(editorCore.getTypeface(heading, typefaceStyle), typefaceStyle);

        int indent = 0;
        if (styles.contains(EditorTextStyle.INDENT)) {
            // Converts INDENT_DP to pixels; at a display density of 2.0 this gives 50 px.
            indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDENT_DP, editorCore.getContext().getResources().getDisplayMetrics());
        }
        // Only the left padding changes, so removing the indent sets it back to 0 and keeps the
        // other sides.
        view.setPadding(indent, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Styles are read in list order, so the style attribute follows that order. For example, [H2,
     * ITALIC] gives <h2 data-tag="input" style="font-style:italic;">text</h2>.
     */
    public String getInputHtml(TextView view) {
        List<EditorTextStyle> styles = editorCore.getControlTag(view)._ControlStyles;
        String tag = "p";
        StringBuilder style = new StringBuilder();
        for (EditorTextStyle textStyle : styles) {
            switch (textStyle) {
                case H1:
                    tag = "h1";
                    break;
                case H2:
                    tag = "h2";
                    break;
                case H3:
                    tag = "h3";
                    break;
                case ITALIC:
                    style.append("font-style:italic;");
                    break;
                case INDENT:
                    style.append("margin-left:").append(INDENT_DP).append("px;");
                    break;
            }
        }
        StringBuilder html = new StringBuilder();
        html.append("<").append(tag).append(" data-tag=\"input\"");
        if (style.length() > 0) {
            html.append(" style=\"").append(style).append("\"");
        }
        // The text is wrapped in a SpannableString because toHtml needs a Spanned to read spans
        // from.
        html.append(">").append(toHtml(new SpannableString(view.getText()))).append("</").append(tag).append(">");
        return html.toString();
    }

    /**
     * Adds a text block read from a stored block: h1 to h3 and the style attribute give its styles.
     */
    public TextView renderEditText(int index, String tagName, String style, String innerHtml) {
        // Styles are restored by toggling, which turns them on only while the fresh tag does not
        // already hold them.
        TextView view = insertEditText(index, null, fromHtml(innerHtml));
        if (tagName.equals("h1")) {
            updateTextStyle(EditorTextStyle.H1, view);
        } else if (tagName.equals("h2")) {
            updateTextStyle(EditorTextStyle.H2, view);
        } else if (tagName.equals("h3")) {
            updateTextStyle(EditorTextStyle.H3, view);
        }
        // These are substring matches, so the margin-left value is ignored and any indent is
        // restored as INDENT_DP.
        if (style.contains("font-style:italic")) {
            updateTextStyle(EditorTextStyle.ITALIC, view);
        }
        if (style.contains("margin-left")) {
            updateTextStyle(EditorTextStyle.INDENT, view);
        }
        return view;
    }

    // In read-only mode a tap on a link reports its url instead of opening it.
    private CharSequence getClickableLinks(CharSequence text) {
        // Each URLSpan is swapped for a subclass over the same range; only its onClick changes, so
        // it reports the url to the listener.
        SpannableString spannable = new SpannableString(text);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    editorCore.getEditorListener().onUrlLinkClicked(getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Inline HTML of a text: bold, italic and links as b, i and a tags, line breaks as br, and each
     * space after the first of a run as &amp;nbsp; so that the spacing survives parsing.
     */
    public static String toHtml(Spanned text) {
        // Walks the text in runs between CharacterStyle transitions. For each run it opens a tag
        // for every bold, italic or link span covering the run, then closes them in reverse order
        // at the run's end, so a tag pair never crosses a run boundary. Other CharacterStyles add
        // no markup but still split runs.
        StringBuilder out = new StringBuilder();
        int next;
        for (int i = 0; i < text.length(); i = next) {
            next = text.nextSpanTransition(i, text.length(), CharacterStyle.class);
            CharacterStyle[] styles = text.getSpans(i, next, CharacterStyle.class);
            StringBuilder close = new StringBuilder();
            for (CharacterStyle style : styles) {
                // A bold-italic StyleSpan has both bits set and produces both tags.
                if (style instanceof StyleSpan) {
                    int s = ((StyleSpan) style).getStyle();
                    if ((s & Typeface.BOLD) != 0) {
                        out.append("<b>");
                        close.insert(0, "</b>");
                    }
                    if ((s & Typeface.ITALIC) != 0) {
                        out.append("<i>");
                        close.insert(0, "</i>");
                    }
                } else if (style instanceof URLSpan) {
                    out.append("<a href=\"").append(escape(((URLSpan) style).getURL())).append("\">");
                    close.insert(0, "</a>");
                }
            }
            for (int j = i; j < next; j++) {
                char c = text.charAt(j);
                if (c == '\n') {
                    out.append("<br>");
                } else if (c == ' ' && j + 1 < text.length() && text.charAt(j + 1) == ' ') {
                    out.append("&nbsp;");
                } else {
                    out.append(escape(String.valueOf(c)));
                }
            }
            out.append(close);
        }
        return out.toString();
    }

    public static String escape(String text) {
        // & is replaced first so the entities produced by the later replacements are not escaped a
        // second time.
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("\u00A0", "&nbsp;");
    }

    /**
     * The text of inline HTML, without the line breaks that block tags leave at its end.
     */
    public static CharSequence fromHtml(String html) {
        // In legacy mode block tags such as p leave newlines at the end. The loop strips all of
        // them, including ones that come from a trailing br.
        SpannableStringBuilder text = new SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        return text;
    }
}
