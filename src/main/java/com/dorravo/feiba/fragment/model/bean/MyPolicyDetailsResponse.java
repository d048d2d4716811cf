package com.dorravo.feiba.fragment.model.bean;

public class MyPolicyDetailsResponse {
}
