/*
 * Read-only holder for the gold a reward video returned. The class name is spelled Entuty in the
 * source.
 */
package com.user.quhua.model.entity;

/**
 * The coins a watched reward video brought.
 */
public class SignVideoEntuty {
    private int gold;

    public int getGold() {
        return gold;
    }
}
