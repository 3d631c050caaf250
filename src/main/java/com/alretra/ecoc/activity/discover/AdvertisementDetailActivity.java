package com.alretra.ecoc.activity.discover;

import android.content.Intent;

import com.alretra.ecoc.activity.commerce.CommerceWebActivity;

/**
 * 广告详情: the page behind a banner, loaded under the banner's title, as any web page of the app.
 */
public class AdvertisementDetailActivity extends CommerceWebActivity {

    @Override
    public void initView() {
        // The banner hands its page on as ad_url and ad_title.
        Intent intent = getIntent();
        intent.putExtra("commerce_url", intent.getStringExtra("ad_url"));
        intent.putExtra("title", intent.getStringExtra("ad_title"));
        super.initView();
    }
}
