package com.app.zsha.bean;

import java.util.List;

/**
 * A post with its pictures.
 */
public class MomentDetailNewBean extends KnowHotBoWenBean {
    public List<MomentImagesBean> images;
}
