/*
 * Answers the IsoDep commands a screen sends, from one card's number and balance held in static
 * fields. hold sets that card and builds the NFC intent a test delivers to a screen. Robolectric
 * runs transceive in place of IsoDep's own when a test lists this shadow; it matches each
 * command's hex prefix and replies with data followed by 90 00. The fields are static, so every
 * IsoDep in every test shares one card, and a test calls hold before a screen reads it.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the device the app talks to by NFC: a transit card (ISO-DEP, its e-purse
 * application) held to the phone. It answers the commands the app sends (select, read the issuer
 * file, get balance, initialize for load, credit for load) from its number and balance; with no card
 * held yet it answers nothing. Robolectric's IsoDep shadow, with the card's answers instead of canned ones.
 */
@Implements(IsoDep.class)
public class CardDevice extends ShadowIsoDep {
    private static String number;
    private static long balance;
    private static boolean present;
    /**
     * Fen waiting to be credited, or -1 when none: set by the 80500002 command and spent by the
     * 80520000 one.
     */
    private static long loading;

    /** Puts a card with this number (16 digits) and balance (fen) on the phone; its NFC intent. */
    static Intent hold(String cardNumber, long fen) {
        number = cardNumber;
        balance = fen;
        present = true;
        // With no pending load, a credit sent before another 80500002 command is refused with
        // 6D00.
        loading = -1;
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP},
                new Bundle[]{new Bundle()}, 0);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    static long balance() {
        return balance;
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] command) throws IOException {
        // Until the first hold, every command fails this way.
        if (!present) {
            throw new IOException("Tag was lost.");
        }
        String apdu = hex(command);
        if (apdu.startsWith("00A40400")) {
            return ok(new byte[0]);
        } else if (apdu.startsWith("00B09500")) {
            byte[] issuer = new byte[30];
            for (int i = 0; i < 8; i++) {
                // Each pair of digits becomes one byte at offsets 12 to 19, e.g.
                // "3100123456789012" gives 31 00 12 34 56 78 90 12; a number that is not 16 hex
                // digits makes substring or parseInt throw.
                issuer[12 + i] = (byte) Integer.parseInt(number.substring(2 * i, 2 * i + 2), 16);
            }
            return ok(issuer);
        } else if (apdu.startsWith("805C0002")) {
            // The low 32 bits of the balance, big-endian: 1234 fen gives 00 00 04 D2.
            return ok(new byte[]{(byte) (balance >> 24), (byte) (balance >> 16), (byte) (balance >> 8), (byte) balance});
        } else if (apdu.startsWith("80500002")) {
            // Hex characters 12 to 19 are command bytes 6 to 9, e.g. 00001388 loads 5000 fen, so a
            // card held at 1234 ends at 6234.
            loading = Long.parseLong(apdu.substring(12, 20), 16);
            return ok(new byte[16]);
        } else if (apdu.startsWith("80520000") && loading >= 0) {
            balance += loading;
            // Reset so a repeated credit adds nothing and gets 6D00.
            loading = -1;
            return ok(new byte[4]);
        }
        return new byte[]{0x6D, 0x00};
    }

    private static byte[] ok(byte[] data) {
        // copyOf pads with a zero, so the reply ends 90 00.
        byte[] reply = Arrays.copyOf(data, data.length + 2);
        reply[data.length] = (byte) 0x90;
        return reply;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two uppercase digits per byte, to match the prefixes above; for a negative byte, %X
            // prints its unsigned value.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
