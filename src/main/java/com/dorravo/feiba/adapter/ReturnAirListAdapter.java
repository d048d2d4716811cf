/*
 * Binds flight search results (AirListResponseString) into list rows and routes taps from those
 * rows. onBind sets the stopover icon through StopInfoCommon, the airport and terminal text, an
 * airline logo loaded by Glide from a path built on the airline code, the share indicator, the
 * flight number and a non-zero discount. It then hands the holder to presenter.initAirlistItem and
 * shows a badge based on a stored "government" preference. A row tap stores the chosen flight and
 * travel date on BranchActivity and sends the RETURNAIRDETAIL broadcast; the share area opens
 * ShareDialog, and the middle area opens CityStopingDialog for stopover flights. Exceptions thrown
 * during binding are caught and logged, which can leave a row partly filled rather than crashing
 * the list.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.presenter.ReturnAirListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class ReturnAirListAdapter extends BaseRecyclerAdapter<AirListResponseString> {
	View getview;
	private ReturnAirListPresenter presenter;

	public ReturnAirListAdapter(ReturnAirListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		// No header row is created; this always returns null.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

		getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_airlist_view, parent, false);
		return new MyHolder(getview);

	}

	@Override
	public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final AirListResponseString data) {

		try {
			if (viewHolder instanceof MyHolder) {
				final MyHolder holder = (MyHolder) viewHolder;
				// The position is kept on the end-city tag. The click listeners read it back at
				// tap time, so a recycled holder resolves to the row it currently shows.
				holder.airlist_endcity.setTag(RealPosition);
				final int finalRealPosition = Integer.parseInt(String.valueOf(holder.airlist_endcity.getTag()));
				final AirListResponseString mpostion = mDatas.get(finalRealPosition);

				// Picks the timeline icon from the stopover flag.
				StopInfoCommon.getInstance().stopInfoCommonChose(mpostion.getIsStopover(), holder.airlist_timeicon);

				holder.airlist_startcity.setTag(String.valueOf(finalRealPosition));
				//机场航站楼
				holder.airlist_startcity.setText(mpostion.getDepartureAirport()
						+ mpostion.getDepartureTerminal());

				//显示到达城市机场终端信息
				holder.airlist_endcity.setText(mpostion.getDestinationAirport()
						+ mpostion.getDestinationTerminal());

				// The logo URL is this base path plus the airline code plus ".png"; for a code of
				// "CA" it ends in "CA.png".
				String urlPath = "http://img.oss.example/airline/";
				Glide.with(presenter.view.mContext).load(urlPath + mpostion.getAirlineCode() + ".png").into(holder.image_fly_sign);

				// Only the string "1" shows the share layout. A null flag throws a
				// NullPointerException, which the catch at the end logs.
				if (mpostion.getIsShare().equals("1")) {
					holder.airlist_share_ll.setVisibility(View.VISIBLE);
				} else {
					holder.airlist_share_ll.setVisibility(View.GONE);
				}

				holder.airlist_flightNumber.setText(mpostion.getAirlineShortName() + mpostion.getFlightNumber());

				// The discount is shown only when it is non-empty and numerically non-zero. "0.00"
				// strips to zero and is skipped, "50" is shown, and text that is not a number
				// throws NumberFormatException into the catch.
				if (!TextUtils.isEmpty(mpostion.getDiscountMoney()) && (new BigDecimal(mpostion.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0)) {
					holder.tv_discount_money.setText(mpostion.getDiscountMoney());
				}

				//初始化航班信息--数据封装
				presenter.initAirlistItem(holder, mpostion);

				//根据账号判断是否是政府单位
				String government = SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government");
				// The preference is read again on every bind. Only "1" shows the badge, and a
				// recycled row is hidden again for any other value.
				if (government.equals("1")) {
					holder.image_government.setVisibility(View.VISIBLE);
				} else {
					holder.image_government.setVisibility(View.GONE);
				}

				holder.airlist_share_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Passes both the marketing and main airline names and flight numbers to
						// the share dialog.
						new ShareDialog(presenter.view.mContext, mpostion.getAirlineShortName(), mpostion.getFlightNumber(),mpostion.getMainAirlineShortName(),mpostion.getMainFlightNumber()).show();
					}
				});

				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag is read when the user taps, not when the row is bound, so it
						// reflects the holder's latest position.
						String postions = String.valueOf(holder.airlist_endcity.getTag());
						int position = Integer.parseInt(postions);
						AirListResponseString data = mDatas.get(position);
						((BranchActivity) presenter.view.mContext).setReturnAirList(data);
						// Carries the selected date and weekday from the view along with the
						// flight, so the detail screen gets both.
						AirlistDataString setAirlistDataString = new AirlistDataString();
						setAirlistDataString.setStartData(presenter.view.startdata);
						setAirlistDataString.setStartDataWeek(presenter.view.startweek);
						((BranchActivity) presenter.view.mContext).setReturnsetAirlistData(setAirlistDataString);
						// Sent after both setters, so the receiver can rely on BranchActivity
						// already holding the flight and the date.
						presenter.view.sendGoBroadcast(BranchActivity.RETURNAIRDETAIL);
					}
				});


				holder.airlist_middlell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String postions = String.valueOf(holder.airlist_endcity.getTag());
						int position = Integer.parseInt(postions);
						AirListResponseString data = mDatas.get(position);
						// Only stopover flights ("1") open the stopover dialog; taps on other
						// flights do nothing.
						if (data.getIsStopover().equals("1")) {
							new CityStopingDialog(presenter.view.mContext, null, true, data.getFlightId()).show();
						}
					}
				});

			}
		} catch (Exception e) {
			// Logs the message together with the full exception for every bind failure.
			FeibaLog.e(e.getMessage(), e);
		}
	}

	/**
	 * Fields are public, and the whole holder is passed to presenter.initAirlistItem in onBind.
	 */
	public class MyHolder
			extends RecyclerView.ViewHolder {
		public TextView airlist_eats;
		public TextView airlist_planeType;
		public ImageView airlist_timeicon;
		public TextView airlist_startcity;
		public TextView airlist_endcity;
		public RelativeLayout airlist_middlell;
		public TextView airlist_starttime;
		public TextView airlist_endtime;
		public TextView airlist_flightNumber;
		public TextView airlist_timeall;
		public TextView airlist_stopspace;
		public TextView airlist_days;
		public LinearLayout airlist_share_ll;
		public ImageView image_government;
		public TextView airlist_prizes;
		public TextView tv_discount_money;
		public ImageView image_fly_sign;
		public LinearLayout ll_discount_money;

		public MyHolder(View itemView) {
			super(itemView);


			airlist_eats = (TextView) itemView.findViewById(R.id.airlist_eats);
			airlist_startcity = (TextView) itemView.findViewById(R.id.airlist_startcity);
			airlist_endcity = (TextView) itemView.findViewById(R.id.airlist_endcity);
			// The middle area uses the layout id rl_center and is a RelativeLayout, which is the
			// view that opens the stopover dialog.
			airlist_middlell = (RelativeLayout) itemView.findViewById(R.id.rl_center);
			airlist_starttime = (TextView) itemView.findViewById(R.id.airlist_starttime);
			airlist_endtime = (TextView) itemView.findViewById(R.id.airlist_endtime);
			airlist_timeall = (TextView) itemView.findViewById(R.id.airlist_timeall);
			airlist_stopspace = (TextView) itemView.findViewById(R.id.airlist_stopspace);
			airlist_days = (TextView) itemView.findViewById(R.id.airlist_days);
			airlist_prizes = (TextView) itemView.findViewById(R.id.airlist_prizes);
			airlist_flightNumber = (TextView) itemView.findViewById(R.id.airlist_flightNumber); //中间航班号
			airlist_planeType = (TextView) itemView.findViewById(R.id.airlist_planeType);//机型
			airlist_timeicon = (ImageView) itemView.findViewById(R.id.airlist_timeicon);
			airlist_share_ll = (LinearLayout) itemView.findViewById(R.id.airlist_share_layout);
			image_government = (ImageView) itemView.findViewById(R.id.image_government);
			ll_discount_money = (LinearLayout) itemView.findViewById(R.id.ll_discount_money);
			tv_discount_money = (TextView) itemView.findViewById(R.id.tv_discount_money);
			image_fly_sign = (ImageView) itemView.findViewById(R.id.image_fly_sign);
		}
	}

	/**
	 * Wraps a view without binding any child views.
	 */
	class MyHeadHolder
			extends RecyclerView.ViewHolder {

		public MyHeadHolder(View itemView) {
			super(itemView);
		}
	}

}
