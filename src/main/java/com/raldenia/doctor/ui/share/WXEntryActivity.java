/*
 * Empty subclass of the social library's WeChat callback activity that inherits all of its
 * behaviour unchanged.
 */
package com.raldenia.doctor.ui.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
