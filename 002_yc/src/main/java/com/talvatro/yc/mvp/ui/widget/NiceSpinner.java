/*
 * A text view that acts as a drop-down picker: it holds the entry list, an ArrayAdapter built over
 * that same list, and a ListPopupWindow made on the first tap. Taps on the view toggle the popup,
 * and a picked row goes through selectItem, which stores the position, shows the text and calls
 * both listener methods. setDataList replaces the entries and the position without calling the
 * listener. The anchor and width are read again each time the popup opens.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down picker shown as text. A tap opens the list under the anchor (this view unless
 * setShowAnchor gave another), and choosing an entry shows its text and reports its position.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> dataList = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;
    /**
     * Created by the first showDropDown that has entries, then kept for later opens.
     */
    private ListPopupWindow popupWindow;
    /**
     * Null means the spinner itself is the anchor.
     */
    private View showAnchor;
    /**
     * 0 until an entry is chosen. setDataList resets it to 0, the entry it shows.
     */
    private int currentPosition = 0;
    /**
     * Width of the drop-down in pixels; 0 means as wide as the anchor.
     */
    private int spinnerListWidth = 0;
    private OnSpinnerItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The adapter reads dataList directly. That is why setDataList clears and refills that
        // list rather than assigning a new one.
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, dataList);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the list is open closes it instead of opening it again.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showDropDown();
                }
            }
        });
    }

    /**
     * Replaces the entries and shows the first one. The listener is not called.
     */
    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // This must follow the refill so the popup rows match the new entries. A null list leaves
        // the spinner with no entries and empty text.
        listAdapter.notifyDataSetChanged();
        currentPosition = 0;
        setText(dataList.isEmpty() ? "" : dataList.get(0));
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * The drop-down opens under this view instead of under the spinner itself.
     */
    public void setShowAnchor(View anchor) {
        this.showAnchor = anchor;
    }

    public void setSpinnerListWidth(int width) {
        this.spinnerListWidth = width;
        // The width is applied at once only to a popup that already exists, and only if it is
        // positive. Otherwise it takes effect at the next showDropDown, which sets the width on
        // every open.
        if (popupWindow != null && width > 0) {
            popupWindow.setWidth(width);
        }
    }

    private void showDropDown() {
        // With no entries a tap does nothing, and no popup is created.
        if (dataList.isEmpty()) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(getContext());
            popupWindow.setAdapter(listAdapter);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Going through selectItem makes a pick in the list behave the same as a call
                    // from code. The popup closes after the listener has run.
                    selectItem(position);
                    popupWindow.dismiss();
                }
            });
        }
        View anchor = showAnchor != null ? showAnchor : this;
        popupWindow.setAnchorView(anchor);
        // An explicit width wins. Otherwise the list takes the anchor's measured width, so a 300
        // px anchor gives a 300 px list. An anchor not laid out yet (width 0) gives WRAP_CONTENT.
        popupWindow.setWidth(spinnerListWidth > 0 ? spinnerListWidth : anchor.getWidth() > 0 ? anchor.getWidth() : ListPopupWindow.WRAP_CONTENT);
        popupWindow.show();
    }

    /**
     * Shows the entry at position and tells the listener, as choosing it in the drop-down does.
     */
    public void selectItem(int position) {
        // Out-of-range positions are ignored without calling the listener. On an empty list that
        // means every position.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        currentPosition = position;
        setText(dataList.get(position));
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onSpinnerItemSelected(position);
            onItemSelectedListener.onTypeSelected(position);
        }
    }

    /**
     * Screens take the chosen position under one of two names, so both are called on each choice;
     * each screen overrides the one it uses.
     */
    public interface OnSpinnerItemSelectedListener {
        default void onSpinnerItemSelected(int position) {
        }

        default void onTypeSelected(int position) {
        }
    }
}
