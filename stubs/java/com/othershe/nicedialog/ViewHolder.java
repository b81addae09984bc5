/* Stand-in for NiceDialog's ViewHolder (library not served): the readable name of d, which does the work. */
package com.othershe.nicedialog;

import android.view.View;

public class ViewHolder extends d {
    public ViewHolder(View convertView) {
        super(convertView);
    }
}
