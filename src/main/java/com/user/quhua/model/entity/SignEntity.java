/*
 * Read-only check-in state: a count of days signed in a row and a flag for today.
 */
package com.user.quhua.model.entity;

/**
 * The check-in state: days signed in a row, and isSign 1 = signed today.
 */
public class SignEntity {
    private int days;
    private int isSign;

    public int getDays() {
        return days;
    }

    public int getIsSign() {
        return isSign;
    }
}
