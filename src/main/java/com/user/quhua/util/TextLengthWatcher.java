/*
 * A TextWatcher that trims an EditText to a line limit after each edit; only afterTextChanged does
 * any work.
 */
package com.user.quhua.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText's text at most maxLines lines, cutting the line break that would start one
 * more and what follows it.
 */
public class TextLengthWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxLines;

    public TextLengthWatcher(EditText editText, int maxLines) {
        this.editText = editText;
        this.maxLines = maxLines;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int end = -1;
        // Finds the maxLines-th line break. With maxLines 2 and the text "a\nb\nc", the breaks are
        // at 1 and 3, so the text is cut from 3 to "a\nb". If there are fewer breaks, the text
        // already fits.
        for (int i = 0; i < maxLines; i++) {
            end = TextUtils.indexOf(s, '\n', end + 1);
            if (end < 0) {
                return;
            }
        }
        // The delete fires afterTextChanged again, which then finds too few breaks and returns;
        // the cursor moves to the new end.
        s.delete(end, s.length());
        editText.setSelection(end);
    }
}
