/*
 * Each public call opens its own ISO-DEP session on the tag, and connect sends the application
 * selection first. The call then runs its card commands and closes the session in a finally block,
 * even when a command fails. Every exchange goes through command, which turns a hex string into
 * bytes and throws IOException unless the reply ends in 9000, so any failed step aborts the whole
 * call. load finishes with the same private read as the public read, so both return a CardInfoPOJO
 * built the same way.
 */
package com.talvatro.yc.app.utils;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Talks to a transit card held to the phone (ISO-DEP, its e-purse application): reads its number
 * and balance, and loads a paid amount onto it.
 */
public final class NfcCardUtils {

    private NfcCardUtils() {
    }

    /** The card's number and balance (fen). */
    public static CardInfoPOJO read(Tag tag) throws IOException {
        IsoDep isoDep = connect(tag);
        try {
            return read(isoDep);
        } finally {
            isoDep.close();
        }
    }

    /** Loads the amount (fen) onto the card; the card as it is afterwards. */
    public static CardInfoPOJO load(Tag tag, int amount) throws IOException {
        IsoDep isoDep = connect(tag);
        try {
            // The amount goes in as eight uppercase hex digits; for example 1000 fen becomes
            // 000003E8.
            byte[] init = command(isoDep, "805000020B01" + String.format("%08X", amount) + "000000000001" + "10");
            // The reply data of this first step must hold at least 4 bytes before the second
            // command is sent.
            if (init.length < 4) {
                throw new IOException("initialize for load");
            }
            String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            // The second command carries the current local time as 14 digits, for example
            // 20190307140509. Only its status is checked; its data is discarded.
            command(isoDep, "805200000B" + now + "00000000" + "04");
            // The card is read again so the caller sees the balance after the load.
            return read(isoDep);
        } finally {
            isoDep.close();
        }
    }

    private static IsoDep connect(Tag tag) throws IOException {
        // A null tag and a tag without ISO-DEP both end in the same IOException.
        IsoDep isoDep = tag == null ? null : IsoDep.get(tag);
        if (isoDep == null) {
            throw new IOException("not a transit card");
        }
        isoDep.connect();
        // Sends the command naming TFTUtils.VIRTUAL_CARD_AID before any other command. read and
        // load send theirs only after this one has returned 9000.
        command(isoDep, "00A4040008" + TFTUtils.VIRTUAL_CARD_AID);
        return isoDep;
    }

    private static CardInfoPOJO read(IsoDep isoDep) throws IOException {
        byte[] issuer = command(isoDep, "00B0950000");
        byte[] balance = command(isoDep, "805C000204");
        // The issuer reply needs at least 20 bytes and the balance reply at least 4, because those
        // are the highest indexes read below.
        if (issuer.length < 20 || balance.length < 4) {
            throw new IOException("card data");
        }
        CardInfoPOJO info = new CardInfoPOJO();
        // Bytes 12 to 19 of the issuer data become the card number as 16 hex digits.
        info.setCardNum(hex(issuer, 12, 20));
        // The first four balance bytes are read as one big-endian number: 00 00 03 E8 gives
        // 000003E8, which is 1000 fen.
        info.setCardBalance((int) Long.parseLong(hex(balance, 0, 4), 16));
        return info;
    }

    /** Sends the command; its data when the card answers 9000. */
    private static byte[] command(IsoDep isoDep, String apdu) throws IOException {
        // Every two hex digits become one byte, so "805C000204" becomes the five bytes 80 5C 00 02
        // 04.
        byte[] cmd = new byte[apdu.length() / 2];
        for (int i = 0; i < cmd.length; i++) {
            cmd[i] = (byte) Integer.parseInt(apdu.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] reply = isoDep.transceive(cmd);
        int n = reply == null ? 0 : reply.length;
        // The last two bytes are the status word. A reply shorter than two bytes, or one not
        // ending in 90 00, throws with those status bytes in hex.
        if (n < 2 || reply[n - 2] != (byte) 0x90 || reply[n - 1] != 0) {
            throw new IOException("card answered " + (n < 2 ? "nothing" : hex(reply, n - 2, n)));
        }
        // The status word is stripped, so a bare 9000 gives an empty array.
        byte[] data = new byte[n - 2];
        System.arraycopy(reply, 0, data, 0, n - 2);
        return data;
    }

    /**
     * Writes two uppercase hex digits per byte, from index from up to but not including to.
     * Negative bytes print unsigned, so (byte) 0xE8 gives E8.
     */
    private static String hex(byte[] bytes, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            sb.append(String.format("%02X", bytes[i]));
        }
        return sb.toString();
    }
}
