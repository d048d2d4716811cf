/*
 * Supplies the flight-list screen with signed GET requests for ordinary and government ticket
 * lists on a date between two city codes, plus locally built lists for the date strip and the
 * departure-time filter. Both request methods share the sign and token fields and run
 * getCommonPar, token read, bean build, MD5 signature, then getHttpString. The date strip compares
 * the chosen date with today: initData delegates to getSevendateNew, which picks a range of day
 * offsets, and dataLists turns each offset into one DataLists entry.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 列表-传参AirListBeanString
 */
public class AirListsModel extends BaseModle {
    String sign = "";
    String token = "";
    private AirListFrament view;

    public AirListsModel(AirListFrament view){
        this.view = view;
    }

    public void getList(CommonResponseLogoListener li,String startdata,String airStartcityOnecode,String airStartcityTwocode){
        // Date and the two city codes become path segments in that order, e.g. date D with codes A
        // and B gives "/v2/flight/ticket/D/A/B".
        String getstr = "/v2/flight/ticket/"+startdata+"/"+airStartcityOnecode+"/"+airStartcityTwocode;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Bean is serialized only into the signature; getHttpString receives just the URL, sign
        // and listener.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr,sign,li);
    }
    public void getGovernmentList(CommonResponseLogoListener li,String startdata,String airStartcityOnecode,String airStartcityTwocode){
        String getstr = "/flight/government/ticket/"+startdata+"/"+airStartcityOnecode+"/"+airStartcityTwocode;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        // URL is rebuilt inline from the same parts as getstr, so the signed path and the
        // requested path match.
        getHttpString(view.mContext, ConfigInterFace.Service+"/flight/government/ticket/"+startdata+"/"+airStartcityOnecode+"/"+airStartcityTwocode,sign,li);
    }

    /***
     * 初始化日期列表
     * **/

    public List<DataLists> initData(String chosedata) {
        List<DataLists> dates= getSevendateNew(chosedata);
        return dates;
    }

    /**
     * 得到所选出发日期对应的日期列表：超过7天时以所选日期为中心，否则从今天起取15天
     * @param chosedata
     * @return
     */
    public List<DataLists> getSevendateNew(String chosedata) {
        // Both the chosen date and TimeUtil.getNowDate() are parsed with this pattern, so both
        // must be in yyyy-MM-dd form.
        SimpleDateFormat getsdf = new SimpleDateFormat("yyyy-MM-dd");
        List<DataLists> dates = new ArrayList<>();
        try {
            Date start = getsdf.parse(chosedata);
            String nowdata = TimeUtil.getNowDate();
            Date last = getsdf.parse(nowdata);
            long longtime = start.getTime() - last.getTime();
            // Millisecond gap divided by one day and truncated toward zero; a past date gives zero
            // or a negative count.
            String lo = String.valueOf(longtime / (1000 * 60 * 60 * 24));
            int days = Integer.parseInt(lo);

            // Example: a chosen date 10 days ahead gives offsets 3 to 18, sixteen entries with the
            // chosen date at index 7. A gap of exactly 7 takes the else branch.
            if(days > 7){
                int  Mdays = days - 7;
                int  MMdays = days+9;
                for (int i = Mdays; i < MMdays; i++) {
                    DataLists dataLists=dataLists(i);
                    dates.add(dataLists);
                }
            }else{
                // For past dates, today, or up to 7 days ahead, the strip is today plus the next
                // 14 days.
                int  Mdays = 15;
                for (int i = 0; i < Mdays; i++) {
                    DataLists dataLists=dataLists(i);
                    dates.add(dataLists);
                }
            }
        } catch (Exception e) {

        }
        return dates;
    }
    /**
     * Turns a day offset from today into one strip entry: full date, weekday from
     * DateUtils.getWeek and a short day label.
     */
    private DataLists dataLists(int i) {
        DataLists dataLists = new DataLists();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat getweek = new SimpleDateFormat("dd");
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.DATE, i);//把日期往后增加i天.整数往后推,负数往前移动
        String week = DateUtils.getWeek(sdf.format(lastDate.getTime()));
        dataLists.setDataall(sdf.format(lastDate.getTime()));
        dataLists.setDatasweek(week);
        // Label is 今 when the date string equals TimeUtil.getNowDate(); this relies on both using
        // yyyy-MM-dd.
        if (sdf.format(lastDate.getTime()).equals(TimeUtil.getNowDate())) {
            dataLists.setDatasday("今");
        } else if (getweek.format(lastDate.getTime()).substring(0, 1).contains("0")) {
            dataLists.setDatasday(getweek.format(lastDate.getTime()).substring(1, getweek.format(lastDate.getTime()).length()));
        } else {
            dataLists.setDatasday(getweek.format(lastDate.getTime()));
        }
        return dataLists;
    }


    /**
     * 初始化时间过滤数据
     * */
    public List<AirLineList> initTimeDate(){
        // Five fixed filter entries, each with an empty first argument: 不限 first, then four
        // six-hour ranges covering the whole day.
        List<AirLineList> list=new ArrayList<AirLineList>();
                list.add(new AirLineList("","不限"));
                list.add(new AirLineList("","00:00-06:00"));
                list.add(new AirLineList("","06:00-12:00"));
                list.add(new AirLineList("","12:00-18:00"));
                list.add(new AirLineList("","18:00-24:00"));
        return list;
    }
}
