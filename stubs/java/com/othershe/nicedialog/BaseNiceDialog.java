/* Stand-in for NiceDialog's BaseNiceDialog (library not served): the readable name of a_2, which does the work;
 * subclasses give the layout with intLayoutId() and fill it in convertView(..). */
package com.othershe.nicedialog;

public abstract class BaseNiceDialog extends a_2 {

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public int a() {
        return intLayoutId();
    }

    @Override
    public void a(d holder, a_2 dialog) {
        convertView((ViewHolder) holder, this);
    }
}
