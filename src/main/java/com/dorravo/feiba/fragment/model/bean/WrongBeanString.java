/*
 * Read-only code and message strings, null unless filled by deserialization.
 */
package com.dorravo.feiba.fragment.model.bean;

public class WrongBeanString {
    private String code;
    private String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }
}
