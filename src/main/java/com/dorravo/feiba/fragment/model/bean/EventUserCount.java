/*
 * Wraps a single count held as a String, so callers parse it before arithmetic.
 */
package com.dorravo.feiba.fragment.model.bean;

public class EventUserCount {
    private String count;

    public String getCount() { return count; }
}
