/*
 * A name and url pair; both are set only in the constructor and are read back through getters.
 */
package com.dorravo.feiba.fragment.model.bean;

public class InputTestBean {
    private String name;
    private String url;

    public InputTestBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() { return name; }
    public String getUrl() { return url; }
}
