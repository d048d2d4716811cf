/*
 * Holder for a list of type and id pairs that each DataBean keeps unchanged from its constructor.
 */
package com.dorravo.feiba.dialog.model.bean;

import java.util.List;

public class AddPersonPopResponse {
    /**
     * The list has only a setter; code outside this class can read each DataBean but not the list
     * itself.
     */
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String type;
        private String id;

        public DataBean(String type, String id) {
            this.type = type;
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }
    }
}
