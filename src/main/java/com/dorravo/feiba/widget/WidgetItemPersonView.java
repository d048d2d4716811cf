/*
 * A row view with a title on the left and a remark text on the right. It fills both texts, their
 * colours, the background colour and a divider's visibility from built-in defaults that XML
 * attributes can replace. init sets the defaults, then reads attributes if present, then runs
 * initView and stepView in that order, because stepView needs the views that initView looks up.
 * After construction, only initSettext changes what is shown, and only for the remark text.
 */
package com.dorravo.feiba.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class WidgetItemPersonView extends LinearLayout {
    private int remarkType=1;
    private static final int REMARK_TYPE_NONE = 0, REMARK_TYPE_TEXT = 1, REMARK_TYPE_IMAGE = 2;
    private TextView personview_title, weiget_remark;
    private Drawable remarkImage;
    private String title, remarkText;
    private int titleColor,remarkTextColor, backgroundColor;
    /**
     * 0 hides the line layout and any other value shows it; with no XML override it stays 0.
     */
    private int linesVisable=0;
    private Context context;
    private View view;
    LinearLayout itemview_lineslay;

    public WidgetItemPersonView(Context context) {
        super(context);
        this.context = context;
        this.init(context, null);
    }

    public WidgetItemPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context, attrs);
    }

    @TargetApi(11)
    public WidgetItemPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init(context, attrs);
    }

    /**
     * The hard-coded strings and resource colours are defaults used when there are no attributes
     * at all.
     */
    private void init(Context context, AttributeSet attrs) {
        this.title = "昵称";
        this.remarkText = "薯片半价";
        this.remarkImage = this.getResources().getDrawable(R.drawable.ease_default_avatar);
        this.titleColor = this.getResources().getColor(R.color.base_text_color);
        this.remarkTextColor = this.getResources().getColor(R.color.base_remark_color);
        this.backgroundColor = this.getResources().getColor(R.color.white);
        this.remarkType=REMARK_TYPE_NONE;

        // Colours and the integer fall back to the defaults when absent, but getString and
        // getDrawable return null for a missing attribute, so with attrs present an unset title
        // leaves an empty TextView.
        if (attrs != null) {
            // The numeric arguments are positions in the R.styleable.WidgetItemView array;
            // position 6 is not read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WidgetItemView);
            this.title = a.getString(5);
            this.remarkText = a.getString(4);
            this.remarkImage = a.getDrawable(3);
            this.titleColor = a.getColor(0, titleColor);
            this.remarkTextColor = a.getColor(1, remarkTextColor);
            this.backgroundColor = a.getColor(2, backgroundColor);
            this.linesVisable=a.getInteger(7, linesVisable);

        }
        this.initView();
        this.stepView();
    }

    private void initView() {
        view = inflate(context, R.layout.weiget_personitem_view, this);
        personview_title = (TextView) this.findViewById(R.id.personview_title);
        weiget_remark = (TextView) this.findViewById(R.id.personview_righttitle);
        itemview_lineslay=(LinearLayout)this.findViewById(R.id.personview_lineslay);
    }
    /**
     * Replaces the remark text that stepView set from remarkText; the field itself is not updated.
     */
    public void initSettext(String inittxts){
        weiget_remark.setText(inittxts);
    }

    private void stepView() {
        personview_title.setTextColor(titleColor);
        weiget_remark.setTextColor(remarkTextColor);
        // view is this widget, because inflate with a root returns the root, so the colour fills
        // the whole row.
        view.setBackgroundColor(backgroundColor);
        personview_title.setText(title);
        weiget_remark.setText(remarkText);

        // For example, linesVisable 1 or -1 makes the line layout visible; only 0 hides it.
        if(linesVisable==0){
            itemview_lineslay.setVisibility(GONE);

        }else{
            itemview_lineslay.setVisibility(VISIBLE);
        }
    }
}
