/*
 * Validates order forms field by field before submission. Each public check runs its tests in a
 * fixed order, stops at the first failure, shows that failure's message as a toast through fail
 * and returns false. contact, trip and people are shared steps, so every form reports contact
 * problems with the same messages.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Checks of the order forms before submission. Each stops at the first failure, shows its message
 * and returns false.
 */
public class OrderWriteValidation extends BaseValidation {

    /**
     * Shows the message and returns false, so a check can report and exit in one return statement.
     */
    private static boolean fail(String message) {
        ToastUtils.show(message);
        return false;
    }

    /**
     * The name is tested first, so an empty name and a bad number together report only the name;
     * the number must pass isMobileNum.
     */
    private static boolean contact(String name, String phone) {
        if (TextUtils.isEmpty(name)) {
            return fail("请输入联系人姓名");
        }
        if (!isMobileNum(phone)) {
            return fail("请输入正确的联系人手机号");
        }
        return true;
    }

    /**
     * Flight order: passengers, contact, and for express delivery (distStyle 0) the address.
     */
    public Boolean payValiBtn(List<CompanyPersonResPonse> passengers, String contactName, String contactPhone, int distStyle,
                              String address, Context context, String orderRole) {
        // A null list counts as empty, and contact details are not looked at until a passenger
        // exists.
        if (passengers == null || passengers.isEmpty()) {
            return fail("请添加乘机人");
        }
        if (!contact(contactName, contactPhone)) {
            return false;
        }
        // The address is required only for distStyle 0; any other value skips this test even when
        // the address is empty.
        if (distStyle == 0 && TextUtils.isEmpty(address)) {
            return fail("请选择配送地址");
        }
        return true;
    }

    public Boolean payTrainValiBtn(List<CompanyPersonResPonse> passengers, String contactName, String contactPhone, Context context,
                                   String orderRole) {
        if (passengers == null || passengers.isEmpty()) {
            return fail("请添加乘车人");
        }
        return contact(contactName, contactPhone);
    }

    /**
     * Hotel order: a guest in every room, contact, and a latest arrival time after now.
     */
    public Boolean postHotelOrder(List<CompanyPersonResPonse> guests, String contactName, String contactPhone, long now,
                                  long latestArrival, Context context) {
        // Each entry stands for one room. A null or empty name fails with the 1-based room number,
        // so an empty name at index 1 reports room 2.
        for (int i = 0; i < guests.size(); i++) {
            if (TextUtils.isEmpty(guests.get(i).getName())) {
                return fail("请选择第" + (i + 1) + "间房的入住人");
            }
        }
        if (!contact(contactName, contactPhone)) {
            return false;
        }
        // An arrival time equal to now also fails; both values must be in the same unit.
        if (latestArrival <= now) {
            return fail("最晚到店时间已过，请重新选择");
        }
        return true;
    }

    private static boolean trip(String fromCity, String toCity, String startDate) {
        if (TextUtils.isEmpty(fromCity)) {
            return fail("请选择出发城市");
        }
        if (TextUtils.isEmpty(toCity)) {
            return fail("请选择到达城市");
        }
        if (fromCity.equals(toCity)) {
            return fail("出发城市与到达城市不能相同");
        }
        if (TextUtils.isEmpty(startDate)) {
            return fail("请选择出发日期");
        }
        return true;
    }

    private static boolean people(String personNum, String contactName, String contactPhone) {
        // Accepts a positive whole number with leading zeros allowed: "3" and "03" pass, while
        // "0", "" and "2.5" fail.
        if (!personNum.matches("0*[1-9]\\d*")) {
            return fail("请输入出行人数");
        }
        return contact(contactName, contactPhone);
    }

    /**
     * International one-way request: cities, date, passenger count, contact.
     */
    public Boolean postInterOrderOne(String fromCity, String toCity, String startDate, String personNum, String contactName,
                                     String contactPhone, Context context) {
        // && stops at the first failing step, so at most one message shows and the count is
        // checked only once the trip is complete.
        return trip(fromCity, toCity, startDate) && people(personNum, contactName, contactPhone);
    }

    /**
     * International round trip: as one-way, plus a return date not before the departure date.
     */
    public Boolean postInterOrder(String fromCity, String toCity, String startDate, String returnDate, String personNum,
                                  String contactName, String contactPhone, Context context) {
        if (!trip(fromCity, toCity, startDate)) {
            return false;
        }
        if (TextUtils.isEmpty(returnDate)) {
            return fail("请选择返程日期");
        }
        // The return date is checked before the passenger count, so a bad date is reported even
        // when the count is also missing.
        if (!TimeUtils.wayData(startDate, returnDate)) {
            return fail("返程日期不能早于出发日期");
        }
        return people(personNum, contactName, contactPhone);
    }
}
