/*
 * A holder with no logic; img_x and img_y stay 0 when the reply omits them.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A post's picture and its size in pixels.
 */
public class MomentImagesBean {
    public String img;
    @SerializedName("img_x")
    public int imgX;
    @SerializedName("img_y")
    public int imgY;
}
