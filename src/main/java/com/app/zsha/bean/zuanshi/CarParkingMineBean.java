package com.app.zsha.bean.zuanshi;

/**
 * The member's own plates (mycarList get_type 1); no screen reads its fields.
 */
public class CarParkingMineBean {
}
