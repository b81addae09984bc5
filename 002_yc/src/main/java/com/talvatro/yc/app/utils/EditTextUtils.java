/*
 * Formats a phone number as it is typed into 3-4-4 groups separated by spaces and writes the new
 * text back into the EditText when it changes.
 */
package com.talvatro.yc.app.utils;

import android.widget.EditText;

public class EditTextUtils {
    /**
     * Branches on the digit count after spaces are removed. At 4 digits it inserts a space after
     * the third ("1380" → "138 0"). At 8 it inserts spaces after the third and seventh ("13800138"
     * → "138 0013 8"). At 11 it regroups fully. Any other count, or text of 13 characters or more,
     * comes back unchanged.
     */
    public static String addSpaceingForPhoneNumber(String phoneNumber, final EditText editText) {
        String temp = phoneNumber.replace(" ", "");
        // 生成后手机号的长度为13
        if (phoneNumber.length() >= 13) {
            return phoneNumber;
        }
        switch (temp.length()) {
            case 4:
                // Returns early when the space is already in place, so setText is not called
                // again.
                if (" ".equals(phoneNumber.substring(3, 4))) {
                    return phoneNumber;
                }
                phoneNumber = new StringBuilder().append(temp.substring(0, 3)).append(" ").append(temp.substring(3)).toString();
                editText.setText(phoneNumber);
                break;
            case 8:
                if (phoneNumber.length() > 8 && " ".equals(phoneNumber.substring(8, 9))) {
                    return phoneNumber;
                }
                phoneNumber = new StringBuilder().append(temp.substring(0, 3)).append(" ").append(temp.substring(3, 7)).append(" ").append(temp.substring(7)).toString();
                editText.setText(phoneNumber);
                break;
            case 11:
                phoneNumber = new StringBuilder().append(temp.substring(0, 3)).append(" ").append(temp.substring(3, 7)).append(" ").append(temp.substring(7)).toString();
                editText.setText(phoneNumber);
                break;
        }
        return phoneNumber;
    }
}
