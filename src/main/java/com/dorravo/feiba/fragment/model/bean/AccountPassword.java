/*
 * Holds an account name and a password; the account can be read back, while the password has a
 * setter but no getter.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AccountPassword {
    private String account;
    private String password;

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public void setPassword(String password) { this.password = password; }
}
