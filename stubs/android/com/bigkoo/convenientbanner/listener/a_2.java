package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's page click listener under the release build's name: a(position)
 * is called with the index of the clicked page in the list given to the banner.
 */
public interface a_2 {

    void a(int position);
}
