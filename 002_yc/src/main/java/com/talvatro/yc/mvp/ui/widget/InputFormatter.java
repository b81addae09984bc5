/*
 * Regroups an EditText's digits into blocks of four each time its text changes. The watcher strips
 * every space, rebuilds the text with a space before every fourth digit, and writes it back only
 * when the result differs from what the field shows.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.text.Editable;
import android.widget.EditText;

import com.talvatro.yc.app.support.SimpleTextWatcher;

/**
 * Shows a number typed into a field in groups of four digits ("6222 0212 3456"); the caller
 * takes the spaces out again when it reads the field.
 */
public class InputFormatter {

    private InputFormatter() {
    }

    public static void format(final EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // The i > 0 test keeps a space off the front. For "622202123", spaces go
                    // before indexes 4 and 8, giving "6222 0212 3".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    // The watcher is detached during setText so the write does not re-enter
                    // afterTextChanged. The equality check above ends the cycle once the text is
                    // already grouped.
                    editText.removeTextChangedListener(this);
                    editText.setText(grouped);
                    // The cursor always goes to the end, even after an edit in the middle of the
                    // number.
                    editText.setSelection(grouped.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
    }
}
