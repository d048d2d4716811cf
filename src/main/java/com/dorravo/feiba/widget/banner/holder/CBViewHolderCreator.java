/*
 * Factory interface whose single method, createHolder, returns a value of the type parameter
 * Holder.
 */
package com.dorravo.feiba.widget.banner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
