/*
 * Data holder for one ad slot: a slot type id, an isShelf value, a slot name, a partner id and a
 * type, each with a getter and setter. The fields carry no @SerializedName, so any Gson mapping
 * matches JSON keys against these field names under the configured naming policy.
 */
package com.user.quhua.model.entity;

public class Adslot {

    private int adslotTypeId;
    private int isShelf;
    private String adSlotName;
    private String partnerId;
    private int type;

    public String getAdSlotName() {
        return adSlotName;
    }

    public int getAdslotTypeId() {
        return adslotTypeId;
    }

    public int getIsShelf() {
        return isShelf;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public int getType() {
        return type;
    }

    public void setAdSlotName(String adSlotName) {
        this.adSlotName = adSlotName;
    }

    public void setAdslotTypeId(int adslotTypeId) {
        this.adslotTypeId = adslotTypeId;
    }

    public void setIsShelf(int isShelf) {
        this.isShelf = isShelf;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
