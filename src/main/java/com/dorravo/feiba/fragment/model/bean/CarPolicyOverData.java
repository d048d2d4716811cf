/*
 * Holds one policy item type as a read-only String and implements Serializable.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;

public class CarPolicyOverData implements Serializable {
    private String itemType;

    public String getItemType() { return itemType; }
}
