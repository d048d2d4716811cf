/*
 * Sets up and swaps origin and destination on the search screen by writing straight into the
 * fragment's views and fields, and saves the values in the order data store. initDataWay resets
 * the route to a fixed 杭州/HGH to 北京/PEK pair and copies the stored departure date and weekday into
 * the views and into trainDate. Switchs plays slide and rotate animations and then, after 300 ms,
 * swaps the names and codes. It saves them under keys chosen by toolType and copies the new order
 * back into the fragment's fields. animalend works as a busy flag, so taps during the animation
 * are ignored.
 */
package com.dorravo.feiba.fragment.presenter;

import android.annotation.SuppressLint;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrafficToolsFragment;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;


public class TrafficToolsPresenter {
	private TrafficToolsFragment view;
	public TrafficToolsPresenter(TrafficToolsFragment view) {
		this.view = view;
	}

	/**
	 * 初始化数据
	 */
	@SuppressLint("ResourceAsColor")
	public void initDataWay(){
		try {
			//初始化缓存起点和终点
			SharedPreferencesUtils.putOrderData(view.mContext, "citystart", "杭州");
			SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode", "HGH");
			SharedPreferencesUtils.putOrderData(view.mContext, "cityend", "北京");
			SharedPreferencesUtils.putOrderData(view.mContext, "cityendcode", "PEK");
			//读取缓存的出发日期和星期
			String startdata = SharedPreferencesUtils.getOrderData(view.mContext,"datastart");
			String startweek = SharedPreferencesUtils.getOrderData(view.mContext,"startweeks");
			// The date saved under datastart is copied to trainDate; startweeks is written back
			// with the value it already holds.
			SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", startdata);
			SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", startweek);

			view.ordersearch_dataonestxts.setText(startdata);
			view.ordersearch_cityone.setText("杭州");
			view.ordersearch_citydouble.setText("北京");
			view.ordersearch_dataonesweeks.setText(startweek);
			view.citystartcode = "HGH";
			view.cityendcode = "PEK";
			view.ordersearch_cityonecode.setText("HGH");
			view.ordersearch_citydoublecode.setText("PEK");
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}

	//切换
	public void Switchs(){
		// animalend is 0 when idle. It is set to 1 at once, so a second tap before the delayed
		// runnable runs does nothing; the runnable sets it back to 0 at its end.
		if(view.animalend == 0) {
			view.animalend = 1;
			view.animleft= AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_left);
			view.animright= AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_right);
			view.ordersearch_cityone.startAnimation(view.animleft);
			view.ordersearch_citydouble.startAnimation(view.animright);
			Animation operatingAnim = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
			LinearInterpolator lin = new LinearInterpolator();
			// A linear interpolator keeps the icon rotating at a constant speed.
			operatingAnim.setInterpolator(lin);
			if (operatingAnim != null) {
				view. iv_train_change_icon.startAnimation(operatingAnim);
			}
			// The swap is deferred 300 ms through the fragment's handler so the animations play
			// before the text changes.
			view.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.iv_train_change_icon.clearAnimation();
					//执行移除动画前,应该先清除left和right动画效果
					view.ordersearch_cityone.clearAnimation();
					view.ordersearch_citydouble.clearAnimation();
					//改变组件中的属性值
					view.ordersearch_cityone.setText(view.cityDouble);
					view.ordersearch_citydouble.setText(view.cityOne);
					view.ordersearch_cityonecode.setText(view.cityendcode);
					view.ordersearch_citydoublecode.setText(view.citystartcode);

					// When toolType is 1 the values go under the citystart/cityend keys that
					// initDataWay also writes; any other value uses the trainCity keys.
					if(view.toolType == 1) {
						SharedPreferencesUtils.putOrderData(view.mContext, "citystart",view.ordersearch_cityone.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "cityend",view.ordersearch_citydouble.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode",view.ordersearch_cityonecode.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "cityendcode",view.ordersearch_citydoublecode.getText().toString());
					} else{
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart",view.ordersearch_cityone.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd",view.ordersearch_citydouble.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStartCode",view.ordersearch_cityonecode.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEndCode",view.ordersearch_citydoublecode.getText().toString());
					}
					// The fields are refreshed from the views so the next swap starts from the
					// order now on screen.
					view.cityOne = view.ordersearch_cityone.getText().toString();
					view.cityDouble = view.ordersearch_citydouble.getText().toString();
					view.citystartcode = view.ordersearch_cityonecode.getText().toString();
					view.cityendcode = view.ordersearch_citydoublecode.getText().toString();
					view.animalend = 0;
				}
			}, 300);
		}

	}
}
