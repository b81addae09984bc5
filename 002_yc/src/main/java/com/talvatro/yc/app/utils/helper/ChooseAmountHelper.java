/*
 * Manages a row of preset amount TextViews plus an optional free-entry EditText, so that only one
 * source of the amount is active at a time. The Builder collects the views, amounts and two
 * multipliers, and apply wires the EditText listener before storing the multipliers. Tapping a
 * preset clears the text box and selects that view, while typing any text deselects all presets
 * and resets the stored amount. getChooseResult then reports the typed value scaled by
 * multipleAmount, or else the selected preset.
 */
package com.talvatro.yc.app.utils.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatro.yc.R;

public class ChooseAmountHelper {
    /**
     * Typed input is multiplied by this, so with the default of 100 an entry of 5 yields 500.
     */
    private static final int MULTIPLE_DEFAULT = 100;//倍数默认值
    /**
     * Typed input must be divisible by this, and the default of 1 accepts any integer.
     */
    private static final int MULTIPLE_INPUT_DEFAULT = 1;//倍数默认值
    private int amount;//真实金額
    private int multipleAmount;//倍数
    private int multipleInput;//输入框倍数
    private Context context;
    /**
     * amounts[i] is the value of tvs[i], so the two arrays must be index-aligned and the same
     * length.
     */
    private int[] amounts;
    private TextView[] tvs;
    private EditText et;

    public static class Builder{
        private Context contextB;
        private int[] amountsB;
        private int multipleAmountB = MULTIPLE_DEFAULT;//倍数默认值
        private int multipleInputB = MULTIPLE_INPUT_DEFAULT;//输入框倍数默认值

        private ChooseAmountHelper helperB;
        private TextView[] tvsB;
        private EditText etB;

        public void apply() {
            this.helperB = new ChooseAmountHelper();
            helperB.context = this.contextB;
            helperB.amounts = this.amountsB;
            helperB.tvs = this.tvsB;
            helperB.et = this.etB;

            //初始化edittext
            helperB.initEt();
            //设置乘数
            helperB.setMultipleAmount(this.multipleAmountB);
            helperB.setMultipleInput(this.multipleInputB);
        }
        /**
         * Each call runs apply and creates a new helper, which adds one more listener to the same
         * EditText.
         */
        public ChooseAmountHelper build() {
            apply();
            return this.helperB;
        }

        public Builder init(Context context) {
            this.contextB = context;
            return this;
        }

        public Builder setAmounts (int[] amounts) {
            this.amountsB = amounts;
            return this;
        }

        public Builder setMultipleAmount (int multipleAmount) {
            this.multipleAmountB = multipleAmount;
            return this;
        }

        public Builder setMultipleInput (int multipleInput) {
            this.multipleInputB = multipleInput;
            return this;
        }

        public Builder setEditText(EditText editText){
            this.etB = editText;
            return this;
        }

        public Builder setTextViews (TextView[] tvs) {
            this.tvsB = tvs;
            return this;
        }
    }

    private ChooseAmountHelper() {

    }

    private void initEt(){
        if (et != null) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only non-empty text deselects the presets, so the setText("") in
                    // doSingleChoose does not reset the amount.
                    if (!TextUtils.isEmpty(editable.toString())) {
                        setAllUnselected();
                    }
                }
            });
        }
    }

    /**
     * 设置所有button未被选中
     */
    public void setAllUnselected() {
        amount = 0;
        for (TextView tv : tvs) {
            setTvUnselected(tv);
        }
    }

    /**
     * position indexes both tvs and amounts, and an out-of-range value throws.
     */
    public void chooseAmount(int position) {
        doSingleChoose(tvs[position], position);
    }

    public interface ChooseAmountResult {
        void onNext(int amount);
        void onError(String errorMsg);
    }

    /**
     * 设置为选中
     * @param tv
     * @param position
     */
    private void doSingleChoose(TextView tv, int position) {
        if (et != null) {
            et.clearComposingText();
            et.setText("");
        }

        setTvSelected(tv, position);
    }

    private void setTvSelected(TextView tv, int position) {
        // Deselecting every view first keeps at most one preset selected, with only its amount
        // stored.
        setAllUnselected();

        tv.setSelected(true);
        tv.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        setAmount(amounts[position]);
    }

    private void setTvUnselected(TextView tv) {
        tv.setSelected(false);
        tv.setTextColor(ContextCompat.getColor(this.context, R.color.blue_500));
    }

    public void getChooseResult(ChooseAmountResult chooseResult) {
        if (chooseResult == null) {
            return;
        }
        String amountInput = "0";
        int input = 0;
        if (et != null) {
            amountInput = et.getText().toString().trim();

            if (!TextUtils.isEmpty(amountInput)) {
                try {
                    input = Integer.parseInt(amountInput);
                } catch (NumberFormatException e) {
                    chooseResult.onError("请输入正确的金额");
                    return;
                }
            }
        }


        // A non-zero typed value takes priority over any selected preset, while empty text or 0
        // falls through to the stored amount.
        if (input != 0) {
            if (input % multipleInput == 0) {
                // The product is computed as a long to catch overflow; for example, 30,000,000
                // times 100 exceeds Integer.MAX_VALUE and is reported as an error instead of
                // wrapping.
                long total = (long) input * multipleAmount;
                if (total > Integer.MAX_VALUE || total < Integer.MIN_VALUE) {
                    chooseResult.onError("请输入正确的金额");
                    return;
                }
                amount = (int) total;
                chooseResult.onNext(amount);
            } else {
                chooseResult.onError("请输入10的倍数");
            }

            return;
        }

        // amount stays 0 when nothing has been selected or when typing has deselected the presets.
        if (amount == 0) {
            chooseResult.onError("请选择金额");
        } else {
            chooseResult.onNext(amount);
        }
    }

    private void setAmount(int amount) {
        this.amount = amount;
    }

    private void setMultipleAmount(int multipleAmount) {
        this.multipleAmount = multipleAmount;
    }

    public int getMultipleAmount() {
        return this.multipleAmount;
    }

    private void setMultipleInput(int multipleInput) {
        this.multipleInput = multipleInput;
    }
}
