/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry serves.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
