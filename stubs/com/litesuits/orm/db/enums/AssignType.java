// Stand-in for LiteOrm (com.litesuits.orm): how a primary key gets its value.
package com.litesuits.orm.db.enums;

/**
 * Only BY_MYSELF exists in this stub; LiteOrm also has AUTO_INCREMENT.
 */
public enum AssignType {
    /** The app sets the key before saving. */
    BY_MYSELF
}
