/*
 * Supplies the option lists for a flight filter screen and fetches the airline list from the
 * server. Each init method builds a new list of AirLineList entries whose first field is empty.
 * Only initAirDate keeps its result, in airportList, so getAirportList returns null until
 * initAirDate has run. The four other getters return lists that start empty at construction, and
 * nothing here fills them. getAirLineList signs and sends a GET request using the fragment's
 * context and the stored login token.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SelectFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

public class SelectModel extends BaseModle {

    private SelectFragment view;

    private List<AirLineList> airportList;

    public SelectModel(SelectFragment view) {
        this.view = view;
    }

    /**
     * sign and token are overwritten by every request and keep the values from the last call.
     */
    String sign = "";
    String token = "";

    private List<AirLineList> airList = new ArrayList<>();

    private List<AirLineList> timeList = new ArrayList<>();

    private List<AirLineList> companyList = new ArrayList<>();

    private List<AirLineList> seatList = new ArrayList<>();

    public List<AirLineList> getTimeList() {
        return timeList;
    }

    public List<AirLineList> getAirList() {
        return airList;
    }

    public List<AirLineList> getSeatList() {
        return seatList;
    }

    public List<AirLineList> getCompanyList() {
        return companyList;
    }

    /**
     * Each call returns a new five-entry list: the 不限 entry first, then four six-hour departure
     * windows that together cover the whole day.
     */
    public List<AirLineList> initTimeDate() {
        List<AirLineList> list = new ArrayList<>();
        list.add(new AirLineList("", "不限"));
        list.add(new AirLineList("", "00:00-06:00"));
        list.add(new AirLineList("", "06:00-12:00"));
        list.add(new AirLineList("", "12:00-18:00"));
        list.add(new AirLineList("", "18:00-24:00"));
        return list;
    }


    public List<AirLineList> initSeatDate() {
        List<AirLineList> list = new ArrayList<>();
        list.add(new AirLineList("", "不限"));
        list.add(new AirLineList("", "经济舱"));
        list.add(new AirLineList("", "公务/头等舱"));
        return list;
    }

    // Two groups, each starting with "不限": Beijing airports, then Shanghai airports
    public List<AirLineList> initAirDate() {
        // The field is replaced on each call, so a list obtained earlier from getAirportList is no
        // longer the one the field points to.
        airportList = new ArrayList<>();
        airportList.add(new AirLineList("", "不限"));
        airportList.add(new AirLineList("", "南苑"));
        airportList.add(new AirLineList("", "首都"));
        airportList.add(new AirLineList("", "不限"));
        airportList.add(new AirLineList("", "虹桥"));
        airportList.add(new AirLineList("", "浦东"));
        return airportList;
    }


    public List<AirLineList> getAirportList() {
        return airportList;
    }

    public List<AirLineList> initCompanyDate() {
        List<AirLineList> list = new ArrayList<>();
        list.add(new AirLineList("", "不限"));
        list.add(new AirLineList("", "国航"));
        list.add(new AirLineList("", "南航"));
        list.add(new AirLineList("", "东航"));
        list.add(new AirLineList("", "海航"));
        list.add(new AirLineList("", "厦航"));
        return list;
    }

    /**
     * getCommonPar runs before the bean is built, and the token is read before the bean is built,
     * so the signed JSON carries the current token along with the app id, app type "1",
     * VersionName and nowTimeStr. The MD5 of "/app/airline" plus that JSON is sent with the full
     * URL, and li receives the response.
     */
    public void getAirLineList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/app/airline" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/app/airline" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/airline", sign, li);
    }


}
