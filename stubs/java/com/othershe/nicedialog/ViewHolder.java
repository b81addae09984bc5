/* Stand-in for NiceDialog's ViewHolder (library not served): holds a dialog's inflated view. */
package com.othershe.nicedialog;

import android.view.View;

public class ViewHolder {

    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /** The dialog's inflated layout. */
    public View getConvertView() {
        return convertView;
    }
}
