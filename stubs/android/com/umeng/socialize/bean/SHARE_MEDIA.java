package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platforms (a hosted share service that is not rebuilt here).
 */
public enum SHARE_MEDIA {
    /**
     * Only two of the SDK's many share platforms.
     */
    WEIXIN, QQ
}
