/*
 * Two integer status codes: STATUS_NORMAL is 1 and STATUS_RECYVLE is -1.
 */
package com.dorravo.feiba.utils.apputils;

/**
 *  基本状态
 */
public class AppStatus {

  public static final int STATUS_NORMAL = 1;

  public static final int STATUS_RECYVLE = -1;
}
