package com.dorravo.feiba.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;

public class LocationUtils {
    /**
     * The located city's full name, e.g. "北京市".
     */
    public static String getLocation(Context context, AMapLocation location) {
        return location.getCity();
    }

    /**
     * The code the stored hotel city list gives the located city; AMap's city code when the list
     * does not have it.
     */
    public static String getLocationCityCode(Context context, AMapLocation location) {
        String city = location.getCity();
        if (TextUtils.isEmpty(city)) {
            return location.getCityCode();
        }
        String shortName = city.substring(0, city.length() - 1);
        for (HotelCityInfoBeanString info : new HotelCityAllListOutDaoImpl(context).selectlikes(shortName)) {
            if (city.equals(info.getCityName()) || shortName.equals(info.getShortName())) {
                return info.getCityCode();
            }
        }
        return location.getCityCode();
    }
}
