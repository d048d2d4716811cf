/*
 * An empty interface that gives implementers no methods to call.
 */
package com.dorravo.feiba.listener;

public interface CommonOperationListener {
}
