package com.dorravo.feiba.utils.sqlite.bean;

public class Person {
    private int id;
    private String name;
    private String sex;
}
