/*
 * Adds nothing to TimeUtils and gives the same helpers another name.
 */
package com.dorravo.feiba.utils;

public class DateUtils extends TimeUtils {
}
