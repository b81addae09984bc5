/* Stand-in for NiceDialog's ViewHolder, obfuscated name (library not served): holds a dialog's inflated view. */
package com.othershe.nicedialog;

import android.view.View;

public class d {

    private final View convertView;

    public d(View convertView) {
        this.convertView = convertView;
    }

    /** The dialog's inflated layout. */
    public View getConvertView() {
        return convertView;
    }

    /** Obfuscated name of getConvertView. */
    public View a() {
        return convertView;
    }
}
