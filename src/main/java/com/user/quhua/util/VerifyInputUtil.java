/*
 * Validates login and registration fields and returns the first failing rule's message in check
 * order, so a caller can show it as is and go on only when it gets null.
 */
package com.user.quhua.util;

import android.text.TextUtils;

/**
 * Input checks. Each returns the message to show, or null when the input is fine.
 */
public class VerifyInputUtil {

    public static String checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "请输入手机号";
        }
        // matches() needs the whole string to fit: 11 digits starting with 1, so both "1380000"
        // and "+8613800000001" fail.
        if (!mobile.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        return null;
    }

    public static String checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        return null;
    }

    public static String checkPassword(String password, String again) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        // After the emptiness check only equality is tested, with no length or character rule, and
        // a null again fails here.
        if (!password.equals(again)) {
            return "两次输入的密码不一致";
        }
        return null;
    }
}
