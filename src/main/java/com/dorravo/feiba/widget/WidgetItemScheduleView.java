/*
 * Wraps one trip-list row: each constructor inflates the schedule item layout into this
 * LinearLayout and looks up its child views. Callers then fill the row through the init setters,
 * which write straight into those children. The public view fields also let callers reach the
 * children directly. Each setter depends on the lookups done during construction, so it works only
 * on a constructed instance whose layout contains the id it uses.
 */
package com.dorravo.feiba.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 行程列表条目
 */
public class WidgetItemScheduleView extends LinearLayout
{
	/**
	 * Used for inflation in initView, so every constructor assigns it before init runs.
	 */
	private Context			context				= null;

	// 头部view
	private View			view;
	// 头部左侧 - 标题
	private TextView		personview_title;
	// 头部右侧 - 临时备注
	private TextView weiget_remark;

	// 底部分割线
	 LinearLayout			itemview_lineslay;
	private int				linesVisable		= 0;

	private static final int	REMARK_TYPE_NONE	= 0;
	private static final int	REMARK_TYPE_TEXT	= 1;
	private static final int	REMARK_TYPE_IMAGE	= 2;

	// ================创建================
	public WidgetItemScheduleView(Context context)
	{
		super(context);
		this.context = context;
		// The one-argument constructor passes null attributes; init does not read attrs in either
		// case.
		init(context, null);
	}
	public WidgetItemScheduleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init(context, attrs);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WidgetItemScheduleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs)
	{
		// Inflation and lookups happen here, so every setter below works on the children found at
		// this point.
		initView();
		stepView();
	}

	// 赋值
	/** 初始化 起始城市 */
	public void initStarcity(String txts)
	{
		airlist_starcity.setText(txts);
	};
	/** 初始化 到达城市 */
	public void initEndcity(String txts)
	{
		airlist_endcity.setText(txts);
	}
	/** 初始化 ALL TIME */
	public void initTimeall(String txts)
	{
		airlist_timeall.setText(txts);
	}
	/** 初始化中转空格 */
	public void initStopspace(String txts)
	{
		airlist_stopspace.setText(txts);
	}
	/**
	 * Shows the stopover text when true, and otherwise uses GONE so it takes no space; a null
	 * argument fails on unboxing with NullPointerException.
	 */
	public void initStopspaceVisable(Boolean isTrue)
	{
		if(isTrue)
		{
			airlist_stopspace.setVisibility(View.VISIBLE);
		}else
		{
			airlist_stopspace.setVisibility(View.GONE);
		}
	}

	/** 初始化时间 */
	public void initTime(String txts)
	{
		// Fills the date text; initTimeHours fills a separate hours view.
		schedule_time.setText(txts);
	}
	/** 初始化时间 */
	public void initTimeHours(String txts)
	{
		schedule_time_hours.setText(txts);
	}
	/** 初始化航班号 */
	public void initFlightNumber(String txts)
	{
		airlist_flightNumber.setText(txts);
	}

	// ====================内部逻辑控制=======================
	// 动态
	public void initDynamic (String txts)
	{
		// Visibility is set before the text, so a status line hidden earlier by initIsShow comes
		// back with the new text; the two methods toggle the same view.
		tv_delay.setVisibility(View.VISIBLE);
		tv_delay.setText(txts);
	}

	public void initIsShow (){
		// GONE rather than INVISIBLE, so the row also gives up the space of the status line.
		tv_delay.setVisibility(View.GONE);
	}

	/** 初始化地址 */
	public void initAddress (String txts){
		tv_address.setText(txts);
	}

	// ===================初始化VIEW ========================
	public TextView airlist_starcity;
	public TextView airlist_stopspace;
	public TextView airlist_endcity;
	public TextView airlist_timeall;
	public LinearLayout airlist_middlell;
	public TextView schedule_time;
	public TextView schedule_time_hours;
	public TextView airlist_flightNumber;
	public ImageView airlist_timeicon;
	public TextView tv_order_details;
	public TextView tv_delay;
	public TextView tv_address;
	public LinearLayout ll_foot;
	public RelativeLayout schedule_itemlays;

	private void initView()
	{
		// Passing this as root attaches the layout's views under this LinearLayout and returns
		// this, so the findViewById calls below search the inflated children.
		view = View.inflate(context, R.layout.item_schedule_recyclerincl, this);
		tv_address = (TextView)findViewById(R.id.tv_address);
		schedule_itemlays = (RelativeLayout)findViewById(R.id.schedule_itemlays);
		//内容
		airlist_middlell = (LinearLayout)findViewById(R.id.airlist_middlell);
		airlist_starcity = (TextView)findViewById(R.id.airlist_starcity);
		airlist_endcity = (TextView)findViewById(R.id.airlist_endcity);
		airlist_timeall = (TextView)findViewById(R.id.airlist_timeall);
		//中转
		airlist_stopspace = (TextView)findViewById(R.id.airlist_stopspace);
		//时间
		schedule_time = (TextView)findViewById(R.id.schedule_time);
		schedule_time_hours = (TextView)findViewById(R.id.schedule_time_hours);
		//航班号
		airlist_flightNumber = (TextView)findViewById(R.id.airlist_flightNumber);
		airlist_timeicon = (ImageView)findViewById(R.id.airlist_timeicon);
		//订单查看详情
		tv_order_details = (TextView)findViewById(R.id.tv_order_details);
		tv_delay = (TextView)findViewById(R.id.tv_delay);
		//增加的白色的补丁
		ll_foot = (LinearLayout)findViewById(R.id.ll_foot);
	}

	private void stepView()
	{
	}
}
