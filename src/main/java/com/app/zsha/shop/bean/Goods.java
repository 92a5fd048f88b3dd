package com.app.zsha.shop.bean;

import java.io.Serializable;

/**
 * A goods item in a shop's cart (ShoppingCar parcels it as a Serializable).
 */
public class Goods implements Serializable {
}
