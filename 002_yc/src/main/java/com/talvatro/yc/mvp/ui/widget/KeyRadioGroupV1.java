/*
 * Keeps one RadioButton checked among buttons at any depth inside this LinearLayout. Each added
 * direct child passes first through addView, which reconciles pre-checked buttons in its subtree.
 * It then passes through HierarchyChangeRelay, which gives id-less buttons an id and attaches the
 * shared RadioCheckedChangeListener; removal detaches it. That listener unchecks the previous
 * button and records the new id, with the updating flag muting the events these programmatic
 * changes raise. The checked id goes to the CheckedChangeCallback, and an XML checkedButton is
 * applied in onFinishInflate.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class KeyRadioGroupV1 extends LinearLayout {

    /**
     * Id of the checked button, or -1 for none. It also holds the XML checkedButton value until
     * onFinishInflate applies it.
     */
    private int checkedId = -1;
    private CheckedChangeCallback checkedCallback;
    /**
     * Set around programmatic setChecked calls so RadioCheckedChangeListener ignores the events
     * they cause.
     */
    private boolean updating = false;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private HierarchyChangeRelay hierarchyListener;

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads RadioGroup's checkedButton and orientation through the public framework attribute
        // ids, listed in ascending order. Orientation defaults to vertical.
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                new int[]{
                        android.R.attr.orientation,
                        android.R.attr.checkedButton
                },
                Resources.getSystem().getIdentifier("radioButtonStyle", "attr", "android"), 0);
        int checkedId = attributes.getResourceId(1, -1);
        if (checkedId != -1) {
            this.checkedId = checkedId;
        }
        setOrientation(attributes.getInt(0, LinearLayout.VERTICAL));
        attributes.recycle();
        initListeners();
    }

    public KeyRadioGroupV1(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    /**
     * Depth-first walk: returns the view if it is a RadioButton, otherwise every RadioButton below
     * it in child order, or an empty list.
     */
    private List<RadioButton> collectRadioButtons(View view) {
        List<RadioButton> radioButtons = new ArrayList<>();
        if (view instanceof RadioButton) {
            radioButtons.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                radioButtons.addAll(collectRadioButtons(parent.getChildAt(i)));
            }
        }
        return radioButtons;
    }

    private void initListeners() {
        checkedChangeListener = new RadioCheckedChangeListener();
        hierarchyListener = new HierarchyChangeRelay();
        // Calls super directly because this class's override only stores a pass-through listener
        // in the relay.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setChildChecked(int childId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are reached. A missing id or
        // a non-RadioButton view is skipped.
        View child = findViewById(childId);
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    private void setCheckedId(@IdRes final int id) {
        checkedId = id;
        // An id of -1 is stored but not reported to the callback.
        if (checkedCallback != null && checkedId != -1) {
            checkedCallback.onCheckedChanged2(this, checkedId);
        }
    }

    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // collect all radio buttons within hierarchy
        List<RadioButton> radioButtons = collectRadioButtons(child);
        // Runs before super.addView, so a pre-checked button is recorded before the relay assigns
        // ids or attaches listeners. If several buttons are checked, each unchecks the previous
        // one and the last one wins. Example: with checkedId 5 and a new child holding checked
        // button 9, button 5 is unchecked with events muted and the callback then gets 9.
        if (radioButtons != null && radioButtons.size() > 0) {
            for (RadioButton radioButton : radioButtons) {
                if (radioButton.isChecked()) {
                    updating = true;
                    if (checkedId != -1) {
                        setChildChecked(checkedId, false);
                    }
                    updating = false;
                    setCheckedId(radioButton.getId());
                }
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new RadioLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * @return the class name of the object represented by this info object,
     * used for accessibility
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return KeyRadioGroupV1.class.getName();
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once children exist: checks the XML button with events muted, then reports it
        // through setCheckedId.
        if (checkedId != -1) {
            updating = true;
            setChildChecked(checkedId, true);
            updating = false;
            setCheckedId(checkedId);
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeCallback callback) {
        checkedCallback = callback;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stores the caller's listener in the relay rather than replacing it, so radio wiring
        // keeps working and the caller still sees each add and remove.
        hierarchyListener.passThroughListener = listener;
    }

    private class HierarchyChangeRelay implements ViewGroup.OnHierarchyChangeListener {

        private ViewGroup.OnHierarchyChangeListener passThroughListener;

        @SuppressLint("NewApi")
        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children of this group are handled, but each one's whole subtree is
            // scanned at the moment it is added.
            if (parent == KeyRadioGroupV1.this) {
                // collect all radio buttons within hierarchy
                List<RadioButton> radioButtons = collectRadioButtons(child);
                if (radioButtons != null && radioButtons.size() > 0) {
                    for (RadioButton radioButton : radioButtons) {
                        if (radioButton.getId() == View.NO_ID) {
                            // Buttons need an id for checkedId and findViewById. API 17 and later
                            // generate one; older versions use the direct child's hashCode.
                            radioButton.setId(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                    ? View.generateViewId()
                                    : child.hashCode());
                        }
                        radioButton.setOnCheckedChangeListener(checkedChangeListener);
                    }
                }
            }

            if (passThroughListener != null) {
                passThroughListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == KeyRadioGroupV1.this) {
                // collect all radio buttons within hierarchy
                List<RadioButton> radioButtons = collectRadioButtons(child);
                if (radioButtons != null && radioButtons.size() > 0) {
                    for (RadioButton radioButton : radioButtons) {
                        radioButton.setOnCheckedChangeListener(null);
                    }
                }
            }

            if (passThroughListener != null) {
                passThroughListener.onChildViewRemoved(parent, child);
            }
        }
    }

    private class RadioCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ignores changes made under the flag. Unchecking the previous button fires that
            // button's own listener, so the flag is held across that call.
            if (updating) {
                return;
            }

            updating = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            updating = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    public static class RadioLayoutParams extends LinearLayout.LayoutParams {

        public RadioLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A missing layout_width or layout_height falls back to WRAP_CONTENT, so children may
            // omit either attribute.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    public interface CheckedChangeCallback {
        void onCheckedChanged2(KeyRadioGroupV1 radioGroup, @IdRes int checkedId);
    }
}
