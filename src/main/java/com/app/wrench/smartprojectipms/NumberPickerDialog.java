/*
 * Shows a dialog for editing one number under a digit limit: totalSize digits in all, of which
 * decimalSize may follow the point and the remaining integerpart precede it. onCreate fills the
 * EditText with the starting value and wires the arrows, the buttons and the keyboard Done action.
 * The arrows rewrite the text one step at a time, while OK and Done run the same digit checks. A
 * passing value goes to numberpickerdialogvalue as the typed text and the dialog dismisses itself;
 * a failure only shows a toast and keeps the dialog open, and Cancel calls
 * numberpickerdialogCanceled instead.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;

import java.math.BigDecimal;

public class NumberPickerDialog extends Dialog implements View.OnClickListener {

    String k = "0.02";

    EditText txt_numberpicker;
    ImageView numberpicker_arrow_up, numberpicker_arrow_down;
    Button btn_numberpicker_cancel, btn_numberpicker_ok;
    TextView numberPickerheading;
    NumberPickerDialogListener numberPickerDialogListener;
    /**
     * Integer and fraction digits of the starting text, filled in onCreate; the fraction is parsed
     * as a long, so "2.05" gives 5, and the text watcher resets it to 0 whenever the text holds no
     * point.
     */
    long intigr_val_frm_string, decimal_val_frm_string;
    double val;
    String outputVal;
    int i;
    CommonService commonService;
    /**
     * integerpart is derived in the constructor as totalSize minus decimalSize; for example,
     * totalSize 5 and decimalSize 2 allow at most three digits before the point.
     */
    int totalSize, decimalSize, integerpart;
    String fieldName, value;
    Context context;
    InputMethodManager imm;
    /**
     * onCreate calls equals on value, so it must not be null, and a non-empty value must parse as
     * a number or onCreate throws NumberFormatException.
     */
    public NumberPickerDialog(Context context, int totalSize, int decimalSize, String fieldName, String value) {
        super(context);
        this.totalSize = totalSize;
        this.decimalSize = decimalSize;
        this.integerpart = totalSize - decimalSize;
        this.fieldName = fieldName;
        this.value = value;
        this.context = context;
    }

    /**
     * The confirm paths call this listener directly; on Cancel a missing listener throws inside
     * the try, the error is logged and the dialog stays open.
     */
    public void setNumberPickerDialogListener(NumberPickerDialogListener numberPickerDialogListener) {
        this.numberPickerDialogListener = numberPickerDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_picker_new);

        try {
            // A transparent window background leaves only the layout's views painting the dialog
            // area; a failure here is only logged, so the dialog still builds.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {
            Log.d("Error", "" + e);
        }
        commonService = new CommonService();

        numberPickerheading = findViewById(R.id.numberPickerheading);
        numberPickerheading.setText(fieldName);
        txt_numberpicker = findViewById(R.id.txt_numberpicker);
        // An empty starting value is shown as "0" for whole-number fields and as "0.0", the text
        // of the double 0.0, when decimals are allowed.
        if (value.equals("")) {
            val = 0.0;
            if (decimalSize == 0) {
                txt_numberpicker.setText("0");
            } else {
                txt_numberpicker.setText("" + val);
            }
        } else {
            txt_numberpicker.setText(value);
        }
        numberpicker_arrow_up = findViewById(R.id.numberpicker_arrow_up);
        numberpicker_arrow_down = findViewById(R.id.numberpicker_arrow_down);
        btn_numberpicker_cancel = findViewById(R.id.btn_numberpicker_cancel);
        btn_numberpicker_ok = findViewById(R.id.btn_numberpicker_ok);


        numberpicker_arrow_up.setOnClickListener(this);
        numberpicker_arrow_down.setOnClickListener(this);
        btn_numberpicker_cancel.setOnClickListener(this);
        btn_numberpicker_ok.setOnClickListener(this);

        // The integer digits come from the text before the first point, and an empty prefix such
        // as ".5" counts as 0; text without a point must be a whole number that fits in a long.
        String myString = txt_numberpicker.getText().toString();
        if (myString.contains(".")) {
            i = myString.indexOf('.');
            String int_val = myString.substring(0, i);
            if (int_val.equalsIgnoreCase("")) {
                intigr_val_frm_string = 0;
            } else {
                intigr_val_frm_string = Long.parseLong(int_val);
            }
        } else {
            intigr_val_frm_string = Long.parseLong(myString);
        }

        String longvalue = txt_numberpicker.getText().toString();
        // BigDecimal.toPlainString expands exponent notation, so "1.5E+3" becomes "1500" and has
        // no fraction to read; the fraction is taken after the last point of this plain form.
        BigDecimal exponentialvalue = new BigDecimal(longvalue);
        Log.d("ffff", exponentialvalue.toPlainString());
        String val = exponentialvalue.toPlainString();
        Log.d("ddd", val);

        if (val.contains(".")) {
            Log.d("dec", val.substring(val.lastIndexOf(".") + 1));
            decimal_val_frm_string = Long.parseLong(val.substring(val.lastIndexOf(".") + 1));
        }

        // The keyboard Done action runs the same checks as the OK button, so a value can be
        // confirmed without tapping OK; only Done is handled here, and other editor actions return
        // false.
        txt_numberpicker.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Hiding the keyboard is best effort; any failure is swallowed so that
                    // validation still runs.
                    try {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);
                    } catch (Exception e) {
                    }

                    // A trailing point or an empty field is rejected with a toast before any
                    // parsing takes place.
                    if (txt_numberpicker.getText().toString().endsWith(".")) {
                        commonService.showToast(getContext().getString(R.string.Str_Enter_A_Number), context);
                    } else if (txt_numberpicker.getText().toString().equalsIgnoreCase("")) {
                        commonService.showToast(getContext().getString(R.string.Str_Enter_A_Number), context);
                    } else {

                        String myString = txt_numberpicker.getText().toString();
                        outputVal = txt_numberpicker.getText().toString();
                        Log.d("mmm", outputVal);
                        // Decimal fields accept text with or without a point; whole-number fields
                        // (decimalSize 0) take the last branch, which rejects any point.
                        if (decimalSize > 0) {
                            if (txt_numberpicker.getText().toString().contains(".")) {

                                // The integer part comes from before the first point and the
                                // fraction from after the last; an empty integer part, as in
                                // ".25", counts as 0.
                                int i = outputVal.indexOf('.');
                                String int_val = outputVal.substring(0, i);
                                long intValue;
                                if (int_val.equalsIgnoreCase("")) {
                                    intValue = 0;
                                } else {
                                    intValue = Long.parseLong(int_val);
                                }
                                Log.d("mmm 1", intValue + "");

                                String decimal_val = myString.substring(myString.lastIndexOf(".") + 1);
                                Log.d("xxx2", decimal_val + "");

                                // Digits are counted from the parsed absolute value, so a minus
                                // sign and leading zeros are ignored ("007.5" counts one integer
                                // digit). With totalSize 5 and decimalSize 2, "123.45" passes with
                                // 3 + 2 digits, while "1234.5" passes the fraction and total
                                // checks but fails because four integer digits exceed integerpart
                                // 3.
                                int integerLength = (Math.abs(intValue) + "").length();
                                int alltotaldigitscount = integerLength + decimal_val.length();
                                Boolean result = false;
                                // The checks run in order and stop at the first failure, so only
                                // one toast shows; the decimals message wins when more than one
                                // limit is broken.
                                if (decimal_val.length() > decimalSize) {
                                    commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Number_Of_Decimals_Exceed), context);
                                } else if (alltotaldigitscount > totalSize) {
                                    commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                                } else {
                                    if (integerLength > integerpart) {
                                        commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                                    } else {
                                        result = true;
                                    }
                                }
                                // Only a passing value reaches the listener, and it is passed as
                                // the exact text typed, not as a reformatted number.
                                if (result) {
                                    numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                                    dismiss();
                                }
                            } else {
                                // Without a point, the whole text must parse as a long; a lone "-"
                                // or a number outside the long range lands in the catch and shows
                                // the enter-a-number toast. For example, "-1234" with integerpart
                                // 3 counts 4 digits and is rejected.
                                Boolean result = false;
                                try {
                                    if ((Math.abs(Long.parseLong(txt_numberpicker.getText().toString())) + "").length() > integerpart) {
                                        commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                                    } else {
                                        result = true;
                                    }
                                } catch (NumberFormatException e) {
                                    commonService.showToast(getContext().getString(R.string.Str_Enter_A_Number), context);
                                }
                                if (result) {
                                    numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                                    dismiss();
                                }
                            }
                        } else {
                            // The two checks here are independent, so "12.34" with totalSize 3
                            // shows two toasts. The length check counts every character, including
                            // a leading minus, so with totalSize 3 "-12" passes and "-123" fails.
                            Boolean result = true;
                            String intValuestr = txt_numberpicker.getText().toString();
                            if (intValuestr.contains(".")) {
                                commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Number_Of_Decimals_Exceded), context);
                                result = false;
                            }
                            if (intValuestr.length() > integerpart) {
                                commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                                result = false;
                            }
                            if (result) {
                                numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                                dismiss();
                            }

                        }

                    }
                    // Done is reported as handled whether the value was accepted or rejected.
                    return true;
                }
                return false;
            }
        });

        // Only onTextChanged does any work: it zeroes decimal_val_frm_string when the text is
        // empty or has no point, and leaves it unchanged while a point is present.
        txt_numberpicker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String al = charSequence.toString();
                if (al.equalsIgnoreCase("")) {
                    decimal_val_frm_string = 0;
                } else {
                    if (al.contains(".")) {
                    } else {
                        decimal_val_frm_string = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Stores the manager in the imm field, whereas the click handlers fetch a local
     * InputMethodManager each time; failures are only printed.
     */
    private void hideKeyBoard() {
        try {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view's id to Cancel, OK and the two arrows; each case first hides
     * the soft keyboard on a best-effort basis.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_numberpicker_cancel:
                // The listener call and dismiss sit inside the try, so if either throws, the error
                // is logged and the dialog stays open.
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);
                    numberPickerDialogListener.numberpickerdialogCanceled();
                    dismiss();
                } catch (Exception e) {
                    Log.d("e", e.getMessage());
                }
                break;

            case R.id.btn_numberpicker_ok:
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);
                } catch (Exception e) {
                }

                // OK repeats the Done validation step for step; a trailing point or empty text is
                // rejected up front with the enter-a-valid-number toast.
                if (txt_numberpicker.getText().toString().endsWith(".")) {
                    commonService.showToast(context.getResources().getString(R.string.Str_Enter_A_Valid_Number), context);
                } else if (txt_numberpicker.getText().toString().equalsIgnoreCase("")) {
                    commonService.showToast(context.getResources().getString(R.string.Str_Enter_A_Valid_Number), context);
                } else {
                    String myString = txt_numberpicker.getText().toString();
                    outputVal = txt_numberpicker.getText().toString();
                    Log.d("mmm", outputVal);

                    // Same three-way split as Done: a decimal field with a point, a decimal field
                    // without one, and a whole-number field.
                    if (decimalSize > 0) {
                        if (txt_numberpicker.getText().toString().contains(".")) {

                            int i = outputVal.indexOf('.');
                            String int_val = outputVal.substring(0, i);
                            long intValue;
                            if (int_val.equalsIgnoreCase("")) {
                                intValue = 0;
                            } else {
                                intValue = Long.parseLong(int_val);
                            }
                            Log.d("mmm 1", intValue + "");

                            String decimal_val = myString.substring(myString.lastIndexOf(".") + 1);
                            Log.d("xxx2", decimal_val + "");

                            // Same counting as Done: with totalSize 4 and decimalSize 1, "-123.4"
                            // counts 3 + 1 digits and passes, because the minus sign is ignored.
                            int integerLength = (Math.abs(intValue) + "").length();
                            int alltotaldigitscount = integerLength + decimal_val.length();
                            Boolean result = false;
                            if (decimal_val.length() > decimalSize) {
                                commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Number_Of_Decimals_Exceed), context);
                            } else if (alltotaldigitscount > totalSize) {
                                commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                            } else {
                                if (integerLength > integerpart) {
                                    commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                                } else {
                                    result = true;
                                }
                            }
                            if (result) {
                                numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                                dismiss();
                            }
                        } else {
                            // A parse failure here shows the enter-a-valid-number toast, where
                            // Done shows its enter-a-number text.
                            Boolean result = false;
                            try {
                                if ((Math.abs(Long.parseLong(txt_numberpicker.getText().toString())) + "").length() > integerpart) {
                                    commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                                } else {
                                    result = true;
                                }
                            } catch (NumberFormatException e) {
                                commonService.showToast(context.getResources().getString(R.string.Str_Enter_A_Valid_Number), context);
                            }
                            if (result) {
                                numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                                dismiss();
                            }
                        }
                    } else {
                        // As with Done, the point and length checks are independent and may both
                        // show a toast; the length includes any minus sign.
                        Boolean result = true;
                        String intValuestr = txt_numberpicker.getText().toString();
                        if (intValuestr.contains(".")) {
                            commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Number_Of_Decimals_Exceed), context);
                            result = false;
                        }
                        if (intValuestr.length() > integerpart) {
                            commonService.showToast(context.getString(R.string.Str_Maximum_Allowed_Value_Exceded), context);
                            result = false;
                        }
                        if (result) {
                            numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                            dismiss();
                        }
                    }
                }
                break;

            // The up arrow adds one without checking the digit limits, which are enforced only on
            // OK or Done; empty text becomes "0" rather than "1".
            case R.id.numberpicker_arrow_up:
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (txt_numberpicker.getText().toString().equalsIgnoreCase("")) {
                    txt_numberpicker.setText(0 + "");
                } else {
                    // A non-negative value steps only its integer part; the fraction digits are
                    // copied back as text, so "2.50" becomes "3.50" with its trailing zero kept.
                    // A negative value is stepped as a whole.
                    if (txt_numberpicker.getText().toString().contains(".")) {

                        long intValue = 0;
                        // The integer part is read before the last point, and an empty prefix
                        // counts as 0, so ".5" becomes "1.5".
                        if (!(txt_numberpicker.getText().toString().substring(0, txt_numberpicker.getText().toString().lastIndexOf(".")).equalsIgnoreCase(""))) {
                            intValue = Long.parseLong(txt_numberpicker.getText().toString().substring(0, txt_numberpicker.getText().toString().lastIndexOf(".")));
                        }

                        long sum = intValue + 1;
                        // Negative text goes through BigDecimal so that crossing zero is exact:
                        // "-0.5" becomes "0.5", whereas the integer-part path would give "1.5"
                        // because "-0" parses as 0.
                        if (txt_numberpicker.getText().toString().startsWith("-")) {
                            txt_numberpicker.setText(new BigDecimal(txt_numberpicker.getText().toString()).add(BigDecimal.ONE).toPlainString());
                        } else {
                            // The text after the point is copied as is, so a trailing point
                            // survives: "5." becomes "6.".
                            txt_numberpicker.setText(sum + "." + txt_numberpicker.getText().toString().substring(txt_numberpicker.getText().toString().lastIndexOf(".") + 1, txt_numberpicker.getText().toString().length()));
                        }
                    } else {
                        // Text without a point must parse as a long, so "9" becomes "10", and
                        // non-numeric text throws NumberFormatException out of the click handler.
                        long value = Long.parseLong(txt_numberpicker.getText().toString()) + 1;
                        txt_numberpicker.setText(value + "");
                    }
                }
                break;

            // The down arrow subtracts one, likewise without limit checks; empty text becomes "0".
            case R.id.numberpicker_arrow_down:
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (txt_numberpicker.getText().toString().equalsIgnoreCase("")) {
                    txt_numberpicker.setText(0 + "");

                } else {
                    // Mirrors the up arrow: only the integer part drops by one, so "3.25" becomes
                    // "2.25"; a value between zero and one is stepped as a whole, so ".5" becomes
                    // "-0.5".
                    if (txt_numberpicker.getText().toString().contains(".")) {

                        long intValue = 0;
                        if (!(txt_numberpicker.getText().toString().substring(0, txt_numberpicker.getText().toString().lastIndexOf(".")).equalsIgnoreCase(""))) {
                            intValue = Long.parseLong(txt_numberpicker.getText().toString().substring(0, txt_numberpicker.getText().toString().lastIndexOf(".")));
                        }

                        long sum = intValue - 1;
                        // BigDecimal is used only when a non-negative value without a trailing
                        // point would drop below zero. Negative text keeps the integer-part path,
                        // so "-2.5" becomes "-3.5", and "0." becomes "-1." with its point kept.
                        if (sum < 0 && !txt_numberpicker.getText().toString().startsWith("-") && !txt_numberpicker.getText().toString().endsWith(".")) {
                            txt_numberpicker.setText(new BigDecimal(txt_numberpicker.getText().toString()).subtract(BigDecimal.ONE).toPlainString());
                        } else {
                            txt_numberpicker.setText(sum + "." + txt_numberpicker.getText().toString().substring(txt_numberpicker.getText().toString().lastIndexOf(".") + 1, txt_numberpicker.getText().toString().length()));
                        }
                    } else {
                        // The value is not clamped at zero, so "0" becomes "-1".
                        long value = Long.parseLong(txt_numberpicker.getText().toString()) - 1;
                        txt_numberpicker.setText(value + "");
                    }
                }
                break;

        }


    }
}
