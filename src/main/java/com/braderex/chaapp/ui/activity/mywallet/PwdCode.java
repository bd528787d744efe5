/*
 * Collects a six-entry password in six boxes using the same mechanism as the phone code view, but
 * inflates pwd_code and can be reset with clear. Each change to the EditText moves its text into
 * the codes list and empties the field; a delete key press removes the newest entry. After either
 * change updateDisplay rewrites the boxes, moves the focus border to the next free box and tells
 * the listener whether the password is complete. The codes list is shared by the watcher, the key
 * listener and clear, and holds at most six entries.
 */
package com.braderex.chaapp.ui.activity.mywallet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;

import java.util.ArrayList;
import java.util.List;

public class PwdCode extends RelativeLayout {

    private TextView codeView1, codeView2, codeView3, codeView4, codeView5, codeView6;

    private EditText codeInput;

    /**
     * Typed entries, oldest first. An entry is the full field text at the time of the change, so
     * pasted text counts as one entry and one box.
     */
    private List<String> codes = new ArrayList<String>();

    //添加分割线
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private View divider5;
    private View divider6;

    private PwdCode.OnInputListener inputListener;
    private InputMethodManager inputMethodManager;
    private Context context;

    public PwdCode(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public PwdCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    /**
     * Called by both constructors. The layout is attached to this view, which lets bindViews look
     * up its children immediately.
     */
    private void setup() {
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        bindViews(LayoutInflater.from(context).inflate(R.layout.pwd_code, this));
        setupListeners();
    }

    /**
     * pwd_code must contain tv_code1 to tv_code6 as TextViews and et_code as an EditText for these
     * casts to hold.
     */
    private void bindViews(View container) {
        codeView1 = (TextView) container.findViewById(R.id.tv_code1);
        codeView2 = (TextView) container.findViewById(R.id.tv_code2);
        codeView3 = (TextView) container.findViewById(R.id.tv_code3);
        codeView4 = (TextView) container.findViewById(R.id.tv_code4);
        codeView5 = (TextView) container.findViewById(R.id.tv_code5);
        codeView6 = (TextView) container.findViewById(R.id.tv_code6);
        codeInput = (EditText) container.findViewById(R.id.et_code);

        divider1 = container.findViewById(R.id.v1);
        divider2 = container.findViewById(R.id.v2);
        divider3 = container.findViewById(R.id.v3);
        divider4 = container.findViewById(R.id.v4);
        divider5 = container.findViewById(R.id.v5);
        divider6 = container.findViewById(R.id.v6);
    }

    private void setupListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Emptying the field re-enters this method with an empty Editable, which the length
            // check skips, so no blank entry is added. Because the field is emptied first, input
            // after the sixth entry is discarded instead of staying in the field.
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                if (s.length() > 0) {
                    codeInput.setText("");
                    if (codes.size() >= 6) return;
                    codes.add(s.toString());
                    updateDisplay();
                }
            }
        });
        codeInput.setOnKeyListener(new OnKeyListener() {

            // Reacting to ACTION_DOWN only means a single press deletes one entry. With entries
            // present the event is consumed; with none it returns false and normal key handling
            // continues.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        updateDisplay();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Example: with six entries the sixth box is filled as well, and notifyListener then reports
     * onSucess.
     */
    private void updateDisplay() {
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        String code5 = "";
        String code6 = "";
        if (codes.size() >= 1) {
            code1 = codes.get(0);
        }
        if (codes.size() >= 2) {
            code2 = codes.get(1);
        }
        if (codes.size() >= 3) {
            code3 = codes.get(2);
        }
        if (codes.size() >= 4) {
            code4 = codes.get(3);
        }
        if (codes.size() >= 5) {
            code5 = codes.get(4);
        }
        if (codes.size() >= 6) {
            code6 = codes.get(5);
        }
        codeView1.setText(code1);
        codeView2.setText(code2);
        codeView3.setText(code3);
        codeView4.setText(code4);
        codeView5.setText(code5);
        codeView6.setText(code6);
        updateBackgrounds();
        notifyListener();
        invalidate();
    }

    /**
     * All boxes start with the default border (the last with default2). The box whose index equals
     * codes.size() then gets the focus border, and the box after it default3, or default4 when
     * that is the last box. Example: size 4 highlights box five and gives box six default4; a full
     * list leaves no box highlighted.
     */
    private void updateBackgrounds() {
        Drawable viewDrawable = context.getResources().getDrawable(R.drawable.border_phonecode_default);
        Drawable viewDrawable1 = context.getResources().getDrawable(R.drawable.border_phonecode_focus);
        Drawable viewDrawable2 = context.getResources().getDrawable(R.drawable.border_phonecode_default2);
        Drawable viewDrawable3 = context.getResources().getDrawable(R.drawable.border_phonecode_default3);
        Drawable viewDrawable4 = context.getResources().getDrawable(R.drawable.border_phonecode_default4);

        codeView1.setBackground(viewDrawable);
        codeView2.setBackground(viewDrawable);
        codeView3.setBackground(viewDrawable);
        codeView4.setBackground(viewDrawable);
        codeView5.setBackground(viewDrawable);
        codeView6.setBackground(viewDrawable2);

        if (codes.size() == 0) {
            codeView1.setBackground(viewDrawable1);
            codeView2.setBackground(viewDrawable3);
        }
        if (codes.size() == 1) {
            codeView2.setBackground(viewDrawable1);
            codeView3.setBackground(viewDrawable3);
        }
        if (codes.size() == 2) {
            codeView3.setBackground(viewDrawable1);
            codeView4.setBackground(viewDrawable3);
        }
        if (codes.size() == 3) {
            codeView4.setBackground(viewDrawable1);
            codeView5.setBackground(viewDrawable3);
        }
        if (codes.size() == 4) {
            codeView5.setBackground(viewDrawable1);
            codeView6.setBackground(viewDrawable4);
        }
        if (codes.size() == 5) {
            codeView6.setBackground(viewDrawable1);
        }
    }

    /**
     * No-op without a listener. Six entries report the joined string through onSucess; any other
     * count, including zero after clear, reports onInput.
     */
    private void notifyListener() {
        if (this.inputListener == null) {
            return;
        }
        if (codes.size() == 6) {
            this.inputListener.onSucess(getPhoneCode());
        } else {
            this.inputListener.onInput();
        }
    }

    public void setOnInputListener(PwdCode.OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Posts the soft keyboard request to run 200 ms later; nothing happens if either the service
     * or the field was not found.
     */
    public void showKeyboard() {
        if (inputMethodManager != null && codeInput != null) {
            codeInput.postDelayed(new Runnable() {
                public void run() {
                    inputMethodManager.showSoftInput(codeInput, 0);
                }
            }, 200);
        }
    }

    //清除已输入密码
    public void clear() {
        // Going through updateDisplay empties all boxes, puts the focus border back on box one and
        // makes the listener receive onInput.
        codes.clear();
        updateDisplay();
    }

    /**
     * Concatenates the entries in order; with no entries the result is "".
     */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String value : codes) {
            sb.append(value);
        }
        return sb.toString();
    }

    public static interface OnInputListener {
        public void onInput();

        public void onSucess(String code);
    }

}
