/*
 * Shows a six-slot masked PIN entry panel above a digit keypad, reports the six digits once the
 * last slot fills, and lets callers reach the panel's head image, amount, cancel and
 * forget-password views. The constructor inflates one layout, takes the keypad's GridView, and
 * gives it this view's own key list and adapter. Grid taps are routed through passwordIndex, the
 * index of the last filled slot. Each typed digit is stored as hidden text in a TextView while a
 * matching ImageView is shown in its place, so setOnFinishInput can rebuild the PIN from the text
 * views.
 */
package com.talvatro.yc.mvp.ui.widget.enterpassword;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatro.yc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PasswordView extends RelativeLayout {

    private TextView[] tvPasswords;
    private ImageView[] imgPasswords;
    private TextView tvForgetPwd;
    private VirtualKeyboardView keyboardView;
    private ImageView imgCancel, ivHead;
    private TextView tvAmount, tvPaymentMethod;

    private GridView gridView;
    /**
     * Twelve key labels in grid order, which the click handler reads back by position: 1 to 9 at
     * positions 0 to 8, a blank at 9, 0 at 10 and a blank at 11.
     */
    private ArrayList<Map<String, String>> keyboardValues;
    /**
     * Ranges from -1 (no digit entered) to 5 (all six slots filled).
     */
    private int passwordIndex = -1;

    Context context;

    public VirtualKeyboardView getVirtualKeyboardView() {
        return keyboardView;
    }

    public PasswordView(Context context) {
        this(context, null);
    }


    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View view = View.inflate(context, R.layout.layout_popup_bottom, null);
        keyboardView = (VirtualKeyboardView) view.findViewById(R.id.virtualKeyboardView);
        imgCancel = (ImageView) view.findViewById(R.id.img_cancel);

        // The grid belongs to keyboardView; the adapter set in initKeyboardListener replaces the
        // one keyboardView installed, so this view's labels are shown instead.
        gridView = keyboardView.getGridView();
        tvAmount = (TextView) view.findViewById(R.id.textAmount);
        ivHead = view.findViewById(R.id.imgUserHead);
        tvForgetPwd = view.findViewById(R.id.tv_forgetPwd);
        tvPaymentMethod = view.findViewById(R.id.payment_method_txt);
        // initKeyboardData has to run before initKeyboardListener, which hands keyboardValues to
        // the adapter.
        initKeyboardData();
        initPasswordViews(view);
        initKeyboardListener();

        addView(view);
    }


    private void initPasswordViews(View view) {
        // The slot count of 6 is repeated in the click bounds, in clearPassword and in
        // setOnFinishInput.
        tvPasswords = new TextView[6];
        imgPasswords = new ImageView[6];
        tvPasswords[0] = (TextView) view.findViewById(R.id.tv_pass1);
        tvPasswords[1] = (TextView) view.findViewById(R.id.tv_pass2);
        tvPasswords[2] = (TextView) view.findViewById(R.id.tv_pass3);
        tvPasswords[3] = (TextView) view.findViewById(R.id.tv_pass4);
        tvPasswords[4] = (TextView) view.findViewById(R.id.tv_pass5);
        tvPasswords[5] = (TextView) view.findViewById(R.id.tv_pass6);


        imgPasswords[0] = (ImageView) view.findViewById(R.id.img_pass1);
        imgPasswords[1] = (ImageView) view.findViewById(R.id.img_pass2);
        imgPasswords[2] = (ImageView) view.findViewById(R.id.img_pass3);
        imgPasswords[3] = (ImageView) view.findViewById(R.id.img_pass4);
        imgPasswords[4] = (ImageView) view.findViewById(R.id.img_pass5);
        imgPasswords[5] = (ImageView) view.findViewById(R.id.img_pass6);
    }


    private void initKeyboardData() {
        keyboardValues = new ArrayList<Map<String, String>>();
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", "" + i);
            } else if (i == 10) {
                // Unlike VirtualKeyboardView's own list, this key is blank, so the keypad shows no
                // decimal point for PIN entry.
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", "" + 0);
            } else if (i == 12) {
                map.put("name", "");
            }
            keyboardValues.add(map);
        }
    }

    private void initKeyboardListener() {
        KeyboardAdapter adapter = new KeyboardAdapter(context, keyboardValues);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions 9 and 11 never enter a digit, and position 11 acts as backspace.
                // Example: typing 1 and then 2 moves passwordIndex from -1 to 0 to 1 and fills
                // slots 0 and 1; a seventh digit is ignored because passwordIndex is already 5.
                if (position < 11 && position != 9) {
                    if (passwordIndex >= -1 && passwordIndex < 5) { // 判断是输入位数
                        passwordIndex++;
                        tvPasswords[passwordIndex].setText(keyboardValues.get(position)
                                .get("name"));
                        // Hides the digit's text and shows the mask image in the same slot.
                        tvPasswords[passwordIndex].setVisibility(View.INVISIBLE);
                        imgPasswords[passwordIndex].setVisibility(View.VISIBLE);
                    }
                } else if (position == 11) { // 点击退格键
                    // True whenever at least one slot is filled. Continuing the example, backspace
                    // clears slot 1, shows its empty text view again and leaves passwordIndex at
                    // 0.
                    if (passwordIndex - 1 >= -1) {
                        tvPasswords[passwordIndex].setText("");
                        tvPasswords[passwordIndex].setVisibility(View.VISIBLE);
                        imgPasswords[passwordIndex].setVisibility(View.INVISIBLE);
                        passwordIndex--;
                    }
                }
            }
        });
    }

    /**
     * Resets the texts, the mask images and passwordIndex without firing the finish listener,
     * because emptying slot 5 leaves its text length at 0; the text views keep whatever visibility
     * they had.
     */
    public void clearPassword() {
        for (TextView tvPassword : tvPasswords) {
            tvPassword.setText("");
        }
        for (ImageView imgPassword : imgPasswords) {
            imgPassword.setVisibility(View.INVISIBLE);
        }
        passwordIndex = -1;
    }

    /**
     * With visibility false the label is set to GONE; with true only its text is set and its
     * visibility is left as it is.
     */
    public void setPaymentMethod(boolean visibility, String method) {
        if (!visibility) {
            tvPaymentMethod.setVisibility(GONE);
        } else {
            tvPaymentMethod.setText(method);
        }
    }

    public ImageView getImgCancel() {
        return imgCancel;
    }

    public ImageView getIvHead() {
        return ivHead;
    }

    public TextView getTvAmount() {
        return tvAmount;
    }

    public TextView getTvForgetPwd() {
        return tvForgetPwd;
    }

    /**
     * Sets both the clickable and enabled state of the keypad grid to the same value.
     */
    public void setInputAble(boolean inputAble) {
        gridView.setClickable(inputAble);
        gridView.setEnabled(inputAble);
    }

    /**
     * Each call adds another watcher to the sixth slot, so repeated calls give repeated callbacks;
     * listener must be non-null.
     */
    public void setOnFinishInput(final PasswordInputListener listener) {

        tvPasswords[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Slot 5 reaches length 1 only as the sixth digit is typed; all six slot texts are
                // then joined in order, for example "123456".
                if (s.toString().length() == 1) {
                    String strPass = "";
                    for (int i = 0; i < 6; i++) {
                        strPass += tvPasswords[i].getText().toString().trim();
                    }
                    listener.inputFinish(strPass);
                }
            }
        });

    }
}
