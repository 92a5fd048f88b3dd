package com.app.zsha.shop.bean;

/**
 * One of the member's stores (a company the member created).
 */
public class MyShopsBean {
}
