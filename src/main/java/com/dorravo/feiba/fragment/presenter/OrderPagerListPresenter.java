/*
 * Loads order pages for a tabbed list through OrderListModel, keyed by status and an order time,
 * and applies each JSON array reply to the OrderListPagerFragment. prepareListListener pairs the
 * request with a listener bound to the tab index and refresh flag. The listener treats "[]" or ""
 * as empty; otherwise parseJson turns the reply into OrderListResponseBean objects, which are
 * appended to view.beens and set on or added to that tab's adapter. parseJson also writes the
 * formatted createTime of the last row into view.orderTime. getCurrentTime formats the present
 * local time.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.OrderListPagerFragment;
import com.dorravo.feiba.fragment.model.OrderListModel;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

/**
 * 这是每个界面处理具体业务的Presenter，
 * presenter的作用就是拿到model层的数据，然后经过加工一下，返回给view层
 */

public class OrderPagerListPresenter {

	/**
	 * Pager fragment whose public fields (beens, adapters, list_all, orderTime, isNetFinish) this
	 * presenter reads and writes.
	 */
	public OrderListPagerFragment view;
	public OrderListFragment 	 commonView;
	private OrderListModel	  	 model;

	public OrderPagerListPresenter(OrderListPagerFragment view, OrderListFragment commonView) {
		this.view = view;
		this.commonView = commonView;
		model = new OrderListModel(view);
	}
	
	public OrderPagerListPresenter(OrderListPagerFragment view) {
		this.view = view;
		// The cast throws ClassCastException if the parent fragment is not an OrderListFragment.
		this.commonView = (OrderListFragment)view.getParentFragment();
		model = new OrderListModel(view);
	}

