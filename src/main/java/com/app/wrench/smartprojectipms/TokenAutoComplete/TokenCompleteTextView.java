/*
 * Keeps chosen objects inside an editable text as spans. Each token is a ", " pair whose comma is
 * covered by a TokenSpan that draws the object's view, and everything after the last span's
 * following space is the completion text. A custom tokenizer points the autocomplete filter at
 * that text. Choosing a suggestion runs convertSelectionToString, which parks the object in
 * selectedObject, and then replaceText, which takes the object, deletes the typed text and inserts
 * the token. A text watcher shared between its before-change and after-change callbacks turns any
 * edit that hits a token's character into removal of the whole token and a listener call.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Text field that turns chosen objects into tokens drawn by the view getViewForObject() gives.
 * Text typed after the last token is the completion text: picking a suggestion, or ending the
 * text with a comma, semicolon, new line or the keyboard's done key, adds it as a token.
 */
public abstract class TokenCompleteTextView<T> extends AppCompatMultiAutoCompleteTextView {

    /**
     * With None, taps reach normal editing. With Delete, one tap removes a token. With Select, the
     * first tap selects a token and a tap on a selected token removes it. With SelectDeselect,
     * taps only toggle selection. Any selection clears the others.
     */
    public enum TokenClickStyle { None, Delete, Select, SelectDeselect }

