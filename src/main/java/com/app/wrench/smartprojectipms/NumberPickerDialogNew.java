/*
 * Shows a dialog for editing one numeric field: the starting value goes into an editable text box,
 * arrow images step its whole-number part up or down by one, and OK checks the typed text against
 * a total digit count and a decimal digit count before passing it to a NumberPickerDialogListener.
 * The constructor stores the sizes and starting text. onCreate builds the views and splits the
 * start text into integer and fraction fields, and a TextWatcher zeroes the fraction field
 * whenever the text loses its '.'. onClick handles both buttons and both arrows. The listener must
 * be set before OK or Cancel is tapped, since both call it directly.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;

public class NumberPickerDialogNew extends Dialog implements View.OnClickListener {

    /**
     * Receives the accepted value or the cancel event; it is assigned only through
     * setNumberPickerDialogListener, not by the constructor.
     */
    NumberPickerDialogListener numberPickerDialogListener;
    TextView numberPickerheading;
    EditText txt_numberpicker;
    Button btn_numberpicker_cancel, btn_numberpicker_ok;

    ImageView numberpicker_arrow_up, numberpicker_arrow_down;
    CommonService commonService;
    double val;
    String value, outputVal;

    String k = "0.02";

    /**
     * integerpart is derived in the constructor as totalSize minus decimalSize; for example, total
     * 5 and decimals 2 allow 3 integer digits.
     */
    int totalSize, decimalSize, integerpart;
    /**
     * Integer and fraction digits of the current text, each parsed as an int; "12.5" gives 12 and
     * 5.
     */
    int intigr_val_frm_string, decimal_val_frm_string;

    public void setNumberPickerDialogListener(NumberPickerDialogListener numberPickerDialogListener) {
        this.numberPickerDialogListener = numberPickerDialogListener;
    }

    String fieldName;
    Context context;

    public NumberPickerDialogNew(Context context, int total_size, int dec_size, String filed_Name, String filed_Value) {
        super(context);
        totalSize = total_size;
        decimalSize = dec_size;
        integerpart = total_size - decimalSize;
        fieldName = filed_Name;
        value = filed_Value;
        this.context = context;

    }
    /**
     * Position of the '.' in the initial text, found in onCreate.
     */
    int i;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_picker_new);

        try
        {
            // The transparent window background lets the layout's own background show; a failure
            // here is only logged and the dialog still opens.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        }
        catch (Exception ex)
        {
            Log.d("Error", "" +ex);
        }

        commonService = new CommonService();

        numberPickerheading = findViewById(R.id.numberPickerheading);
        numberPickerheading.setText(fieldName);

        txt_numberpicker = findViewById(R.id.txt_numberpicker);


         // The text is always written through a double, so "7" is shown as "7.0" and an empty
         // value as "0.0"; the splitting below relies on that '.' being present.
         if (value.equals("")) {
            val = 0.0;
            txt_numberpicker.setText("" + val);
        } else {
            val = Double.parseDouble(value);
            txt_numberpicker.setText("" + val);
        }


        numberpicker_arrow_up = findViewById(R.id.numberpicker_arrow_up);
        numberpicker_arrow_down = findViewById(R.id.numberpicker_arrow_down);

        btn_numberpicker_cancel = findViewById(R.id.btn_numberpicker_cancel);
        btn_numberpicker_ok = findViewById(R.id.btn_numberpicker_ok);

        numberpicker_arrow_up.setOnClickListener(this);
        numberpicker_arrow_down.setOnClickListener(this);

        btn_numberpicker_cancel.setOnClickListener(this);
        btn_numberpicker_ok.setOnClickListener(this);

        // This local val hides the double field of the same name and holds the text just written
        // to the box.
        String val = txt_numberpicker.getText().toString();
        i = val.indexOf('.');
        String tem = val.substring(0, i);
        intigr_val_frm_string = Integer.parseInt(tem);


        String val2 = txt_numberpicker.getText().toString();
        // Everything after the last '.' is the fraction, so "12.5" yields "5".
        String fraction = val2.substring(val2.lastIndexOf(".")+1);
        Log.d("dec",""+fraction);
        decimal_val_frm_string = Integer.parseInt(fraction);

        txt_numberpicker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only two cases are handled here: empty text, or text without '.', both set the
                // stored fraction to 0; text that still has a '.' leaves it unchanged.
                String mm=charSequence.toString();

                if (mm.equalsIgnoreCase(""))
                {
                    decimal_val_frm_string=0;
                }
                else if(!mm.contains("."))
                {
                    decimal_val_frm_string=0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.btn_numberpicker_cancel:
                // Tells the listener first and then closes, so the listener sees the dialog still
                // showing.
                numberPickerDialogListener.numberpickerdialogCanceled();
                dismiss();
                break;


            case R.id.btn_numberpicker_ok:
                String check = txt_numberpicker.getText().toString();
                outputVal = txt_numberpicker.getText().toString();
                Log.d("mmm", "" + outputVal);

                // With a decimal size configured, the value must contain a '.' and both sides are
                // measured separately; otherwise only the whole text length is compared with
                // totalSize.
                if (decimalSize > 0) {
                    if (txt_numberpicker.getText().toString().contains(".")) {

                        int k = outputVal.indexOf('.');
                        String inte_part = outputVal.substring(0, k);

                        // The parsed integer is only logged, but parsing still throws if the text
                        // before '.' is not an integer.
                        int m = Integer.parseInt(inte_part);
                        Log.d("mmm 1", "" + m);

                        String fraction = check.substring(check.lastIndexOf(".")+1);
                        Log.d("xxx2",""+fraction);

                        // Lengths are counted in characters, so a leading minus sign counts toward
                        // integerpart; with integerpart 3 and decimalSize 2, "123.45" passes and
                        // "1234.5" fails.
                        if(inte_part.length() <= integerpart && fraction.length() <= decimalSize){
                            numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                        }
                        else{
                            // When the dialog was opened from a TaskDetailActivity, a value that
                            // fails the length check is still passed on instead of being rejected
                            // with a toast.
                            if(context instanceof TaskDetailActivity){
                                numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                            }else {
                                commonService.showToast(context.getString(R.string.Str_Selected_Value_Does_Not_Meet_The_Required_Length_Maximum) + integerpart + context.getString(R.string.Str_And_Decimal_Length_Is) + decimalSize, context);
                            }



                        }


                    } else {  //Decimal Selected in Config But Not Present

                        // Text without '.' is treated the same way: passed on from a
                        // TaskDetailActivity, otherwise refused with a toast.
                        if(context instanceof TaskDetailActivity){
                            numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                        }else {
                            commonService.showToast(context.getString(R.string.Str_Selected_Value_Does_not_Meet_The_Required_Length_Expected_Length_IS) + decimalSize, context);
                        }


                    }
                } else {
                    //Only Integer Value
                    if (txt_numberpicker.getText().toString().length() <= totalSize) {
                        // For integer-only fields the check counts every character of the text
                        // against totalSize.
                        numberPickerDialogListener.numberpickerdialogvalue(outputVal);
                    } else {
                        commonService.showToast(context.getString(R.string.Str_Selected_Value_Does_not_Meet_The_Required_Length_Expected_Length_IS) + integerpart, context);
                    }
                }
                // The dialog closes whether the value was accepted or refused; after a refusal the
                // listener gets neither a value nor a cancel call.
                dismiss();
                break;

            case R.id.numberpicker_arrow_up:
                try {
                    // Hides the soft keyboard so a typed edit does not stay open while the arrows
                    // change the text.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                int cal_intigr = 0;
                // Empty text restarts at 0 and is not incremented.
                if (txt_numberpicker.getText().toString().equalsIgnoreCase(""))
                {
                    cal_intigr=0;
                    txt_numberpicker.setText(cal_intigr + "");
                }
                else
                {
                    if (txt_numberpicker.getText().toString().contains("."))
                    {
                        String cc=txt_numberpicker.getText().toString();
                        // Only the part before the last '.' is incremented, so "12.5" becomes "13"
                        // here; the fraction can only be added back by the check at the end of
                        // this case.
                        String wholePart=cc.substring(0,txt_numberpicker.getText().toString().lastIndexOf("."));

                        cal_intigr=Integer.parseInt(wholePart);
                        cal_intigr=cal_intigr+1;

                        txt_numberpicker.setText(""+cal_intigr);

                    }
                    else
                    {
                        int valueone=0;
                        valueone=Integer.parseInt(txt_numberpicker.getText().toString());
                        valueone=valueone+1;
                        cal_intigr=valueone;

                        txt_numberpicker.setText(valueone+"");
                    }


                }
                // Keeps the integer field in step with the text just written, so the fraction can
                // be joined to it below.
                intigr_val_frm_string=cal_intigr;

                numberpicker_arrow_down.setVisibility(View.VISIBLE);
                // A fraction of 0 is treated as no fraction, so the text stays a plain integer.
                if (decimal_val_frm_string!=0)
                txt_numberpicker.setText(intigr_val_frm_string + "." + decimal_val_frm_string);
                break;

            case R.id.numberpicker_arrow_down:

                try
                {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_numberpicker.getWindowToken(), 0);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Mirrors the up arrow with a decrement; there is no lower bound, so "0" steps to
                // "-1".
                int cal_intigr_down = 0;
                int valueone_down=0;
                if (txt_numberpicker.getText().toString().equalsIgnoreCase(""))
                {
                    cal_intigr_down=0;
                    txt_numberpicker.setText(cal_intigr_down + "");
                }
                else
                {
                    if (txt_numberpicker.getText().toString().contains("."))
                    {
                        String cc=txt_numberpicker.getText().toString();
                        // "12.5" becomes "11": the fraction is dropped before the whole part is
                        // decremented.
                        String wholePart=cc.substring(0,txt_numberpicker.getText().toString().lastIndexOf("."));
                        cal_intigr_down=Integer.parseInt(wholePart);
                        cal_intigr_down=cal_intigr_down-1;

                        txt_numberpicker.setText(""+cal_intigr_down);
                    }
                    else
                    {
                        valueone_down=Integer.parseInt(txt_numberpicker.getText().toString());
                        valueone_down=valueone_down-1;
                        cal_intigr_down=valueone_down;

                        txt_numberpicker.setText(valueone_down+"");



                    }



                }
                // As in the up case, the stored integer follows the displayed text before the
                // fraction check.
                intigr_val_frm_string=cal_intigr_down;

                // The down arrow is made visible again here, the same as in the up case.
                numberpicker_arrow_down.setVisibility(View.VISIBLE);
                if (decimal_val_frm_string!=0)
                txt_numberpicker.setText(intigr_val_frm_string + "." + decimal_val_frm_string);
                break;
            default:
                break;
        }
    }
}
