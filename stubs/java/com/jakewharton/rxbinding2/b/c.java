/* Stand-in for RxBinding2's TextViewTextChangeEvent under its obfuscated name
 * com.jakewharton.rxbinding2.b.c (the served rxbinding 2.2.0 has only the readable name): wraps a
 * served TextViewTextChangeEvent; b() is its text(). */
package com.jakewharton.rxbinding2.b;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class c {
    private final TextViewTextChangeEvent event;

    public c(TextViewTextChangeEvent event) {
        this.event = event;
    }

    /** The text after the change. */
    public CharSequence b() {
        return event.text();
    }

    @Override
    public String toString() {
        return event.toString();
    }
}
