/* Stand-in for RxBinding2's RxTextView under its obfuscated name com.jakewharton.rxbinding2.b.b
 * (the served rxbinding 2.2.0 has only the readable name): b(view) hands on to the served
 * RxTextView.textChangeEvents(view), each event wrapped as b.c. */
package com.jakewharton.rxbinding2.b;

import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class b {
    private b() {
    }

    /** Text change events of the view, the current text first, like RxTextView.textChangeEvents. */
    public static Observable<c> b(TextView view) {
        return RxTextView.textChangeEvents(view).map(new Function<TextViewTextChangeEvent, c>() {
            @Override
            public c apply(TextViewTextChangeEvent event) {
                return new c(event);
            }
        });
    }
}
