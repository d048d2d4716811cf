package com.dorravo.feiba.activity.model.bean;

public class CarAddAddressConfigRequest {
}
