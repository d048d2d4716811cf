/*
 * Holds the price breakdown for the order-filling page. Construction inflates the details layout
 * into this LinearLayout and looks up each price, count, express, discount and badge view. Callers
 * then push pre-formatted strings in through the init setters, which do no arithmetic. The
 * express, discount and trip-sign setters make their section visible and nothing here hides it
 * again, while initVipcode can both show and hide its badge.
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
 * 订单填写页的价格明细
 */
public class WidgetOrderWriteDetailsView extends LinearLayout
{
	private Context			context				= null;
	private View			view ;
	
	// ================创建================
	public WidgetOrderWriteDetailsView(Context context)
	{
		super(context);
		this.context = context;
		init(context, null);
	}
	public WidgetOrderWriteDetailsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init(context, attrs);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WidgetOrderWriteDetailsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs)
	{
		
		initView();
		stepView();
		
	}

	// ===================初始化VIEW ========================
	 public ImageView image_trip_sign;
	 TextView orderwrite_details_titles;
	 TextView orderwrite_details_allprize;	
	 TextView orderwrite_details_alloilprize;
	 TextView orderwrite_details_prizecount;
	 TextView orderwrite_details_prizeoilcount;
	 TextView orderwrite_details_prizeservicecount;	
	 TextView orderwrite_details_allserviceprize;
	 public RelativeLayout rl_express,rl_youhui;
	 public TextView orderwrite_details_express_price,tv_youhui_money,tv_youhui_num;
	 public ImageView image_vipcode;
	 
	private void initView()
	{
		// Attaching to this makes view equal to this, so view.findViewById searches the same
		// inflated children that a plain findViewById would.
		view = View.inflate(context, R.layout.weight_orderwrite_details, this);
		image_trip_sign=(ImageView)view.findViewById(R.id.image_trip_sign);
		orderwrite_details_titles=(TextView)view.findViewById(R.id.orderwrite_details_titles);
		orderwrite_details_allprize=(TextView)view.findViewById(R.id.orderwrite_details_allprize);
		orderwrite_details_alloilprize=(TextView)view.findViewById(R.id.orderwrite_details_alloilprize);
		orderwrite_details_prizecount=(TextView)view.findViewById(R.id.orderwrite_details_prizecount);
		orderwrite_details_prizeoilcount=(TextView)view.findViewById(R.id.orderwrite_details_prizeoilcount);
		orderwrite_details_prizeoilcount=(TextView)view.findViewById(R.id.orderwrite_details_prizeoilcount);
		orderwrite_details_allserviceprize=(TextView)view.findViewById(R.id.orderwrite_details_allserviceprize);
		orderwrite_details_prizeservicecount=( TextView)view.findViewById(R.id.orderwrite_details_prizeservicecount);
		rl_express=(RelativeLayout)view.findViewById(R.id.rl_express);
		rl_youhui=(RelativeLayout)view.findViewById(R.id.rl_youhui);
		orderwrite_details_express_price=(TextView)view.findViewById(R.id.orderwrite_details_express_price);
		tv_youhui_money=(TextView)view.findViewById(R.id.tv_youhui_money);
		tv_youhui_num=(TextView)view.findViewById(R.id.tv_youhui_num);
		image_vipcode=(ImageView)view.findViewById(R.id.image_vipcode);
	}

	private void stepView()
	{
	
	}
	
	public void initTitles (String txts){
		orderwrite_details_titles.setText(txts);
	}
	
	/**
	 * Takes a drawable resource id and sets it as the background rather than the image source, so
	 * it is scaled to the view's bounds; the sign is made visible in the same call.
	 */
	public void setImageView (int id){
		image_trip_sign.setVisibility(View.VISIBLE);
		image_trip_sign.setBackgroundResource(id);
	}
	
	public void initAllprize (String txts){
		orderwrite_details_allprize.setText(txts);
	}
	
	public void initOilAllprize (String txts){
		orderwrite_details_alloilprize.setText(txts);
	}
	
	public void initServiceAllprize (String txts){
		orderwrite_details_allserviceprize.setText(txts);
	}
	
	/**
	 * The count setters fill their own views, separate from the total-price views filled by the
	 * all-prize setters, so each line needs both calls.
	 */
	public void initPrizeCount (String txts){
		orderwrite_details_prizecount.setText(txts);
	}
	
	public void initPrizeOilCount (String txts){
		orderwrite_details_prizeoilcount.setText(txts);
	}
	
	public void initPrizeServiceCount (String txts){
		orderwrite_details_prizeservicecount.setText(txts);
	}
	
	/**
	 * Showing the express row and setting its price happen together, so callers need no separate
	 * visibility call.
	 */
	public void initExpress (String txts){
		rl_express.setVisibility(View.VISIBLE);
		orderwrite_details_express_price.setText(txts);
	}
	
	/**
	 * Reveals the discount row and fills both the amount and the count text, so both arguments
	 * should be final display strings.
	 */
	public void initDiscountMoney (String txts,String num){
		rl_youhui.setVisibility(View.VISIBLE);
		tv_youhui_money.setText(txts);
		tv_youhui_num.setText(num);
	}
	
	public void initVipcode (int flag){
		// Only 0 hides the VIP badge; any other flag, negatives included, shows it.
		if(flag ==0){
			image_vipcode.setVisibility(View.GONE);
		}else{
			image_vipcode.setVisibility(View.VISIBLE);
		}
	}
	
	
}
