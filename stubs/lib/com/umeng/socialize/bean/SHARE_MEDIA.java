package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social share's SHARE_MEDIA (com.umeng.socialize, not served by Maven): the
 * platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
