package com.dorravo.feiba.dialog.model.bean;

public class AddPersonPopResponse {
}
