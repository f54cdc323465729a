/*
 * Makes three login fields number-only inputs with length caps: 11 characters for the two phone
 * fields and 6 for the code field.
 */
package com.user.quhua.util;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * The login fields: two phone number fields and a verify code field take digits only.
 */
public class EditTextHelper {
    private static final int MOBILE_LENGTH = 11;
    private static final int CODE_LENGTH = 6;

    public static void setup(EditText account, EditText verifyAccount, EditText verifyCode) {
        digits(account, MOBILE_LENGTH);
        digits(verifyAccount, MOBILE_LENGTH);
        digits(verifyCode, CODE_LENGTH);
    }

    private static void digits(EditText editText, int maxLength) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters already on the field, including a length limit set in
        // the layout.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
