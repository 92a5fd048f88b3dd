package com.bigkoo.convenientbanner.a;

/**
 * Stand-in for ConvenientBanner's holder creator under the release build's name: b() returns a
 * new com.bigkoo.convenientbanner.holder.Holder for each page.
 */
public interface a_2<H> {

    H b();
}
