/*
 * Immutable name and message pair, fixed at construction and read through two getters.
 */
package com.dorravo.feiba.fragment.model.bean;

public class PolicyMessageBean {
    private String name;
    private String message;

    public PolicyMessageBean(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() { return name; }
    public String getMessage() { return message; }
}
