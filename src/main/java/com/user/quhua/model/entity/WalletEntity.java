/*
 * Holds the wallet page: a VIP text line, a numeric VIP date and a list of purchasable packages.
 * Packages are read as sent. Only their selected flag changes, so the page can mark the one being
 * bought.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * The wallet page: the VIP line (userVipDate 0 = not VIP) and the coin and VIP packages.
 */
public class WalletEntity {
    private String userVipInfo;
    /**
     * A long, so it can hold a large time value. Zero is the only value this class gives a
     * meaning.
     */
    private long userVipDate;
    /**
     * Null when the key is missing, which leaves the page with no packages.
     */
    private List<FullXcoinsBean> fullXcoins;

    public String getUserVipInfo() {
        return userVipInfo;
    }

    public long getUserVipDate() {
        return userVipDate;
    }

    public List<FullXcoinsBean> getFullXcoins() {
        return fullXcoins;
    }

    /**
     * A package. title is the coin count for a coin package (isVip at most 1); isFirst 1 = a
     * first-purchase offer described by centerInfo; selected marks the chosen one.
     */
    public static class FullXcoinsBean {
        private int type;
        /**
         * A whole int exactly as the server sends it. No currency conversion happens in this
         * class.
         */
        private int price;
        private String title;
        private String centerInfo;
        private int isFirst;
        private int isVip;
        /**
         * Client state that is never filled from JSON, so every package starts unselected.
         */
        private boolean selected;

        public int getType() {
            return type;
        }

        public int getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getCenterInfo() {
            return centerInfo;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public int getIsVip() {
            return isVip;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
