package com.app.zsha.adapter;

/**
 * The credit shop's list adapter; the screen only declares it.
 */
public class CreditShopAdapter {
}