    /**
     * Added is reported after addObjectSync inserts a token, removed from the text watcher once a
     * token's text is gone, and ignored when shouldIgnoreToken rejects an object.
     */
    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);

        void onTokenIgnored(T token);
    }

    private TokenListener<T> listener;
    private TokenClickStyle tokenClickStyle = TokenClickStyle.None;
    /**
     * -1 means no limit. Otherwise addObjectSync quietly drops objects once that many tokens
     * exist.
     */
    private int tokenLimit = -1;
    /**
     * When false, focus changes leave the line count alone.
     */
    private boolean allowCollapse = true;
    /**
     * Written by convertSelectionToString and taken, then cleared, by replaceText. The two must
     * run in that order for a token to be added.
     */
    private T selectedObject;
    /**
     * Filled in beforeTextChanged and drained in afterTextChanged of the same edit.
     */
    private final List<TokenSpan> spansToRemove = new ArrayList<>();

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTokenizer(new Tokenizer() {
            public int findTokenStart(CharSequence text, int cursor) {
                // Filtering starts after the last token. The min with cursor makes a cursor placed
                // among the tokens start the filter there instead.
                return Math.min(completionStart(), cursor);
            }

            public int findTokenEnd(CharSequence text, int cursor) {
                // The completion text always runs to the end of the field, even when the cursor is
                // earlier.
                return text.length();
            }

            public CharSequence terminateToken(CharSequence text) {
                // No separator is appended; replaceText here ignores the text it is given anyway.
                return text;
            }
        });
        // Lets tokens wrap onto further lines instead of scrolling sideways.
        setHorizontallyScrolling(false);
        setLongClickable(false);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                spansToRemove.clear();
                // count is the number of characters about to be replaced, so a pure insertion,
                // such as adding a token, has 0 and never marks a token. Any token span in the
                // replaced range is remembered for afterTextChanged.
                if (count > 0) {
                    for (TokenSpan span : getText().getSpans(start, start + count, TokenSpan.class)) spansToRemove.add(span);
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable text) {
                // Iterates a copy because text.delete below fires this watcher again, and that
                // nested beforeTextChanged clears the shared list.
                List<TokenSpan> removed = new ArrayList<>(spansToRemove);
                spansToRemove.clear();
                for (TokenSpan span : removed) {
                    int start = text.getSpanStart(span);
                    // -1 means the edit already took the span away with its text, so only the
                    // listener call remains. Otherwise whatever text the span still covers is
                    // deleted with it.
                    if (start != -1) {
                        int end = text.getSpanEnd(span);
                        text.removeSpan(span);
                        text.delete(start, end);
                    }
                    if (listener != null) listener.onTokenRemoved(span.token);
                }
                String typed = currentCompletionText();
                // Typing "abc," makes the completion text "abc,". The comma is deleted, and the
                // watcher runs again on "abc" and finds no terminator. performCompletion then
                // turns "abc" into a token.
                if (typed.endsWith(",") || typed.endsWith(";") || typed.endsWith("\n")) {
                    text.delete(text.length() - 1, text.length());
                    performCompletion();
                }
            }
        });
    }

    /**
     * Called once per token in addObjectSync. The view is kept in its span and measured against
     * the field's width.
     */
    protected abstract View getViewForObject(T object);

    /** The token for free text; from is the view's tag, naming the field. */
    protected abstract T defaultObject(String completionText, String from);

    /**
     * Returning true makes addObjectSync skip the object and report onTokenIgnored instead.
     */
    public boolean shouldIgnoreToken(T token) {
        return false;
    }

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    public void setTokenClickStyle(TokenClickStyle style) {
        tokenClickStyle = style;
    }

    public void setTokenLimit(int limit) {
        tokenLimit = limit;
    }

    public void allowCollapse(boolean allow) {
        allowCollapse = allow;
    }

    /** Without focus a collapsible field shows only its first line. */
    public void performCollapse(boolean hasFocus) {
        if (allowCollapse) {
            // Without focus only one line shows. Scrolling to 0,0 makes that line the first one
            // rather than wherever the view was scrolled.
            setMaxLines(hasFocus ? Integer.MAX_VALUE : 1);
            if (!hasFocus) scrollTo(0, 0);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        performCollapse(focused);
    }

    private TokenSpan[] spans() {
        final Editable text = getText();
        TokenSpan[] spans = text.getSpans(0, text.length(), TokenSpan.class);
        // Sorted by start offset so callers get tokens in the order they appear in the text.
        Arrays.sort(spans, new Comparator<TokenSpan>() {
            public int compare(TokenSpan a, TokenSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        return spans;
    }

    public List<T> getObjects() {
        List<T> objects = new ArrayList<>();
        for (TokenSpan span : spans()) objects.add(span.token);
        return objects;
    }

    /**
     * Recomputed from the spans on every call. For a single token the text is ", ab", the span
     * ends at 1, the space at 1 is skipped, and the result is 2, so the completion text is "ab".
     */
    private int completionStart() {
        Editable text = getText();
        int start = 0;
        for (TokenSpan span : text.getSpans(0, text.length(), TokenSpan.class)) {
            start = Math.max(start, text.getSpanEnd(span));
        }
        // Skips the one space that addObjectSync puts after each token's comma.
        if (start < text.length() && text.charAt(start) == ' ') start++;
        return start;
    }

    public String currentCompletionText() {
        Editable text = getText();
        return text.subSequence(completionStart(), text.length()).toString();
    }

    public void clearCompletionText() {
        Editable text = getText();
        text.delete(completionStart(), text.length());
    }

    @Override
    protected CharSequence convertSelectionToString(Object object) {
        // Runs when a suggestion is chosen. It stores the object and returns the current typed
        // text, since the token, not this string, is what ends up in the field.
        selectedObject = (T) object;
        return currentCompletionText();
    }

    @Override
    protected void replaceText(CharSequence text) {
        // The keyboard's composing region is dropped before the typed text under it is deleted.
        clearComposingText();
        // Taken and cleared first. If no object was parked, addObjectSync gets null and adds
        // nothing, but the typed text is still cleared.
        T object = selectedObject;
        selectedObject = null;
        clearCompletionText();
        addObjectSync(object);
    }

    /** Adds the first suggestion shown, or else the typed text as a default object. */
    @Override
    public void performCompletion() {
        // A highlighted row goes through the framework's completion path, which calls
        // convertSelectionToString and then replaceText with that row.
        if (getListSelection() != -1) {
            super.performCompletion();
            return;
        }
        String typed = currentCompletionText().trim();
        // Blank or whitespace-only text adds nothing.
        if (typed.length() == 0) return;
        // With suggestions on screen, the first one wins. Otherwise the trimmed text becomes a
        // default object, and the view's tag, or "" when there is no tag, is passed as the field
        // name.
        if (isPopupShowing() && getAdapter() != null && getAdapter().getCount() > 0) {
            convertSelectionToString(getAdapter().getItem(0));
        } else {
            convertSelectionToString(defaultObject(typed, getTag() == null ? "" : getTag().toString()));
        }
        // The argument is ignored; the object comes from the selectedObject just parked.
        replaceText(typed);
        dismissDropDown();
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Done with pending text turns that text into a token instead of running the normal editor
        // action. With nothing typed, the action goes on as usual.
        if (actionCode == EditorInfo.IME_ACTION_DONE && currentCompletionText().trim().length() > 0) {
            performCompletion();
            return;
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Forces the keyboard's action key to Done and lets it act as an action key, so its press
        // reaches onEditorAction above.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        outAttrs.imeOptions = (outAttrs.imeOptions & ~EditorInfo.IME_MASK_ACTION) | EditorInfo.IME_ACTION_DONE;
        return connection;
    }

    public void addObjectAsync(final T object) {
        // View.post queues the add on the UI thread's queue, so callers on other threads or before
        // layout can use it.
        post(new Runnable() {
            public void run() {
                addObjectSync(object);
            }
        });
    }

    public void addObjectSync(T object) {
        if (object == null) return;
        if (shouldIgnoreToken(object)) {
            if (listener != null) listener.onTokenIgnored(object);
            return;
        }
        // With a limit of 3 and three tokens present, a fourth object is dropped with no listener
        // call.
        if (tokenLimit != -1 && getObjects().size() >= tokenLimit) return;
        // Only the comma is spanned and replaced by the drawn view. The plain space after it is
        // what completionStart skips. Inserting at completionStart puts the token after the last
        // one and ahead of any typed text, which stays as completion text.
        SpannableStringBuilder token = new SpannableStringBuilder(", ");
        token.setSpan(new TokenSpan(getViewForObject(object), object), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().insert(completionStart(), token);
        if (listener != null) listener.onTokenAdded(object);
    }

    /** Deleting a token's text removes the token; the text watcher tells the listener. */
    public void removeObjectSync(T object) {
        Editable text = getText();
        // Every token equal to the object is removed. Offsets are read live for each span, so
        // earlier deletions don't shift later ones wrongly.
        for (TokenSpan span : spans()) {
            if (span.token.equals(object)) {
                int end = text.getSpanEnd(span);
                // The space after the token goes too when present. The deletion fires the text
                // watcher, which reports onTokenRemoved.
                text.delete(text.getSpanStart(span), end < text.length() && text.charAt(end) == ' ' ? end + 1 : end);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && tokenClickStyle != TokenClickStyle.None) {
            // Turns the touch point into a text offset.
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Editable text = getText();
            for (TokenSpan span : spans()) {
                // Both ends are inclusive, so a touch just past a token's character still counts
                // as a tap on it.
                if (text.getSpanStart(span) <= offset && offset <= text.getSpanEnd(span)) {
                    onTokenClick(span);
                    // The event is consumed, so super's cursor handling doesn't run for this tap.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void onTokenClick(TokenSpan span) {
        // A token's selected state lives in its view.
        boolean selected = span.view.isSelected();
        if (tokenClickStyle == TokenClickStyle.Delete || (selected && tokenClickStyle == TokenClickStyle.Select)) {
            removeObjectSync(span.token);
            return;
        }
        // All tokens are deselected first, so at most one is ever selected. A tap on the selected
        // token under SelectDeselect just leaves it cleared.
        for (TokenSpan other : spans()) {
            if (other.view.isSelected()) other.select(false);
        }
        if (!selected) span.select(true);
    }

    /**
     * Draws a token's view in place of its comma and sizes that line to fit the view.
     */
    private class TokenSpan extends ReplacementSpan {
        final View view;
        final T token;

        TokenSpan(View view, T token) {
            this.view = view;
            this.token = token;
        }

        /** Restyles the token and lays its line out again for the new size. */
        void select(boolean selected) {
            view.setSelected(selected);
            Editable text = getText();
            // Setting the span again on its own range makes the text report a span change, which
            // the text view answers with a new layout.
            text.setSpan(this, text.getSpanStart(this), text.getSpanEnd(this), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private void measure() {
            int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Width is capped at the field's content width. Before the first layout that width is
            // 0, so the view is measured unbounded.
            int widthSpec = maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Laid out at 0,0, so getRight equals the measured width.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            measure();
            if (fm != null) {
                int height = view.getMeasuredHeight();
                // Aligns the view's baseline with the text's. A view 40 px tall with baseline 30
                // gets ascent -30 and descent 10. With no baseline (-1), the view's bottom sits on
                // the text baseline.
                int baseline = view.getBaseline() == -1 ? height : view.getBaseline();
                fm.ascent = fm.top = -baseline;
                fm.descent = fm.bottom = height - baseline;
            }
            return view.getRight();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Moves to the span's x and the line's top, and restores afterwards so text drawn
            // later isn't shifted.
            canvas.save();
            canvas.translate(x, top);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
