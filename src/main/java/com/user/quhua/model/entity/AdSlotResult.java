/*
 * Wraps a type code and a list of Adslot entries, with plain getters and setters and no logic.
 */
package com.user.quhua.model.entity;

import java.util.List;

public class AdSlotResult {


    private int type;
    private List<Adslot> list;

    public List<Adslot> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setList(List<Adslot> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
