/*
 * Request body holding only a name, which can be set but is never read back here.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ScoreCardPostBean {
    private String name;

    public void setName(String name) { this.name = name; }
}
