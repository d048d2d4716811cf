/*
 * Binds one row per travel leg of an approval on the home screen, showing the direction, departure
 * date and route. Each row has a "business trip" booking button and, for flights of
 * government-procurement companies, a "government procurement booking" button. Each button's click
 * handler turns the leg into search parameters stored with SharedPreferencesUtils.putOrderData,
 * then starts BranchActivity with a branchType extra of AIRLIST or TRAINLIST. Both handlers pick
 * the search date the same way: today's date once the current time has reached the departure date,
 * otherwise the departure date. The train path first reads the user's trainIsOpen flag and stops
 * with a notice dialog when it is "0".
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApprovalTripAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelVehicles> {
    /**
     * Owning fragment; its mContext is used for inflation, preference reads and writes, dialogs
     * and starting activities.
     */
    private HomeFragment fragment;
    /**
     * Row view from the latest onCreate call; it is replaced each time a holder is created.
     */
    public View getView;
    /**
     * Dialog from the latest showDialog call.
     */
    public NotCancelDialog notCancelDialog;

    public ApprovalTripAdapter(HomeFragment mContext) {
        this.fragment=mContext;
    }

    /**
     * No header holder is built for this list; null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the fragment's context rather than the parent's.
        getView=LayoutInflater.from(fragment.mContext).inflate(R.layout.item_approval_trip,parent,false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CorpTravelApprovalData.TravelVehicles datas) {
        try{
            if (viewHolder instanceof MyHolder){
                MyHolder holder=(MyHolder)viewHolder;
                // The tag round-trip makes position equal RealPosition, and the leg is then read
                // from the base adapter's mDatas, not from the datas argument.
                holder.btn_booking.setTag(RealPosition);
                int position=Integer.parseInt(String.valueOf(holder.btn_booking.getTag()));
                final CorpTravelApprovalData.TravelVehicles data=mDatas.get(position);
                // Captured by the two click listeners below, which run after onBind has returned.
                final CorpTravelApprovalData.TravelVehicles finalData = data;
               /**1=去程，2=返程*/
                if (!TextUtils.isEmpty(data.getVoyage())){
                    // Voyage "1" shows outbound, and any other non-empty value, such as "2", shows
                    // return. A null or empty voyage falls to the else below and also shows
                    // outbound.
                    if (data.getVoyage().equals("1")){
                        holder.tv_type_city.setText("去程");
                    }else {
                        holder.tv_type_city.setText("返程");
                    }
                }else {
                    holder.tv_type_city.setText("去程");
                }

                holder.tv_date_day.setText(TimeUtils.mMonthDay(data.getDepartureTime()));
                holder.tv_city_date.setText( data.getDepartureName()+" - "+data.getDestinationName());

                // Read on every bind, so a change to the stored flag takes effect at the next
                // rebind.
                String isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(fragment.mContext, "isGovernmentCorp");
                /**1机票 2火车票*/
                if (data.getVehicleType().equals("1")){
                    //是否为政采用公司: 0否 1是
                    if (!TextUtils.isEmpty(isGovernmentCorp)&&isGovernmentCorp.equals("1")){
                        // Only flight legs (vehicle type "1") of users whose isGovernmentCorp
                        // value is "1" get this button. Every other case sets GONE, so a recycled
                        // row never keeps a button shown for an earlier leg.
                        holder.btn_zhengcai.setText("政采\n预订");
                        holder.btn_zhengcai.setVisibility(View.VISIBLE);
                    }else {
                        holder.btn_zhengcai.setVisibility(View.GONE);
                    }
                }else {
                    holder.btn_zhengcai.setVisibility(View.GONE);
                }
                // The newline splits the label over two lines.
                holder.btn_booking.setText("公务\n出行");

                /**公务出行*/
                holder.btn_booking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs at click time, outside onBind's try/catch; only the date-parsing
                        // blocks below catch their own exceptions.
                        Intent intent =new Intent(fragment.mContext,BranchActivity.class);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // l is the departure date in millis, computed once and compared with the
                        // current time in both the flight and train branches.
                        String subdate = TimeUtils.subdate(finalData.getDepartureTime());
                        long l = TimeUtils.date2mills(subdate);
                        Date mDateNew = null;
                        String week = "";

                        // Flight leg: stores a non-procurement, one-way search and resets the
                        // wayMark and airMark flags to "0" before writing the date and cities.
                        if (finalData.getVehicleType().equals("1")){
                            intent.putExtra("branchType", BranchActivity.AIRLIST);
                            //是否为政采预定: 0否 1是
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"government","0");
                            //往返标识：0单程,1往返
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
                            //机票中添加航段标识:true:数据已保存
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"wayMark","0");
                            //机票中添加机票标识:true:数据已保存
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"airMark","0");


                            try {
                                long mills = TimeUtils.getNowDates();
                                // If the departure date lies before today, mills >= l and today's
                                // date is stored as airStarttime; a later departure date is stored
                                // unchanged. The chosen date is also parsed into mDateNew for the
                                // weekday.
                                if (mills >= l){
                                    //机票中去程机票时间
                                    SharedPreferencesUtils.putOrderData(fragment.mContext,"airStarttime",TimeUtil.getNowDate());
                                    mDateNew=sdf.parse(TimeUtil.getNowDate());
                                }else {
                                    SharedPreferencesUtils.putOrderData(fragment.mContext,"airStarttime",TimeUtils.subdate(finalData.getDepartureTime()));
                                    mDateNew = sdf.parse(TimeUtils.subdate(finalData.getDepartureTime()));
                                }

                            }catch (Exception e){
                                FeibaLog.e(e.getMessage());
                            }
                            // The weekday comes from whichever date was chosen above and is stored
                            // next to the departure and destination names and city codes.
                            week= TimeUtils.getWeekOfDate(mDateNew);
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"airStarttimeweek",week);
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityOne",finalData.getDepartureName());
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityTwo",finalData.getDestinationName());
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityOnecode",finalData.getFromCityCode());
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityTwocode",finalData.getToCityCode());
                        }else if (finalData.getVehicleType().equals("2")){
                            // Train leg: the trainIsOpen flag is read from user data at click
                            // time.
                            String trainIsOpen = SharedPreferencesUtils.getUserLogoData(fragment.mContext, "trainIsOpen");
                            //是否开通火车票: 0未开通 1已开通
                            if (trainIsOpen.equals("0")){
                                // A "0" flag shows the notice and returns before any train data is
                                // written or the activity is started; any other value continues.
                                showDialog("代理人尚未开通火车功能");
                                return;
                            }else {
                                // Same date choice as the flight branch, stored under trainDate.
                                try {
                                    long mills = TimeUtils.getNowDates();
                                    if (mills >= l){
                                        //火车票出发日期
                                        SharedPreferencesUtils.putOrderData(fragment.mContext,"trainDate",TimeUtil.getNowDate());
                                        mDateNew=sdf.parse(TimeUtil.getNowDate());
                                    }else {
                                        SharedPreferencesUtils.putOrderData(fragment.mContext,"trainDate",TimeUtils.subdate(finalData.getDepartureTime()));
                                        mDateNew = sdf.parse(TimeUtils.subdate(finalData.getDepartureTime()));
                                    }

                                }catch (Exception e){
                                    FeibaLog.e(e.getMessage());
                                }
                                week= TimeUtils.getWeekOfDate(mDateNew);
                                //往返标识
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"startweeks",week);
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"trainCityStart",finalData.getDepartureName());
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"trainCityEnd",finalData.getDestinationName());
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"trainCityStartCode",finalData.getFromCityCode());
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"trainCityEndCode",finalData.getToCityCode());
                            }
                            intent.putExtra("branchType", BranchActivity.TRAINLIST);
                        }

                        // Reached for flights, for trains when the flag allows, and for vehicle
                        // types other than "1" and "2". Those other types write nothing and start
                        // BranchActivity without a branchType extra.
                        fragment.mContext.startActivity(intent);
                    }
                });

                /**政采预订*/
                holder.btn_zhengcai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(fragment.mContext,BranchActivity.class);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date mDateNew = null;
                        String week = "";
                        // Same date choice as the flight booking path, except that the
                        // departure-date lookup also sits inside this try, so its failures are
                        // logged too.
                        try {
                            String subdate = TimeUtils.subdate(finalData.getDepartureTime());
                            long l = TimeUtils.date2mills(subdate);
                            long mills = TimeUtils.getNowDates();
                            if (mills >= l){
                                //机票中去程机票时间
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"airStarttime",TimeUtil.getNowDate());
                                mDateNew=sdf.parse(TimeUtil.getNowDate());
                            }else {
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"airStarttime",TimeUtils.subdate(finalData.getDepartureTime()));
                                mDateNew = sdf.parse(TimeUtils.subdate(finalData.getDepartureTime()));
                            }
                        }catch (Exception e){
                            FeibaLog.e(e.getMessage());
                        }

                        week= TimeUtils.getWeekOfDate(mDateNew);
                        // Always a flight search. The government key is "1" here, the only
                        // difference in stored keys from the booking button's flight path.
                        intent.putExtra("branchType", BranchActivity.AIRLIST);
                        //是否为政采预定: 0否 1是
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"government","1");
                        //往返标识：0单程,1往返
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
                        //机票中添加航段标识:true:数据已保存
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"wayMark","0");
                        //机票中添加机票标识:true:数据已保存
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"airMark","0");

                        SharedPreferencesUtils.putOrderData(fragment.mContext,"airStarttimeweek",week);
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityOne",finalData.getDepartureName());
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityTwo",finalData.getDestinationName());
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityOnecode",finalData.getFromCityCode());
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"airStartcityTwocode",finalData.getToCityCode());
                        fragment.mContext.startActivity(intent);
                    }
                });
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }
    /**
     * Shows a modal notice titled "friendly reminder" with a single confirm button. The result
     * callback does nothing, outside taps do not dismiss the dialog, and each call replaces
     * notCancelDialog.
     */
    public void showDialog(String mContent) {
        notCancelDialog = new NotCancelDialog(fragment.mContext, "温馨提示", mContent, null, new NotCancelDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirm, Bundle bundle) {

            }
        }, true, "确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }

    /**
     * Holds the row's three labels and two buttons; btn_booking also carries the row position in
     * its tag.
     */
    public  class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_type_city;
        private TextView tv_date_day;
        private TextView tv_city_date;
        private Button btn_booking;
        private Button btn_zhengcai;


        public MyHolder(View itemView) {
            super(itemView);
            tv_type_city=(TextView) itemView.findViewById(R.id.tv_type_city);
            tv_date_day=(TextView)itemView.findViewById(R.id.tv_date_day);
            tv_city_date=(TextView)itemView.findViewById(R.id.tv_city_date);
            btn_booking=(Button)itemView.findViewById(R.id.btn_booking);
            btn_zhengcai=(Button)itemView.findViewById(R.id.btn_zhengcai);
        }
    }
}
