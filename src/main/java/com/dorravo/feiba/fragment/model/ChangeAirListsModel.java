/*
 * Supplies a flight change list screen with data: a signed POST for the list of candidate flights,
 * a signed POST that checks a change order, and a run of consecutive dates around the chosen
 * departure day. Both POSTs follow the same order: they run getCommonPar, load the stored token,
 * stamp token, time and app fields onto the request bean, MD5 the path plus the bean JSON into
 * sign, then post. The date run is computed locally and makes no network call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderBeanString;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 改签航班列表
 */
public class ChangeAirListsModel extends BaseModle{
    private ChangeAirlistFrament view;
    String sign="";
    /**
     * Reloaded from the "token" preference on each request; both stamping helpers copy this field
     * into the bean.
     */
    String token="";
    public ChangeAirListsModel(ChangeAirlistFrament view){
        this.view=view;
    }

    /**
     *  改签校验
     */
    public void changeOrderPost(String values,CommonResponseLogoListener li, ChangeOrderBeanString beanString){
        String getStrUrl="/order/flight/change";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Must run after the token is loaded and before signing, since the signed JSON includes
        // the fields it sets.
        setCommonParament(beanString);
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign= MD5.toMD5String(getStrUrl+ JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service+getStrUrl, sign, li,values);
    }
    private void setCommonParament(ChangeOrderBeanString beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }

    /***
     *  改签航班列表
     */
    public void getList(String values,CommonResponseLogoListener li,ChangeAirlistRequest requestBean){
        String getstr="/search/change/flight/list";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommon(requestBean);
        sign=getstr + JsonUtil.bean2jsonnew(requestBean);
        sign= MD5.toMD5String(getstr + JsonUtil.bean2jsonnew(requestBean));
        // The URL repeats the path literal held in getstr, so the signed path and the posted path
        // must be changed together.
        postHttpString(view.mContext, ConfigInterFace.Service+ "/search/change/flight/list", sign, li,values);

    }
    /**
     * 初始化日期
     */
    public List<DataLists> initData(String chosedata) {

        return getSevendateNew(chosedata);
    }
    /**
     * Returns 16 consecutive dates when the chosen date is more than 7 days ahead, otherwise 15
     * dates starting today. On a parse error or any other exception it logs the message and
     * returns whatever was added so far, usually an empty list.
     */
    public List<DataLists> getSevendateNew(String chosedata) {
        SimpleDateFormat getsdf=new SimpleDateFormat("yyyy-MM-dd");
        List<DataLists> dates = new ArrayList<>();
        try{
            // Whole days between the chosen date and TimeUtil.getNowDate(), both parsed as
            // yyyy-MM-dd. The division truncates, and a past date gives a negative count that
            // falls into the else branch.
            int days=Integer.parseInt(String.valueOf((getsdf.parse(chosedata).getTime()-getsdf.parse(TimeUtil.getNowDate()).getTime())/86400000L));
            if(days>7){
                // Example: a chosen date 10 days ahead gives afterday 3 and endday 19, so offsets
                // 3 through 18 are produced and the chosen date sits at index 7.
                int afterday=days-7;
                int endday=days+9;
                for (int i = afterday; i < endday; i++) {
                    DataLists dataLists=dataLists(i);
                    dates.add(dataLists);
                }
            }else{
                // Covers dates 7 days ahead or less, including today and past dates: offsets 0
                // through 14 from today.
                int afterday=15;
                for (int i = 0; i < afterday; i++) {
                    DataLists dataLists=dataLists(i);
                    dates.add(dataLists);
                }
            }
        } catch (Exception e){
            FeibaLog.e(e.getMessage());
        }

        return dates;
    }
    /**
     * Builds one entry for the device's current date plus i days: the full date, the weekday from
     * DateUtils.getWeek, and a short day label.
     */
    private DataLists dataLists(int i){
        DataLists dataLists=new DataLists();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat getweek=new SimpleDateFormat("dd");
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.DATE, i);//把日期往后增加i天.正数往后推,负数往前移动
        String week= DateUtils.getWeek(sdf.format(lastDate.getTime()));
        dataLists.setDataall(sdf.format(lastDate.getTime()));
        dataLists.setDatasweek(week);//获取星期
        // The label is "今" when the formatted date equals TimeUtil.getNowDate(). Otherwise it is
        // the day of month without a leading zero, so "05" becomes "5" while "15" stays "15".
        if(sdf.format(lastDate.getTime()).equals(TimeUtil.getNowDate())){
            dataLists.setDatasday("今");
        }else if(getweek.format(lastDate.getTime()).substring(0,1).contains("0")){
            dataLists.setDatasday(getweek.format(lastDate.getTime()).substring(1,getweek.format(lastDate.getTime()).length()));

        }
        else{
            dataLists.setDatasday(getweek.format(lastDate.getTime()));
        }
        return dataLists;
    }
    /**
     * Same stamping as setCommonParament, but for the list request bean; it reads the token field,
     * so it runs after the token is loaded.
     */
    private void setCommon(ChangeAirlistRequest bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
