/*
 * Builds and sends shares of an image, text, title and link through the share library, with one
 * method for WEIXIN friends and one for WEIXIN_CIRCLE. Both methods run the same steps and differ
 * only in platform.
 */
package com.alretra.ecoc.util;

import android.support.v7.app.AppCompatActivity;

import com.alretra.ecoc.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UMShareUtil {

    public static final String SHARE_TOKEN = "&token=YOUR_SHARE_TOKEN";

    /**
     * 分享到微信好友
     */
    public static void shareWeiXin(final AppCompatActivity act, UMShareListener shareListener, String imgPath,
                                   String text, String title, String contentUrl) {

        // A null text falls back to the app's default share hint string.
        if (null == text) {
            text = act.getResources().getString(R.string.share_msg_default_hint);
        }
        // The token suffix starts with an ampersand, so it joins the given link as one more query
        // parameter.
        contentUrl += SHARE_TOKEN;
        UMImage image = new UMImage(act, imgPath);//网络图片
        // The launcher icon serves as the thumbnail, while the shared image itself comes from
        // imgPath.
        UMImage thumb = new UMImage(act, R.mipmap.ic_launcher);
        image.setThumb(thumb);
        // share() sends the request, and its results go to shareListener.
        new ShareAction(act)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(text)
                .setCallback(shareListener)
                .withMedia(image)
                .withTitle(title)
                .withTargetUrl(contentUrl)
                .share();
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareWeiXinCircle(final AppCompatActivity act, UMShareListener shareListener, String imgPath,
                                         String text, String title, String contentUrl) {

        if (null == text) {
            text = act.getResources().getString(R.string.share_msg_default_hint);
        }
        contentUrl += SHARE_TOKEN;
        UMImage image = new UMImage(act, imgPath);//网络图片
        UMImage thumb = new UMImage(act, R.mipmap.ic_launcher);
        image.setThumb(thumb);
        new ShareAction(act)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(text)
                .setCallback(shareListener)
                .withMedia(image)
                .withTitle(title)
                .withTargetUrl(contentUrl)
                .share();
    }
}
