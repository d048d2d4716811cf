package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class MessageRespone {
    private List<DataBean> data;

    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private boolean system;
        private String title;
        private String content;
        private String time;
        private String image;

        /**
         * The four Strings follow system in the order title, content, time, image, and swapping
         * them does not break compilation.
         */
        public DataBean(boolean system, String title, String content, String time, String image) {
            this.system = system;
            this.title = title;
            this.content = content;
            this.time = time;
            this.image = image;
        }
    }
}
