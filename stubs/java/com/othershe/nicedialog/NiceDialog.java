/* Stand-in for NiceDialog's NiceDialog (library not served): a dialog built in code from a layout
 * id (setLayoutId(int)) and an optional ViewConvertListener that fills in its views. */
package com.othershe.nicedialog;

public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    /** A new dialog. */
    public static NiceDialog init() {
        return new NiceDialog();
    }

    /** Sets the layout to show. */
    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Sets the listener that fills in the layout's views. */
    public NiceDialog setConvertListener(ViewConvertListener listener) {
        this.convertListener = listener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
