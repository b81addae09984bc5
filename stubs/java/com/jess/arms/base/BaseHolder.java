/* Stand-in for MVPArms' BaseHolder (library not served): a RecyclerView.ViewHolder whose views
 * are bound with ButterKnife from the item view; the adapter (DefaultAdapter) fills it through
 * setData(item, position) and passes item clicks on. */
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnViewClickListener mOnViewClickListener;
    /** The item's position in the adapter that bound it (a wrapping adapter, as IRecyclerView's, shifts getAdapterPosition()). */
    int boundPosition = -1;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    /** Shows the item at this position. */
    public abstract void setData(T data, int position);

    /** Called when the holder is recycled; holders release what they loaded here. */
    protected void onRelease() {
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnViewClickListener != null) {
            // Reports the position set at the last bind, or getAdapterPosition() if the holder was
            // never bound. MVPArms reports the holder's own position from RecyclerView instead.
            mOnViewClickListener.onViewClick(view, boundPosition >= 0 ? boundPosition : getAdapterPosition());
        }
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
