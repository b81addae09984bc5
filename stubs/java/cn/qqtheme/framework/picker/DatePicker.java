/* Stand-in for AndroidPicker's DatePicker (library not served): a dialog at the bottom of the
 * screen with a year wheel and a month wheel (mode 1, year and month) limited to a start and an end month, and
 * Cancel/OK buttons; OK tells the OnYearMonthPickListener the year ("2019") and the two-digit month ("03"). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private final LinearLayout root;
    private final TextView cancelView;
    private final TextView submitView;
    private final View topLine;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private Dialog dialog;
    private OnYearMonthPickListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    private int startYear;
    private int startMonth = 1;
    private int endYear;
    private int endMonth = 12;
    private int selectedYear;
    private int selectedMonth;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF0288CE;

    /** mode: the code only uses 1, a year wheel and a month wheel, which is what this picker shows. */
    public DatePicker(Activity activity, int mode) {
        // The mode argument is never read: every mode gives the year and month wheels here,
        // whereas the library's DatePicker shows a day wheel as well for mode 0, and month and day
        // wheels for mode 2.
        this.activity = activity;
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        startYear = thisYear - 20;
        endYear = thisYear + 20;
        selectedYear = thisYear;
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                activity.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = button("取消");
        submitView = button("确定");
        View space = new View(activity);
        topBar.addView(cancelView);
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(submitView);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        topLine = new View(activity);
        topLine.setBackgroundColor(0xFFDDDDDD);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(activity);
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        yearLabel = label("年");
        monthPicker = new NumberPicker(activity);
        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        monthLabel = label("月");
        dayLabel = label("日");
        wheels.addView(yearPicker);
        wheels.addView(yearLabel);
        wheels.addView(monthPicker);
        wheels.addView(monthLabel);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = newVal;
                updateMonthRange();
            }
        });
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = newVal;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(selectedYear),
                            String.format(Locale.US, "%02d", selectedMonth));
                }
            }
        });
    }

    private TextView button(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setTextColor(Color.BLACK);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView label(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(dp(4), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- colours

    /** Colour of the OK button (setSubmitTextColor). */
    public void a(int color) {
        submitView.setTextColor(color);
    }

    /** Colour of the line under the buttons (setTopLineColor). */
    public void b(int color) {
        topLine.setBackgroundColor(color);
    }

    /** Colour of the wheels' other values (setTextColor, normal). */
    public void c(int color) {
        textColorNormal = color;
    }

    /** Colour of the wheels' selected value and of the labels (setTextColor, focus). */
    public void d(int color) {
        textColorFocus = color;
    }

    // ---------------------------------------------------------------- range and labels

    /** The year, month and day labels shown beside the wheels (setLabel). */
    public void setLabel(String yearLabelText, String monthLabelText, String dayLabelText) {
        yearLabel.setText(yearLabelText);
        monthLabel.setText(monthLabelText);
        dayLabel.setText(dayLabelText);
    }

    /** The first year and month that can be picked (setRangeStart). */
    public void setRangeStart(int year, int month) {
        startYear = year;
        startMonth = month;
    }

    /** The last year and month that can be picked (setRangeEnd). */
    public void setRangeEnd(int year, int month) {
        endYear = year;
        endMonth = month;
    }

    /** The year and month selected when the picker opens (setSelectedItem). */
    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    // ---------------------------------------------------------------- listeners, view, showing

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Obfuscated name of getRootView(): the picker's content, laid out in the dialog's FrameLayout. */
    public View q() {
        return root;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        applyRange();
        applyColors();
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(root, root.getLayoutParams());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(d);
                    }
                }
            });
        }
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void applyRange() {
        if (endYear < startYear) {
            endYear = startYear;
        }
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        yearPicker.setValue(selectedYear);
        yearPicker.setWrapSelectorWheel(false);
        updateMonthRange();
    }

    private void updateMonthRange() {
        int min = selectedYear == startYear ? startMonth : 1;
        int max = selectedYear == endYear ? endMonth : 12;
        if (max < min) {
            max = min;
        }
        selectedMonth = Math.max(min, Math.min(max, selectedMonth));
        monthPicker.setMinValue(min);
        monthPicker.setMaxValue(max);
        monthPicker.setValue(selectedMonth);
        monthPicker.setWrapSelectorWheel(false);
    }

    private void applyColors() {
        // The normal colour set by c reaches the wheels only on API 29 and up, where
        // NumberPicker.setTextColor exists, and is dropped below that; the library's own wheel
        // view draws in it on every level.
        if (Build.VERSION.SDK_INT >= 29) {
            yearPicker.setTextColor(textColorNormal);
            monthPicker.setTextColor(textColorNormal);
        }
        // The focus colour set by d goes only to the labels here; the selected wheel value keeps
        // NumberPicker's default colour, while the library's wheel draws the selected item in it.
        yearLabel.setTextColor(textColorFocus);
        monthLabel.setTextColor(textColorFocus);
        dayLabel.setTextColor(textColorFocus);
    }
}
