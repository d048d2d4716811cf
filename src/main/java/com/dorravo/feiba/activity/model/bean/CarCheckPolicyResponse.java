/*
 * Read-only result of a policy check: a list of CarPolicyOverData and an isNeedRemark flag kept as
 * a string. Both are null when absent from the source data.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.CarPolicyOverData;

import java.util.List;

public class CarCheckPolicyResponse {
    private List<CarPolicyOverData> carPolicyOverDatas;
    private String isNeedRemark;

    public List<CarPolicyOverData> getCarPolicyOverDatas() {
        return carPolicyOverDatas;
    }

    public String getIsNeedRemark() {
        return isNeedRemark;
    }
}
