// A small working replacement for the youth banner library, written from the project's callers: told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
