/*
 * A holder with no logic: qrdodepaht and the type code, both strings.
 */
package com.app.zsha.bean;

/**
 * A QR code on the business card: "0" the personal card, "1" the building access.
 */
public class QrcodeTypeBean {
    public String qrdodepaht;
    public String type;
}
