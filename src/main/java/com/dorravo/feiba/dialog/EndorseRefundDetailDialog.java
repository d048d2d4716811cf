/*
 * Shows a full-screen, bottom-anchored dialog listing the cabin class, baggage, refund, change and
 * endorsement rules for an outbound flight and, optionally, a return flight. Callers fill one or
 * more data sources through the setters before the dialog is first shown, because onCreate reads
 * them only once. onCreate then fills the text views from each non-null source in a fixed order,
 * so later sources overwrite the outbound text set by earlier ones. A radio group of three section
 * tabs and a scroll view are kept in step through two shared boolean flags, so that a tab tap
 * scrolls the content and scrolling the content checks the matching tab.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.widget.MyScrollView;

/**
 * Holds up to seven optional data sources, each set through its own setter. Each source is read
 * only in onCreate, so a setter called after the dialog is first shown has no effect on the
 * displayed text.
 */
public class EndorseRefundDetailDialog extends Dialog {

	private Context context;
	
	public EndorseRefundDetailDialog(Context context) {
		 super(context,R.style.updateWindowStyle);
		this.context=context;
	}
	/**
	 * 订单页面点击查看改签退详情
	 * */
	private OrderDetailBeanResponse orderDetailBean;
	
	public OrderDetailBeanResponse getOrderDetailBean() {
		return orderDetailBean;
	}
	/**
	 * Must be called before show(). When set, it overwrites the outbound labels filled from the
	 * list and tag sources, and it needs a non-null getRule().
	 */
	public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean) {
		this.orderDetailBean = orderDetailBean;
	}
	/**
	 * 返程tag返回的舱位信息
	 * */
	private AirDetailsPagerResponse returnPagerResponse;
	
	public AirDetailsPagerResponse getReturnPagerResponse() {
		return returnPagerResponse;
	}
	/**
	 * Must be set along with airListReturnResponse: the return list block reads this object's main
	 * class name and policy without checking for null.
	 */
	public void setReturnPagerResponse(AirDetailsPagerResponse returnPagerResponse) {
		this.returnPagerResponse = returnPagerResponse;
	}
	/**
	 * 返程list集合返回的详情数据
	 * */
	private AirListResponseString airListReturnResponse;
	
	public AirListResponseString getAirListReturnResponse() {
		return airListReturnResponse;
	}
	public void setAirListReturnResponse(AirListResponseString airListReturnResponse) {
		this.airListReturnResponse = airListReturnResponse;
	}
	
	/**
	 * 去程list集合返回的详情数据
	 */
	private AirListResponseString airListResponseString;
	
	public AirListResponseString getAirListResponseString() {
		return airListResponseString;
	}
	public void setAirListResponseString(AirListResponseString airListResponseString) {
		this.airListResponseString = airListResponseString;
	}


	/**
	 * 去程tag过来返回的舱位信息
	 */
	private AirDetailsPagerResponse pagerResponse;

	public AirDetailsPagerResponse getPagerResponse() {
		return pagerResponse;
	}
	/**
	 * Must be set along with airListResponseString: the outbound list block reads this object's
	 * main class name and policy without a null check.
	 */
	public void setPagerResponse(AirDetailsPagerResponse pagerResponse) {
		this.pagerResponse = pagerResponse;
	}

	

	/**
	 * Builds the window, wires the tab and scroll sync, then fills text from five blocks in this
	 * order: return list, outbound list, outbound tag, order detail, return tag, outbound approval
	 * flight, return approval flight.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the platform rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_endrose_refund);
		Window window= getWindow();
		window.setWindowAnimations(R.style.add_pop_style);
		// The params object is the window's own attributes; it is edited in place and then handed
		// back through onWindowAttributesChanged.
		WindowManager.LayoutParams wl= window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		wl.width= WindowManager.LayoutParams.MATCH_PARENT;
		wl.height= WindowManager.LayoutParams.MATCH_PARENT; 
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);
		RelativeLayout rl_cancel=(RelativeLayout)window.findViewById(R.id.rl_cancel);
		rl_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		final MyScrollView scroll_content=(MyScrollView)window.findViewById(R.id.scroll_content);

		final   LinearLayout llScrollViewContent =(LinearLayout)window.findViewById(R.id.llScrollContent);
	
		final LinearLayout layout = (LinearLayout) window.findViewById(R.id.ll_chanpin_content);
		final LinearLayout layout1 = (LinearLayout) window.findViewById(R.id.ll_xingli_content);
		final LinearLayout layout2 = (LinearLayout) window.findViewById(R.id.ll_tuigai_content);
		// The three section anchors are found by child index (0, 2 and 6) inside the scroll view's
		// content layout. Reordering or adding children in that layout moves these anchors and
		// breaks both scroll targets and tab selection.
		final LinearLayout ll_chanpin_content=(LinearLayout) llScrollViewContent.getChildAt(0);
		final LinearLayout ll_xingli_content=(LinearLayout) llScrollViewContent.getChildAt(2);
		final LinearLayout ll_tuigai_content=(LinearLayout) llScrollViewContent.getChildAt(6);

		final RadioGroup mRadioGroup = (RadioGroup) window
				.findViewById(R.id.radio_group);
	     RadioButton button = (RadioButton) window.findViewById(R.id.rb_chanpin);
		 RadioButton button1 = (RadioButton) window.findViewById(R.id.rb_xingli);
		 RadioButton button2 = (RadioButton) window.findViewById(R.id.rb_tuigaiqian);
		
		// A tap and a programmatic check both trigger this listener. isPressed() tells the two
		// apart, and the two flags stop each direction of sync from echoing back.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				View checkedButton = mRadioGroup.findViewById(checkedId);
                if (checkedButton.isPressed()){
                	// If a scroll-driven check is still marked pending, this tap only clears both
                	// flags and does not scroll.
                	if (isScrollFlag) {
						isScrollFlag = isRadioFlag = false;
					} else {
						// Marks the coming scroll as tab-driven, so the first scroll callback it
						// causes consumes the flag instead of re-checking a tab.
						isRadioFlag = true;
                        int scrollHeight = 0;
						// scrollHeight stays 0 for any id not listed, which scrolls to the top.
						switch (checkedId) {
                            case R.id.rb_chanpin:
                                scrollHeight = ll_chanpin_content.getTop();
                                break;
                            case R.id.rb_xingli:
                                scrollHeight = ll_xingli_content.getTop();
                                break;
                            case R.id.rb_tuigaiqian:
                                scrollHeight = ll_tuigai_content.getTop();
                                break;
                        }
                        // The anchors are children of the scroll view's content layout, so
                        // getTop() is the scroll offset that brings a section to the top. For
                        // example, with the baggage section at top 800, tapping its tab scrolls to
                        // y = 800.
                        scroll_content.smoothScrollTo(0, scrollHeight);
					}
                } else {
                	// A check made by the scroll listener arrives here, so its pending flag ends.
                	isScrollFlag = false;
                }
			}
		});
		   // Maps the new vertical offset t to a section and checks that section's tab, but only
		   // when it is not already checked.
		   scroll_content.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener()
	        {

				@Override
				public void onScrollChanged(int l, int t, int oldl, int oldt) {

                    // The first scroll event after a tab tap clears both flags and leaves the tabs
                    // as they are.
                    if (isRadioFlag) {
                        isRadioFlag = isScrollFlag = false;
                    } else {
                        // Set before calling check(), which runs the change listener at once; that
                        // listener sees an unpressed button and clears the flag again.
                        isScrollFlag = true;
                        // Worked example: with the baggage anchor at 800 and the refund/change
                        // anchor at 1500, t = 1000 falls in the second range and checks rb_xingli.
                        // t = 300 checks rb_chanpin, and t = 1600 checks rb_tuigaiqian.
                        if (t < ll_xingli_content.getTop() && mRadioGroup.getCheckedRadioButtonId() != R.id.rb_chanpin) {
                            mRadioGroup.check(R.id.rb_chanpin);
                        } else if (t >= ll_xingli_content.getTop() && t < ll_tuigai_content.getTop() && mRadioGroup.getCheckedRadioButtonId() != R.id.rb_xingli) {
                            mRadioGroup.check(R.id.rb_xingli);
                        } else if (t >= ll_tuigai_content.getTop() && mRadioGroup.getCheckedRadioButtonId() != R.id.rb_tuigaiqian) {
                            mRadioGroup.check(R.id.rb_tuigaiqian);
                        } else {
                            // The correct tab is already checked, so no change callback will run
                            // to clear the flag; it is cleared here.
                            isScrollFlag = false;
                        }
                    }
				}
			});
		   
		   final TextView tv_go_cangwei=(TextView)window.findViewById(R.id.tv_go_cangwei);
		    final TextView tv_back_cangwei=(TextView)window.findViewById(R.id.tv_back_cangwei);
		    final TextView tv_go_city=(TextView)window.findViewById(R.id.tv_go_city);
		    final TextView tv_go_baggage_info=(TextView)window.findViewById(R.id.tv_go_baggage_info);
		    final TextView tv_tuipiao_go_city=(TextView)window.findViewById(R.id.tv_tuipiao_go_city);
		    final TextView tv_go_tuipiao_desc=(TextView)window.findViewById(R.id.tv_go_tuipiao_desc);
		    final TextView tv_gaiqian_go_city=(TextView)window.findViewById(R.id.tv_gaiqian_go_city);
		    final TextView tv_gaiqian_go_desc=(TextView)window.findViewById(R.id.tv_gaiqian_go_desc);
		    final TextView tv_qianzhuan_go_city=(TextView)window.findViewById(R.id.tv_qianzhuan_go_city);
		    final TextView tv_qianzhuan_go_desc=(TextView)window.findViewById(R.id.tv_qianzhuan_go_desc);
		    final LinearLayout ll_return_xingli_content=(LinearLayout)window.findViewById(R.id.ll_return_xingli_content);
		    final LinearLayout ll_return_tuipiao_content=(LinearLayout)window.findViewById(R.id.ll_return_tuipiao_content);
		    final TextView tv_return_city=(TextView)window.findViewById(R.id.tv_return_city);
		    final TextView tv_return_baggage_info =(TextView)window.findViewById(R.id.tv_return_baggage_info);
		    final TextView tv_return_tuipiao_city=(TextView)window.findViewById(R.id.tv_return_tuipiao_city);
		    final TextView tv_return_gaiqian_city=(TextView)window.findViewById(R.id.tv_return_gaiqian_city);
		    final TextView tv_return_qianzhuan_city=(TextView)window.findViewById(R.id.tv_return_qianzhuan_city);
		    final TextView tv_return_tuipiao_desc=(TextView)window.findViewById(R.id.tv_return_tuipiao_desc);
		    final TextView tv_return_gaiqian_desc=(TextView)window.findViewById(R.id.tv_return_gaiqian_desc);
		    final TextView tv_return_qianzhuan_desc=(TextView)window.findViewById(R.id.tv_return_qianzhuan_desc);
		    final LinearLayout ll_return_gaiqian_content=(LinearLayout)window.findViewById(R.id.ll_return_gaiqian_content);
		    final LinearLayout ll_return_qianzhuan_content=(LinearLayout)window.findViewById(R.id.ll_return_qianzhuan_content);
		   //返程list的数据，国内自由行
		   if(airListReturnResponse!=null){
			   tv_back_cangwei.setVisibility(View.VISIBLE);
			   ll_return_xingli_content.setVisibility(View.VISIBLE);
			   ll_return_tuipiao_content.setVisibility(View.VISIBLE);
			   ll_return_gaiqian_content.setVisibility(View.VISIBLE);
			   ll_return_qianzhuan_content.setVisibility(View.VISIBLE);
			   // The label format is "Departure-Destination: main class name", built from two
			   // different sources: the list item and the tag response.
			   tv_back_cangwei.setText(airListReturnResponse.getDepartureCityName()+"-"+airListReturnResponse.getDestinationCityName()+": "+returnPagerResponse.getMainClassName());
			   tv_return_city.setText(airListReturnResponse.getDepartureCityName()+"-"+airListReturnResponse.getDestinationCityName());
			   tv_return_tuipiao_city.setText(airListReturnResponse.getDepartureCityName()+"-"+airListReturnResponse.getDestinationCityName());
			   tv_return_gaiqian_city.setText(airListReturnResponse.getDepartureCityName()+"-"+airListReturnResponse.getDestinationCityName());
			   tv_return_qianzhuan_city.setText(airListReturnResponse.getDepartureCityName()+"-"+airListReturnResponse.getDestinationCityName());
			   // An empty or null baggage string falls back to a fixed "no baggage information"
			   // text.
			   if(!TextUtils.isEmpty(returnPagerResponse.getPolicy().getBaggageInfo())){
				   tv_return_baggage_info.setText(returnPagerResponse.getPolicy().getBaggageInfo());
			   }else {
				   tv_return_baggage_info.setText("无相关行李信息");
			   }
		   }
		
		//去程list的数据,国内自由行
		if(airListResponseString!=null){
			// Same "Departure-Destination: class" format as the return label. pagerResponse and
			// its policy must both be non-null here.
			tv_go_cangwei.setText(airListResponseString.getDepartureCityName()+"-"+airListResponseString.getDestinationCityName()+": "+pagerResponse.getMainClassName());
			tv_go_city.setText(airListResponseString.getDepartureCityName()+"-"+airListResponseString.getDestinationCityName());
			if(!TextUtils.isEmpty(pagerResponse.getPolicy().getBaggageInfo())){
				tv_go_baggage_info.setText(pagerResponse.getPolicy().getBaggageInfo());
			}else {
				tv_go_baggage_info.setText("无相关行李信息");
			}
			tv_tuipiao_go_city.setText(airListResponseString.getDepartureCityName()+"-"+airListResponseString.getDestinationCityName());
			tv_gaiqian_go_city.setText(airListResponseString.getDepartureCityName()+"-"+airListResponseString.getDestinationCityName());
			tv_qianzhuan_go_city.setText(airListResponseString.getDepartureCityName()+"-"+airListResponseString.getDestinationCityName());
		}
		
		//去程的Tag返回的数据，国内自由行
		if(pagerResponse!=null){
			AirDetailsPagerResponse.Policy policy=pagerResponse.getPolicy();
			if(policy!=null){
				// The refund text is chosen in three steps: a flag of "0" means not refundable;
				// otherwise a non-empty refund policy is shown; otherwise a fixed text defers to
				// the airline's rules and customer service.
				if(policy.getIsRefund()!=null&&policy.getIsRefund().equals("0")){
					tv_go_tuipiao_desc.setText("不可退票");
				}else if(!TextUtils.isEmpty(policy.getRefundPolicy())){
					tv_go_tuipiao_desc.setText(policy.getRefundPolicy());
				}else {
					tv_go_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
				}
				
				
				if(policy.getIsChange()!=null&&policy.getIsChange().equals("0")){
					tv_gaiqian_go_desc.setText("不可改签");
				}else if(!TextUtils.isEmpty(policy.getChangePolicy())){
					tv_gaiqian_go_desc.setText(policy.getChangePolicy());
				}else {
					tv_gaiqian_go_desc.setText("按航空公司实际规定，具体请咨询客服");
				}
				// The endorsement text depends on whether the flag is present. A flag of "0" gives
				// "not endorsable", and any other value shows the policy or, if empty, the
				// airline-rules default. With no flag at all, the policy is shown or else "not
				// endorsable". So a missing flag and an empty policy give "not endorsable", while
				// a flag of "1" and an empty policy give the default.
				if(!TextUtils.isEmpty(policy.getIsSign())){
					if(policy.getIsSign().equals("0")){
						tv_qianzhuan_go_desc.setText("不可签转");
					}else if(policy.getSignPolicy()!=null&&!policy.getSignPolicy().equals("")){
						tv_qianzhuan_go_desc.setText(policy.getSignPolicy());
					}else {
						tv_qianzhuan_go_desc.setText("按航空公司实际规定，具体请咨询客服");
					}
				}else {
					if(!TextUtils.isEmpty(policy.getSignPolicy())){
						tv_qianzhuan_go_desc.setText(policy.getSignPolicy());
					}else {
						tv_qianzhuan_go_desc.setText("不可签转");
					}
				}
			}else {
				// With no policy object at all, all three outbound rules show as not allowed.
				tv_go_tuipiao_desc.setText("不可退票");
				tv_gaiqian_go_desc.setText("不可改签");
				tv_qianzhuan_go_desc.setText("不可签转");
			}
			
		}
		
		 /**
		  * 订单页面点击退改签详情
		  * */
		 if(orderDetailBean!=null){
		 // Runs after the list and tag blocks, so when it is set these outbound fields are
		 // replaced. Every getRule() call here must return non-null.
		 tv_go_cangwei.setText(orderDetailBean.getDepartureCityName()+"-"+orderDetailBean.getDestinationCityName()+": "+orderDetailBean.getMainClassName());
         tv_go_city.setText(orderDetailBean.getDepartureCityName()+"-"+orderDetailBean.getDestinationCityName());
		 if(!TextUtils.isEmpty(orderDetailBean.getRule().getBaggageInfo())){
         	tv_go_baggage_info.setText(orderDetailBean.getRule().getBaggageInfo());
         }else {
         	tv_go_baggage_info.setText("无相关行李信息");
         }
         tv_tuipiao_go_city.setText(orderDetailBean.getDepartureCityName()+"-"+orderDetailBean.getDestinationCityName());
		 tv_gaiqian_go_city.setText(orderDetailBean.getDepartureCityName()+"-"+orderDetailBean.getDestinationCityName());
		 tv_qianzhuan_go_city.setText(orderDetailBean.getDepartureCityName()+"-"+orderDetailBean.getDestinationCityName());
		 // Refund text has no flag check here: an empty refund policy always falls back to the
		 // airline-rules text.
		 if(TextUtils.isEmpty(orderDetailBean.getRule().getRefundPolicy())){
			 tv_go_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
		 }else{
			 tv_go_tuipiao_desc.setText(orderDetailBean.getRule().getRefundPolicy());
		 }
		 if(!TextUtils.isEmpty(orderDetailBean.getRule().getIsChange())&&orderDetailBean.getRule().getIsChange().equals("0")){
			 tv_gaiqian_go_desc.setText("不得改签");
		 }else if(!TextUtils.isEmpty(orderDetailBean.getRule().getChangePolicy())){
			 tv_gaiqian_go_desc.setText(orderDetailBean.getRule().getChangePolicy());
		 }else{
			 tv_gaiqian_go_desc.setText("按航空公司实际规定，具体请咨询客服");
		 }
		 // Endorsement text ignores any flag and uses only the policy text, falling back to "not
		 // endorsable".
		 if(!TextUtils.isEmpty(orderDetailBean.getRule().getSignPolicy())){
			 tv_qianzhuan_go_desc.setText(orderDetailBean.getRule().getSignPolicy());
		 }else{
			 tv_qianzhuan_go_desc.setText("不得签转");
		 }
		}
		 
		 /**
		  * 返程Tag返回的数据
		  * */
		 if(returnPagerResponse!=null){
			 // Fills only the three return rule texts. The return city labels and section
			 // visibility come from the return list block or the return approval block.
			 AirDetailsPagerResponse.Policy policy=returnPagerResponse.getPolicy();
			 if(policy!=null){
				 if(policy.getIsRefund()!=null&&policy.getIsRefund().equals("0")){
					 tv_return_tuipiao_desc.setText("不可退票");
				 }else if(!TextUtils.isEmpty(policy.getRefundPolicy())){
					 tv_return_tuipiao_desc.setText(policy.getRefundPolicy());
				 }else{
					 tv_return_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
				 }
				 if(policy.getIsChange()!=null&&policy.getIsChange().equals("0")){
					 tv_return_gaiqian_desc.setText("不可改签");
				 }else if(!TextUtils.isEmpty(policy.getChangePolicy())){
					 tv_return_gaiqian_desc.setText(policy.getChangePolicy());
				 }else {
					 tv_return_gaiqian_desc.setText("按航空公司实际规定，具体请咨询客服");
				 }
				 if(!TextUtils.isEmpty(policy.getIsSign())){
					 if(policy.getIsSign().equals("0")){
						 tv_return_qianzhuan_desc.setText("不可签转");
					 }else if(policy.getSignPolicy()!=null&&!policy.getSignPolicy().equals("")){
						 tv_return_qianzhuan_desc.setText(policy.getSignPolicy());
					 }else {
						 tv_return_qianzhuan_desc.setText("按航空公司实际规定，具体请咨询客服");
					 }
				 }else {
					 if(!TextUtils.isEmpty(policy.getSignPolicy())){
						 tv_return_qianzhuan_desc.setText(policy.getSignPolicy());
					 }else {
						 tv_return_qianzhuan_desc.setText("不可签转");
					 }
				 }
			 }else {
				 tv_return_tuipiao_desc.setText("不可退票");
				 tv_return_gaiqian_desc.setText("不可改签");
				 tv_return_qianzhuan_desc.setText("不可签转");
			 }
		 }

		 /****
		  * 去程，审批详情返回的航班数据
		  */

		if(flightResponse!=null){
			// The last outbound block, so its values win over every earlier source. The rules
			// follow the same choices as the order detail block, and getRule() must be non-null.
			tv_go_cangwei.setText(flightResponse.getDepartureCityName()+"-"+flightResponse.getDestinationCityName()+": "+flightResponse.getMainClassName());
			tv_go_city.setText(flightResponse.getDepartureCityName()+"-"+flightResponse.getDestinationCityName());
			if(!TextUtils.isEmpty(flightResponse.getRule().getBaggageInfo())){
				tv_go_baggage_info.setText(flightResponse.getRule().getBaggageInfo());
			}else {
				tv_go_baggage_info.setText("无相关行李信息");
			}
			tv_tuipiao_go_city.setText(flightResponse.getDepartureCityName()+"-"+flightResponse.getDestinationCityName());
			tv_gaiqian_go_city.setText(flightResponse.getDepartureCityName()+"-"+flightResponse.getDestinationCityName());
			tv_qianzhuan_go_city.setText(flightResponse.getDepartureCityName()+"-"+flightResponse.getDestinationCityName());
			if(TextUtils.isEmpty(flightResponse.getRule().getRefundPolicy())){
				tv_go_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
			}else{
				tv_go_tuipiao_desc.setText(flightResponse.getRule().getRefundPolicy());
			}
			if(!TextUtils.isEmpty(flightResponse.getRule().getIsChange())&&flightResponse.getRule().getIsChange().equals("0")){
				tv_gaiqian_go_desc.setText("不得改签");
			}else if(!TextUtils.isEmpty(flightResponse.getRule().getChangePolicy())){
				tv_gaiqian_go_desc.setText(flightResponse.getRule().getChangePolicy());
			}else{
				tv_gaiqian_go_desc.setText("按航空公司实际规定，具体请咨询客服");
			}
			// An empty sign policy gives "not endorsable"; otherwise the policy text is shown as
			// is.
			if(TextUtils.isEmpty(flightResponse.getRule().getSignPolicy())){
				tv_qianzhuan_go_desc.setText("不得签转");
			}else{
				tv_qianzhuan_go_desc.setText(flightResponse.getRule().getSignPolicy());
			}
		}

		/****
		 * 返程，审批详情返回的航班数据
		 */

		if(returnFlightResponse!=null){
			// Shows the return sections, as the return list block does, and overwrites any return
			// text set earlier, since it runs last.
			tv_back_cangwei.setVisibility(View.VISIBLE);
			ll_return_xingli_content.setVisibility(View.VISIBLE);
			ll_return_tuipiao_content.setVisibility(View.VISIBLE);
			ll_return_gaiqian_content.setVisibility(View.VISIBLE);
			ll_return_qianzhuan_content.setVisibility(View.VISIBLE);
			tv_back_cangwei.setText(returnFlightResponse.getDepartureCityName()+"-"+returnFlightResponse.getDestinationCityName()+": "+returnFlightResponse.getMainClassName());
			tv_return_city.setText(returnFlightResponse.getDepartureCityName()+"-"+returnFlightResponse.getDestinationCityName());
			tv_return_tuipiao_city.setText(returnFlightResponse.getDepartureCityName()+"-"+returnFlightResponse.getDestinationCityName());
			tv_return_gaiqian_city.setText(returnFlightResponse.getDepartureCityName()+"-"+returnFlightResponse.getDestinationCityName());
			tv_return_qianzhuan_city.setText(returnFlightResponse.getDepartureCityName()+"-"+returnFlightResponse.getDestinationCityName());
			if(!TextUtils.isEmpty(returnFlightResponse.getRule().getBaggageInfo())){
				tv_return_baggage_info.setText(returnFlightResponse.getRule().getBaggageInfo());
			}else {
				tv_return_baggage_info.setText("无相关行李信息");
			}
			if(TextUtils.isEmpty(returnFlightResponse.getRule().getRefundPolicy())){
				tv_return_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
			}else{
				tv_return_tuipiao_desc.setText(returnFlightResponse.getRule().getRefundPolicy());
			}
			// The change text uses a flag of "0" for "not changeable", then the change policy,
			// then the airline-rules default.
			if(!TextUtils.isEmpty(returnFlightResponse.getRule().getIsChange())&&returnFlightResponse.getRule().getIsChange().equals("0")){
				tv_return_gaiqian_desc.setText("不得改签");
			}else if(!TextUtils.isEmpty(returnFlightResponse.getRule().getChangePolicy())){
				tv_return_gaiqian_desc.setText(returnFlightResponse.getRule().getChangePolicy());
			}else{
				tv_return_gaiqian_desc.setText("按航空公司实际规定，具体请咨询客服");
			}
			if(TextUtils.isEmpty(returnFlightResponse.getRule().getSignPolicy())){
				tv_return_qianzhuan_desc.setText("不得签转");
			}else{
				tv_return_qianzhuan_desc.setText(returnFlightResponse.getRule().getSignPolicy());
			}
		}
	}

	/**
	 * Shared by the tab and scroll listeners, which both run on the UI thread. isScrollFlag marks
	 * a scroll-driven check in progress, and isRadioFlag marks a tab-driven scroll in progress.
	 */
	private boolean isScrollFlag = false;
    private boolean isRadioFlag = false;

	/**
	 * The outbound flight from an approval detail; when set, it has the final say over the
	 * outbound texts.
	 */
	private ApprovalListDetailsResponse.FlightDetail.Flight flightResponse;

	public ApprovalListDetailsResponse.FlightDetail.Flight getFlightResponse() {
		return flightResponse;
	}

	public void setFlightResponse(ApprovalListDetailsResponse.FlightDetail.Flight flightResponse) {
		this.flightResponse = flightResponse;
	}

	private ApprovalListDetailsResponse.FlightDetail.Flight returnFlightResponse;

	public ApprovalListDetailsResponse.FlightDetail.Flight getReturnFlightResponse() {
		return returnFlightResponse;
	}

	/**
	 * Must be called before show(). When set, it reveals the return sections and overwrites any
	 * return text from the list or tag sources.
	 */
	public void setReturnFlightResponse(ApprovalListDetailsResponse.FlightDetail.Flight returnFlightResponse) {
		this.returnFlightResponse = returnFlightResponse;
	}
}
