/*
 * Describes one bank by name, English name and id, all read-only Strings that are null unless
 * written from outside.
 */
package com.dorravo.feiba.fragment.model.bean;

public class BankBean {
    private String bankName;
    private String bankEnglish;
    private String bankId;

    public String getBankName() { return bankName; }
    public String getBankEnglish() { return bankEnglish; }
    public String getBankId() { return bankId; }
}
