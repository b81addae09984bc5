/* Stand-in for NiceDialog's ViewConvertListener (library not served): fills in the views of a dialog built with NiceDialog. */
package com.othershe.nicedialog;

public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