	/**
	 * 初始化RecyclerView
	 */
	public  void  initRecyclerView(RecyclerView recyclerView){
		// Each call adds another divider decoration; exceptions are only logged.
		try{
			Context context = view.mContext;
			int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.background)));
		} catch(Exception e){
			FeibaLog.e(e.getMessage());
		}
	}


	public List<OrderListResponseBean> parseJson(String jsonData) {
		List<OrderListResponseBean> beanList = null;
		try {
			Gson gson = new Gson();
			Type listType = new TypeToken<List<OrderListResponseBean>>(){}.getType();
			beanList = gson.fromJson(jsonData, listType);
			// Stores the last row's createTime, converted by TimeUtils.mills2data, in
			// view.orderTime; for an empty array get(-1) throws, the catch logs it, orderTime
			// keeps its old value and the empty list is still returned.
			view.orderTime=TimeUtils.mills2data(beanList.get(beanList.size()-1).getCreateTime());
		} catch(Exception e) {
			FeibaLog.e(e.getMessage(), e);
		}
		return beanList;
	}



    /**
     * isRefresh becomes the listener's isLoading flag: true appends to the tab's adapter, false
     * replaces its data and sets it on list_all.
     */
    public void prepareListListener(String status,final int which, String orderTime,boolean isRefresh) {
        model.getList(getListListener(which, isRefresh), status, orderTime);
    }

    private CommonResponseLogoListener getListListener(final int which, final boolean isLoading){
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String json) {
                try{
                    // Set first so it also holds on the early return for an empty reply.
                    view.isNetFinish = 1;
                    // Both "[]" and "" count as empty; with no rows loaded yet
                    // initLayListEndsLoading(2, false, false, true) is called, otherwise a
                    // no-more-data toast appears and view.isLoading(false) is called.
                    if(json.equals("[]") || json.equals("")) {
                        if(view.beens==null||view.beens.size()==0){
                            view.initLayListEndsLoading(2, false, false, true);
                        }else{
                            ToastUtils.showToast(view.mContext, "没有更多数据");
                            view.isLoading(false);
                        }
                        return;
                    }
                    List<OrderListResponseBean> responseBeanList = parseJson(json);
                    // Rows are appended to view.beens before the adapter is chosen, so the empty
                    // check above sees earlier pages on the next reply.
                    view.beens.addAll(responseBeanList);
                    if(responseBeanList.size()>0){
                        // which selects one of four tab adapters. Example: which=3 with isLoading
                        // true appends to adapterCancel without changing list_all's adapter; a
                        // which outside 0 to 3 changes no adapter.
                        switch (which){
                            case 0:      // 全部

                                if(!isLoading) {
                                    view.adapterAll.setDatas(responseBeanList);
                                    view.list_all.setAdapter(view.adapterAll);
                                }else {
                                    view.adapterAll.addDatas(responseBeanList);
                                }
                                break;
                            case 1:       // 待支付

                                if(!isLoading) {
                                    view.adapterPay.setDatas(responseBeanList);
                                    view.list_all.setAdapter(view.adapterPay);
                                }else {
                                    view.adapterPay.addDatas(responseBeanList);
                                }
                                break;
                            case 2:    // 已完成

                                if(!isLoading) {
                                    view.adapterComplete.setDatas(responseBeanList);
                                    view.list_all.setAdapter(view.adapterComplete);
                                }else {
                                    view.adapterComplete.addDatas(responseBeanList);
                                }
                                break;
                            case 3:     // 已取消

                                if(!isLoading){
                                    view.adapterCancel.setDatas(responseBeanList);
                                    view.list_all.setAdapter(view.adapterCancel);
                                }else {
                                    view.adapterCancel.addDatas(responseBeanList);
                                }
                                break;
                            default:
                                break;
                        }
                        view.isNetError(1,true);
                        view.initLayListEndsLoading(1, false, false,false);
                    }else{
                        view.isNetError(1,true);
                        view.initLayListEndsLoading(1, false, false,false);
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                    // A parse or view exception is logged and shown with initLayListEndsLoading(2,
                    // false, false, true).
                    view.initLayListEndsLoading(2, false, false,true);
                    view.isNetFinish = 1;
                }
            }

            @Override
            public void onFailure(String json) {
                // Treated like a parse failure: isNetFinish becomes 1 and
                // initLayListEndsLoading(2, false, false, true) is called.
                FeibaLog.e(json);
                view.isNetFinish = 1;
                view.initLayListEndsLoading(2, false, false,true);
            }

            @Override
            public void onError(String exception) {
                // Unlike onFailure, isNetFinish is left as it was and the second argument to
                // initLayListEndsLoading is true.
                FeibaLog.e(exception);
                view.initLayListEndsLoading(2, true, false,false);
            }
        };
        return li;
    }

	public String getCurrentTime() {
		// Calendar.getInstance uses the default time zone and locale; MONTH is zero-based, hence
		// the +1 below.
		Calendar cal = Calendar.getInstance();
		// year
		int year = cal.get(Calendar.YEAR);
		// month
		int month = cal.get(Calendar.MONTH) + 1;
		// day
		int day = cal.get(Calendar.DATE);
		// hour
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		// minute
		int mm = cal.get(Calendar.MINUTE);
		String time_minute;
		if ((String.valueOf(mm)).length() == 1) {
			time_minute = "0" + mm;
		}
		// A one-digit minute gets a leading zero, so 7 becomes "07".
		if ((String.valueOf(mm)).length() == 1) {
			time_minute = "0" + mm;
		} else {
			time_minute = String.valueOf(mm);
		}
		int ss = cal.get(Calendar.SECOND);
		String time;
		// Seconds are padded the same way, so 4 becomes "04".
		if ((String.valueOf(ss)).length() == 1) {
			time = "0" + ss;
		} else {
			time = String.valueOf(ss);
		}
		// Only minutes and seconds are padded: at 9:07:04 in March the result has month "3" and
		// time "9:07:04", with no leading zero on month, day or hour.
		String time_cur = year + "-" + month + "-" + day + " " + hour + ":" + time_minute + ":" + time;
		return time_cur;
	}


}
