/*
 * Holds one room count, stored as a String and read or replaced through its getter and setter.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelRoomsNumBean {
    private String num;

    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
}
