package com.app.zsha.oa.bean;

import java.io.Serializable;

/**
 * A merchant's detail, handed to the settling-in screen as a Serializable extra. No screen reads
 * a field of it.
 */
public class MerchantsDetailBean implements Serializable {
}
