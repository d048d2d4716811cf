/*
 * Builds a generic titled row with an optional right-side remark. init sets default texts, colours
 * and image and lets XML attributes override them; initView then inflates the layout, and stepView
 * applies the values to the children. The order matters, because stepView reads the fields init
 * fills and the views initView finds. remarkType chooses how the remark is shown, and linesVisable
 * chooses whether the bottom divider appears.
 */
package com.dorravo.feiba.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 公共的 TEXT ITEM 类
 */
public class WidgetItemView extends LinearLayout
{
	private Context			context				= null;

	// 头部view
	private View			view;
	// 头部左侧 - 标题
	public TextView		weiget_title;
	private String			title;
	private int				titleColor;

	private String			remarkText;
	// 头部右侧 - 临时备注
	private TextView		personview_righttitle;
	private int				remarkTextColor;


	// 头部右侧 - 临时图片
	private MyImageView		weiget_avatar;
	private Drawable		remarkImage;
	
	// 底部分割线
	 LinearLayout			itemview_lineslay;
	private int				linesVisable		= 0;

	private int				remarkType			= REMARK_TYPE_TEXT;
	private static final int	REMARK_TYPE_NONE	= 0;
	private static final int	REMARK_TYPE_TEXT	= 1;
	private static final int	REMARK_TYPE_IMAGE	= 2;

	// ================创建================
	public WidgetItemView(Context context)
	{
		super(context);
		this.context = context;
		init(context, null);
	}
	public WidgetItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init(context, attrs);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WidgetItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init(context, attrs);
	}
	public void init(Context context, AttributeSet attrs)
	{
		title = "昵称";
		remarkText = "薯片半价";
		remarkImage = getResources().getDrawable(R.drawable.ease_default_avatar);

		titleColor = getResources().getColor(R.color.train_list_black);
		remarkTextColor = getResources().getColor(R.color.base_remark_color);

		// Resets the remark mode to none, and the attribute branch below does not change it, so
		// stepView takes the NONE branch and hides the remark text.
		remarkType = REMARK_TYPE_NONE;

		if(attrs != null)
		{
			// Values are read by position in the WidgetItemView styleable. Title, remark text and
			// image have no fallback here, so an attribute absent from XML replaces the default
			// with null. The colours and the divider flag keep their defaults.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WidgetItemView);
			title = a.getString(5);
			remarkText = a.getString(4);
			remarkImage = a.getDrawable(3);
			titleColor = a.getColor(0, titleColor);
			remarkTextColor = a.getColor(1, remarkTextColor);
			linesVisable = a.getInteger(7, linesVisable);

		}
		initView();
		stepView();
	}

	// ===================初始化VIEW ========================

	private void initView()
	{
		view = View.inflate(context, R.layout.weiget_item_view, this);
		weiget_title = (TextView)findViewById(R.id.weiget_title);
		personview_righttitle = (TextView)findViewById(R.id.weiget_remark);
		weiget_avatar = (MyImageView)findViewById(R.id.weiget_avatar);
		itemview_lineslay = (LinearLayout)findViewById(R.id.itemview_lineslay);

	}

	private void stepView()
	{
		weiget_title.setTextColor(titleColor);
		personview_righttitle.setTextColor(remarkTextColor);
		// view is this item itself, since inflate attached the layout to this root, so the
		// pressed-state selector becomes the whole row's background.
		view.setBackgroundResource(R.drawable.select_listviewpress);

		weiget_title.setText(title);

		// Zero, the default, hides the divider; any other value, such as 1 from XML, shows it.
		if(linesVisable == 0)
		{
			itemview_lineslay.setVisibility(View.GONE);
		}else
		{
			itemview_lineslay.setVisibility(View.VISIBLE);
		}

		switch(remarkType)
		{
			case REMARK_TYPE_NONE:
				personview_righttitle.setVisibility(View.GONE);
				break;
			case REMARK_TYPE_TEXT:
				personview_righttitle.setText(remarkText);
				break;
			case REMARK_TYPE_IMAGE:
				personview_righttitle.setVisibility(View.GONE);
				weiget_avatar.setVisibility(View.VISIBLE);
				weiget_avatar.setImageDrawable(remarkImage);
				break;
		}
	}
}
