/*
 * Declares an empty package-private interface with no methods.
 */
package com.dorravo.feiba.base;

interface IBaseFragement {
}
