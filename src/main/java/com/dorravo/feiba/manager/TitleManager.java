/*
 * Binds the views of a shared title bar found under a given root view and offers setters that
 * switch it between layouts: a plain title, search boxes, an employee tab strip, a hotel search
 * row, and a route header with start city, end city and spot text. Most setters return this so
 * calls can be chained, and each one toggles only the views it names, so panes from earlier calls
 * can stay visible; setTitleName hides most panes and belongs first when combining. The back
 * button and service-phone icon start out routed to this class's onClick, which finishes the
 * foreground activity with the transition chosen by animType or opens the dialer; the setFinish
 * overloads that take a listener replace the back routing.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class TitleManager implements View.OnClickListener {
	public RelativeLayout rootLayout;
	private TextView bt_ok;
	private ImageButton tb_dian;
	private TextView tv_title;
	private ImageButton iv_return;
	// 点击返回关闭页面时使用的动画类型
	public static final int FINISH_PLAN = 1;
	public static final int FINISH_HIDE = 2;
	public static final int FINISH_WX = 3;
	/**
	 * Read only by onClick for the back button; a value other than the three constants finishes
	 * with no transition override.
	 */
	int animType = TitleManager.FINISH_PLAN;
	public int isSetFinish = 0; // 0 时点击返回关闭当前页面
	public RelativeLayout rl_search;
	public EditText edit_input;
	private LinearLayout ll_employees;
	public TabLayout tab_employees;
	public RelativeLayout rl_search_hotel;
	public ImageView tv_amap;
	public TextView tv_input_hotel;
	public RelativeLayout title_airlistlayout;
	public TextView tv_hotel_list_live;
	public TextView tv_hotel_list_leave;
	LinearLayout title_lineslay;
	TextView title_startcity, title_endcity, title_cityspot;
	public ImageView title_cityicon;
	public ImageView image_delete;
	public ImageView image_internation_ticket;
	public ImageView image_service_phone;//客服

	TextView title_layout_gary;
	private View view;

	/**
	 * Every child is looked up by id under the passed view, and the last three views used here
	 * must exist or construction throws. The route header starts hidden, and back and phone clicks
	 * go to onClick below until a setFinish overload with a listener replaces the back handler.
	 */
	public TitleManager(View view) {
		this.view = view;
		rootLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
		bt_ok = (TextView) view.findViewById(R.id.bt_ok);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		iv_return = (ImageButton) view.findViewById(R.id.iv_return);
		rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
		edit_input = (EditText) view.findViewById(R.id.edit_input);
		ll_employees = (LinearLayout) view.findViewById(R.id.ll_employees);
		tab_employees = (TabLayout) view.findViewById(R.id.tab_employees);
		rl_search_hotel = (RelativeLayout) view.findViewById(R.id.rl_search_hotel);
		tv_amap = (ImageView) view.findViewById(R.id.tv_amap);
		tv_input_hotel = (TextView) view.findViewById(R.id.tv_input_hotel);
		title_airlistlayout = (RelativeLayout) view.findViewById(R.id.title_airlistlayout);
		tv_hotel_list_live = (TextView) view.findViewById(R.id.tv_hotel_list_live);
		tv_hotel_list_leave = (TextView) view.findViewById(R.id.tv_hotel_list_leave);
		title_startcity = (TextView) view.findViewById(R.id.title_startcity);
		title_endcity = (TextView) view.findViewById(R.id.title_endcity);
		title_cityspot = (TextView) view.findViewById(R.id.title_cityspot);
		title_layout_gary = (TextView) view.findViewById(R.id.title_layout_gary);
		image_internation_ticket = (ImageView) view.findViewById(R.id.image_internation_ticket);
		title_cityicon = (ImageView) view.findViewById(R.id.title_cityicon);
		image_delete = (ImageView) view.findViewById(R.id.image_delete);
		image_service_phone = (ImageView) view.findViewById(R.id.image_service_phone);
		title_airlistlayout.setVisibility(View.GONE);
		iv_return.setOnClickListener(this);
		image_service_phone.setOnClickListener(this);
	}


	/**
	 * Only shows the button and sets its click handler; its text comes from setRightTxt or the
	 * layout.
	 */
	public void setOk(View.OnClickListener listener) {
		bt_ok.setVisibility(View.VISIBLE);
		bt_ok.setOnClickListener(listener);
	}

	/**
	 * Null or empty text hides the right button, so setRightTxt("") hides it and setRightTxt("OK")
	 * shows OK.
	 */
	public void setRightTxt(String text){
		if(TextUtils.isEmpty(text)){
			bt_ok.setVisibility(View.GONE);
		}else {
			bt_ok.setVisibility(View.VISIBLE);
			bt_ok.setText(text);
		}
	}

	public void setImageToTicket(int id) {
		image_internation_ticket.setVisibility(View.VISIBLE);
		image_internation_ticket.setImageResource(id);
	}

	public void setOrderDelete(int id) {
		image_delete.setVisibility(View.VISIBLE);
		image_delete.setImageResource(id);
	}

	public void setImageToTicketGone() {
		image_internation_ticket.setVisibility(View.GONE);
	}

	public void setImageDeleteGone() {
		image_delete.setVisibility(View.GONE);
	}

	/**
	 * Only sets the click handler; the icon stays hidden until setOrderDelete shows it.
	 */
	public void setImageDelateClick(View.OnClickListener listener) {
		image_delete.setOnClickListener(listener);
	}

	/**
	 * Same rule as setRightTxt: null or empty hides the spot text, anything else shows it.
	 */
	public void setSpotTxt(String text){
		if(TextUtils.isEmpty(text)){
			title_cityspot.setVisibility(View.GONE);
		}else {
			title_cityspot.setVisibility(View.VISIBLE);
			title_cityspot.setText(text);
		}
	}

	public void setRightImg(int id) {
	}

	public void setRightImg(int id, View.OnClickListener listener) {
	}
	/**
	 * Keeps this class as the back button's listener, so the new animType applies on the next back
	 * click.
	 */
	public void setFinish(int animType) {
		this.animType = animType;
		iv_return.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the back button with whatever animType and listener are already current.
	 */
	public void setFinish() {
		iv_return.setVisibility(View.VISIBLE);
	}

	public void setFinish(View.OnClickListener listener) {
		// This cancels every queued and running request on the shared client's dispatcher when the
		// button is clicked, before the listener runs.
		final View.OnClickListener target = listener;
		iv_return.setVisibility(View.VISIBLE);
		// A null listener clears the handler, so neither the cancel nor this class's default
		// finish runs on click.
		iv_return.setOnClickListener(target == null ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseModle.client.dispatcher().cancelAll();
				target.onClick(v);
			}
		});
	}

	/**
	 * INVISIBLE rather than GONE, so the button still takes its space in the bar.
	 */
	public void setFinishNoShow() {
		iv_return.setVisibility(View.INVISIBLE);
	}

	/**
	 * The passed listener replaces this class's onClick, so the animType stored here is not
	 * applied by that listener.
	 */
	public void setFinish(int animType, View.OnClickListener listener) {
		setFinish(animType);
		iv_return.setOnClickListener(listener);
		iv_return.setVisibility(View.VISIBLE);
	}

	/**
	 * Wraps the callback in the inner OnClickListener; as with the other listener overloads, the
	 * default finish and its transition no longer run.
	 */
	public void setFinish(int animType, OnTitleManagerButtonClickListener listener) {
		this.animType = animType;
		iv_return.setVisibility(View.VISIBLE);
		iv_return.setOnClickListener(new OnClickListener(listener));
	}

	/**
	 * Shows the whole bar and a text title and hides the phone icon, route header, employee tabs,
	 * hotel search, search box and map icon, giving a plain-title base that the pane setters can
	 * then add to.
	 */
	public TitleManager setTitleName(String name) {
		rootLayout.setVisibility(View.VISIBLE);
		tv_title.setText(name);
		tv_title.setVisibility(View.VISIBLE);
		image_service_phone.setVisibility(View.GONE);
		title_airlistlayout.setVisibility(View.GONE);
		ll_employees.setVisibility(View.GONE);
		rl_search_hotel.setVisibility(View.GONE);
		rl_search.setVisibility(View.GONE);
		tv_amap.setVisibility(View.GONE);
		return this;
	}

	/**
	 * Unlike setTitleName, leaves the bar's visibility and the search and employee panes as they
	 * are; it only recolours the bar and sets the arrow.
	 */
	public TitleManager setTitleAirDetailName(String name, Context context) {
		tv_title.setText(name);
		tv_title.setVisibility(View.VISIBLE);
		title_airlistlayout.setVisibility(View.GONE);
		image_service_phone.setVisibility(View.GONE);
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
		return this;
	}

	/**
	 * Shows the search box and hides the map icon; hint and text stay as set before.
	 */
	public TitleManager setCityTitle(Context context) {
		rl_search.setVisibility(View.VISIBLE);
		tv_amap.setVisibility(View.GONE);
		return this;
	}

	public TitleManager setEmployees(Context context) {
		ll_employees.setVisibility(View.VISIBLE);
		image_service_phone.setVisibility(View.GONE);
		return this;
	}

	/**
	 * Shows the hotel search row with its map icon; setTitleName hides both again.
	 */
	public TitleManager setHotelListName() {
		rl_search_hotel.setVisibility(View.VISIBLE);
		tv_amap.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Clears any earlier query each time the bank search is opened.
	 */
	public TitleManager seBankTitle(Context context) {
		rl_search.setVisibility(View.VISIBLE);
		edit_input.setHint("搜索银行");
		edit_input.setText("");
		return this;
	}

	public TitleManager seConteryTitle() {
		rl_search.setVisibility(View.VISIBLE);
		edit_input.setHint("搜索国家/地区");
		edit_input.setText("");
		return this;
	}

	/**
	 * Uses the same background colour and back drawable as the flight order header but shows a
	 * text title instead of the route.
	 */
	public TitleManager setTitleOrderWriteName(String name, Context context) {
		ll_employees.setVisibility(View.GONE);
		tv_title.setText(name);
		tv_title.setVisibility(View.VISIBLE);
		title_airlistlayout.setVisibility(View.GONE);
		image_service_phone.setVisibility(View.GONE);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
		Drawable btnDrawbale = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(btnDrawbale);
		return this;
	}
	/**
	 * type must not be null, since equals is called on it; "0" picks the one-way arrow and any
	 * other value, such as "1", the return arrow. This is the only setter here that makes the
	 * service-phone icon visible.
	 */
	public TitleManager setFlyOrderWrite(String startCity,String endCity,String sopt,String type, Context context){
		ll_employees.setVisibility(View.GONE);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		image_service_phone.setVisibility(View.VISIBLE);
		Drawable btnDrawbale = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(btnDrawbale);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
		if(type.equals("0")){//单程
			title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		}else{//往返
			title_cityicon.setBackgroundResource(R.mipmap.arrow_fff_return);
		}


		// Re-registers this class, so a tap reaches the dialer branch of onClick even if the
		// public field's listener was changed from outside.
		image_service_phone.setOnClickListener(this);
		title_startcity.setText(startCity);
		title_endcity.setText(endCity);
		title_cityspot.setText(sopt);
		title_cityspot.setVisibility(View.VISIBLE);
		return this;
	}
	/**
	 * true shows title_layout_gary, false removes it from the layout.
	 */
	public TitleManager setTitleOrderWriteLay(boolean istrue){
		if(istrue) {
			title_layout_gary.setVisibility(view.VISIBLE);
		}else{
			title_layout_gary.setVisibility(view.GONE);
		}
		return this;
	}
	/**
	 * Sets the spot text but not its visibility, so it shows only if the spot view is already
	 * visible.
	 */
	public TitleManager setTitleAirlistName(String startCity,String endCity,String sopt){
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		title_startcity.setText(startCity);
		title_endcity.setText(endCity);
		title_cityspot.setText(sopt);
		return this;
	}
	/**
	 * Leaves the spot text as it was, so text from an earlier route header can remain.
	 */
	public TitleManager setTitleTrainlistName(String startCity,String endCity){
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		title_startcity.setText(startCity);
		title_endcity.setText(endCity);
		return this;
	}
	/**
	 * Shows the route header with the base colours and back drawable, and leaves the city and spot
	 * texts as they were.
	 */
	public TitleManager setTitleAirlistHidd(String startCity,String endCity,String sopt, Context context){
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.base_top_backcolor));
		Drawable btnDrawbale = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(btnDrawbale);
		tv_title.setTextColor(context.getResources().getColor(R.color.base_title_txtcolor));
		return this;
	}
	/**
	 * Like setTitleAirlistName plus the back drawable and approval colour, with the one-way arrow
	 * regardless of trip type.
	 */
	public TitleManager setReturnTitleAirlistHidd(String startCity,String endCity,String sopt, Context context){
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		Drawable btnDrawbale = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(btnDrawbale);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));

		title_startcity.setText(startCity);
		title_endcity.setText(endCity);
		title_cityspot.setText(sopt);
		return this;
	}
	/**
	 * Hides the whole bar; showTitleBar or setTitleName shows it again.
	 */
	public void hideTitleBar() {
		rootLayout.setVisibility(View.GONE);
	}

	public void showTitleBar() {
		rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id because this one listener serves both the back button and the
		// phone icon.
		switch (v.getId()) {
			case R.id.iv_return:
				// Any nonzero isSetFinish turns the default back click into a no-op.
				if (isSetFinish == 0) {
					BaseActivity.getForegroundActivity().finish();
					// overridePendingTransition has to follow finish() to change the closing
					// animation; for example FINISH_HIDE plays push_up_in and push_up_out.
					if (animType == FINISH_PLAN) {
						BaseActivity.getForegroundActivity().overridePendingTransition(R.anim.anim_previous_outs, R.anim.anim_previous_in);
					} else if (animType == FINISH_HIDE) {
						BaseActivity.getForegroundActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
					} else if (animType == FINISH_WX) {
						BaseActivity.getForegroundActivity().overridePendingTransition(R.anim.no_anim, R.anim.img_close);
					}
				}
				break;
			case R.id.image_service_phone:
				// Opens the dialer with the agent number stored at login, as the service sheet does.
				BaseActivity.getForegroundActivity().startActivity(new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + SharedPreferencesUtils.getUserLogoData(v.getContext(), "tmcTel"))));
				break;
		}
	}

	/**
	 * Adapts the callback interface to a view click; a null callback makes clicks do nothing.
	 */
	class OnClickListener implements View.OnClickListener {

		public OnClickListener(){}

		public OnClickListener(OnTitleManagerButtonClickListener listener){
			this.listener = listener;
		}

		private OnTitleManagerButtonClickListener listener;

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onTitleManagerButonClick();
			}
		}
	}

	/**
	 * TitleManager的标题按钮点击监听器
	 */
	public interface OnTitleManagerButtonClickListener {

		/**
		 * Called with no arguments on each back click once registered through setFinish(int,
		 * OnTitleManagerButtonClickListener).
		 */
		void onTitleManagerButonClick();
	}
}
