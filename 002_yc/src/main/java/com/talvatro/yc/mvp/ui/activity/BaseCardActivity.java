/*
 * Ties NFC foreground dispatch to the screen's lifecycle: onCreate builds a pending intent back to
 * this screen, onResume enables dispatch and onPause disables it, so tags reach only the screen in
 * front. onNewIntent then passes a tag to onIntentChanged and then to startCardInfo.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A screen that reads bus cards by NFC. While it is in front, a card held to the phone is
 * delivered to it (NFC foreground dispatch): the card's intent goes to onIntentChanged, then to
 * startCardInfo, which screens override to show the card.
 */
public abstract class BaseCardActivity<P> extends com.jess.arms.base.BaseActivity<P> {
    /** Log tag. */
    protected final String a = getClass().getSimpleName();

    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Null on devices without NFC; every later NFC step checks for this.
        if (nfcAdapter != null) {
            // SINGLE_TOP makes the tag intent come back to this running instance through
            // onNewIntent, instead of starting a new screen.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // From API 31 a pending intent must state its mutability, and it must be mutable so
            // the system can add the tag extras.
            int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
            nfcPendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        }
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) != null) {
            // Stored so later getIntent calls see the card intent, not the launch intent.
            setIntent(intent);
            onIntentChanged(intent);
            startCardInfo(intent);
        }
    }

    /** Sets the screen's listeners, once its views and presenter are ready. */
    protected void initListeners() {
    }

    /** A card was read: its intent (with NfcAdapter.EXTRA_TAG). */
    protected void onIntentChanged(Intent intent) {
    }

    /** Shows the card that was read. */
    protected void startCardInfo(Intent intent) {
    }
}
