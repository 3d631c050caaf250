/*
 * Robolectric tests of the chamber news list. The first test opens the newest item and checks that
 * the web view loads the detail URL for id 362 with the signed-in user's token. The second test
 * adds 9 news items, so that 12 exist. It expects a first page of 10 rows, 12 rows after loading
 * more, and 10 again after the screen is paused and resumed.
 */
package com.alretra.ecoc.jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.CommerceNewsActivity;
import com.alretra.ecoc.activity.commerce.CommerceNewsWebActivity;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** J17: the chamber's news list and one piece of news. */
@RunWith(RobolectricTestRunner.class)
public class ChamberNewsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j17_readChamberNewsAndOpenOne() {
        Activity news = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_news);
        assertTrue(news instanceof CommerceNewsActivity);
        RecyclerView list = ChamberTab.list(news, R.id.swipe_target, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        AppHost.clickItem(list, 0);
        Activity web = AppHost.next(news, 10000);
        assertTrue(web instanceof CommerceNewsWebActivity);
        assertEquals("新闻详情", ((TextView) web.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // the newest piece, with the signed-in user's token
        assertEquals(backend.baseUrl() + "web/chamberNews/detail?id=362&token=" + SPHelper.getString("token", ""),
                shadowOf((WebView) web.findViewById(R.id.commerce_news_web_view)).getLastLoadedUrl());
        // A non-empty token proves that the URL check above did not pass with an empty token.
        assertTrue(SPHelper.getString("token", "").length() > 0);
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_toolbar_right_image).getVisibility());
    }

    @Test
    public void j17_returningAfterPagingShowsTheListFromItsStart() {
        // 9 items added to the 3 fixture items make 12. Each item gets a distinct createTime.
        for (int i = 0; i < 9; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("chamberId", 11);
            n.addProperty("newsTitle", "商会简讯" + i);
            n.addProperty("newsContent", "简讯内容");
            n.addProperty("createTime", 1735000000000L + i);
            backend.store().add("chamberNews", n);
        }
        Activity news = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_news);
        // The first page holds 10 of the 12 items.
        RecyclerView list = ChamberTab.list(news, R.id.swipe_target, 10);
        ((SwipeToLoadLayout) news.findViewById(R.id.swipe_to_load)).setLoadingMore(true);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 12, 10000));
        // back from a piece of news: the list is read again from its first page
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(news);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(news);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        AppHost.clickItem(list, 0);
        assertTrue(AppHost.next(news, 10000) instanceof CommerceNewsWebActivity);
    }
}
