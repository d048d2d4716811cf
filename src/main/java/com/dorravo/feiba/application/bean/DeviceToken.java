package com.dorravo.feiba.application.bean;

public class DeviceToken {
}
