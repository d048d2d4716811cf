package com.dorravo.feiba.fragment.model.bean;

public class MeRespone {
    private int icon;
    private String title;
    private String msgNum;
    private String content;
    private boolean showHeadBar;
    private boolean showLines;

    /**
     * The parameter order puts content before msgNum, the reverse of the field order, so callers
     * pass content third and msgNum fourth; both are Strings, so a swap still compiles.
     */
    public MeRespone(int icon, String title, String content, String msgNum, boolean showHeadBar, boolean showLines) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.msgNum = msgNum;
        this.showHeadBar = showHeadBar;
        this.showLines = showLines;
    }

    public int getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getMsgNum() { return msgNum; }
    public String getContent() { return content; }
    public boolean isShowHeadBar() { return showHeadBar; }
    public boolean isShowLines() { return showLines; }
}
