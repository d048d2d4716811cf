package com.dorravo.feiba.fragment.model.bean.ordersign;

public class BusinessTripApplyRequest {
}
