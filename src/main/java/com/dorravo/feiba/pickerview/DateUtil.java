/*
 * An empty subclass of TimeUtils, reachable under this package as DateUtil.
 */
package com.dorravo.feiba.pickerview;

import com.dorravo.feiba.utils.TimeUtils;

public class DateUtil extends TimeUtils {
}
