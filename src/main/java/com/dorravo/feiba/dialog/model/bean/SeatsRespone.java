/*
 * Holder for a list of named entries. The list can only be set; each DataBean's name is fixed when
 * it is constructed and can be read back.
 */
package com.dorravo.feiba.dialog.model.bean;

import java.util.List;

public class SeatsRespone {
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;

        public DataBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
