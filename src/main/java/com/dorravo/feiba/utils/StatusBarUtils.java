/*
 * The same status bar methods as StatusBarUtil, under a second class name.
 */
package com.dorravo.feiba.utils;

public class StatusBarUtils extends StatusBarUtil {
}
