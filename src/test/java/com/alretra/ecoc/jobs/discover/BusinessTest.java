/*
 * Tests the business opportunity search screen and the detail page it opens. setUp signs in, waits
 * for the Discover home's opportunity list and opens the search screen from its "more" button. It
 * keeps that screen and its filled list in fields, which every test then drives. searchFor and
 * assertShows are the shared steps: one types and submits a keyword, the other polls until the
 * list shows exactly the given titles. Other tests cover the keyword, type, area, industry and
 * time filters, paging after a failed pull, the detail page's bridge calls, and deleting one's own
 * opportunity, both normally and when the backend no longer has it.
 */
package com.alretra.ecoc.jobs.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.BusinessWebDetailActivity;
import com.alretra.ecoc.activity.microsite.WebsiteWebActivity;
import com.alretra.ecoc.activity.mine.ContactsPathActivity;
import com.alretra.ecoc.activity.mine.PersonalActivity;
import com.alretra.ecoc.chat.ui.AddFriendRequestActivity;
import com.alretra.ecoc.fragment.DiscoverBusinessChanceFragment;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** J32-J34: searching and filtering business opportunities, one opportunity's page and its bridge, deleting mine. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    private Backend backend;
    private MainActivity main;
    private View home;
    private Activity search;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        main = AppHost.signIn("13800000001");
        // The home fragment's view is kept because the offline test reopens the search from its
        // button.
        home = DiscoverSteps.fragment(main, DiscoverBusinessChanceFragment.class).getView();
        DiscoverSteps.filled(home, R.id.business_chance_recycler_view);
        search = AppHost.open(main, home.findViewById(R.id.tv_business_more));
        // The search screen's list is looked up from the whole window, since it is not inside a
        // fragment.
        list = DiscoverSteps.filled(search.getWindow().getDecorView(), R.id.swipe_target);
    }

    @Test
    public void j32_searchAndFilterBusinessOpportunities() {
        // An unfiltered search screen shows every stored opportunity. This holds only while the
        // store holds no more than a page.
        assertEquals(backend.store().list("businessOpportunities").size(), list.getAdapter().getItemCount());

        AppHost.tap(search, R.id.tv_search);
        // An empty keyword is refused with a toast and no request.
        assertTrue(DiscoverSteps.toast("搜索内容不能为空!"));

        searchFor("开发");
        assertShows("小程序与APP定制开发");

        // Clears the keyword before filtering by type, so the type filter is not narrowed by the
        // previous search.
        AppHost.tap(search, R.id.ic_edt_delete);
        AppHost.tap(search, R.id.ll_search_type);
        DiscoverSteps.choose(DiscoverSteps.popup(), "服务");
        assertShows("华南地区冷链物流服务", "小程序与APP定制开发");

        AppHost.tap(search, R.id.ll_search_area);
        DiscoverSteps.choose(DiscoverSteps.popup(), "广东省");
        // Picking the province opens a second list of cities. Choosing "全部" there keeps the whole
        // province.
        DiscoverSteps.choose(DiscoverSteps.popup(), R.id.city_search_recycler_view, "全部");
        assertShows("华南地区冷链物流服务");

        AppHost.tap(search, R.id.ll_search_industry);
        DiscoverSteps.choose(DiscoverSteps.popup(), "信息技术");
        // This industry pair matches none of the seeded opportunities, so the no-data view must
        // appear instead of rows.
        DiscoverSteps.choose(DiscoverSteps.popup(), R.id.level02_recycler_view, "互联网");
        View none = search.findViewById(R.id.search_chance_no_data);
        assertTrue(AppHost.waitFor(() -> none.getVisibility() == View.VISIBLE, 10000));

        AppHost.tap(search, R.id.ll_search_industry);
        DiscoverSteps.choose(DiscoverSteps.popup(), "商贸物流");
        // Choosing "不限" at the second level widens the filter back to the whole first-level
        // industry.
        DiscoverSteps.choose(DiscoverSteps.popup(), R.id.level02_recycler_view, "不限");
        assertShows("华南地区冷链物流服务");

        // the seeded opportunities are older than three months
        AppHost.tap(search, R.id.ll_search_time);
        DiscoverSteps.choose(DiscoverSteps.popup(), "三个月内");
        assertTrue(AppHost.waitFor(() -> none.getVisibility() == View.VISIBLE, 10000));
        AppHost.tap(search, R.id.ll_search_time);
        DiscoverSteps.choose(DiscoverSteps.popup(), "全部");
        assertShows("华南地区冷链物流服务");
    }

    @Test
    public void j32_industryFilterWhenItsTagsDidNotLoad() {
        // the network is down as the search opens again
        backend.setAnswering(false);
        Activity again = AppHost.open(main, home.findViewById(R.id.tv_business_more));
        assertTrue(DiscoverSteps.toast("网络连接失败，请检查网络"));
        AppHost.tap(again, R.id.ll_search_industry);
        assertTrue(!again.isFinishing());
    }

    @Test
    public void j32_aPageThatFailedLoadsOnTheNextPull() {
        // 12 matching records exceed the search page of 10. Note this page size differs from the
        // 16 used by the information tabs.
        for (int i = 1; i <= 12; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("createBy", 2);
            o.addProperty("businessType", "PRODUCT");
            o.addProperty("opportunityTitle", "茶叶批发" + i);
            // Creation times are distinct, so the 12 records have a definite order.
            o.addProperty("createTime", 1736320000000L + i);
            backend.store().add("businessOpportunities", o);
        }
        searchFor("茶叶批发");
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        // The search activity itself serves as the OnLoadMoreListener. After one failed pull, the
        // retry must bring the count to 12.
        AppHost.pullAgainAfterAFailedPull(backend, (OnLoadMoreListener) search);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 12, 10000));
    }

    @Test
    public void j33_viewABusinessOpportunityAndItsBridge() {
        searchFor("冷链");
        assertShows("华南地区冷链物流服务");
        Activity detail = DiscoverSteps.open(search, list, 0);
        assertTrue(detail instanceof BusinessWebDetailActivity);
        WebView web = detail.findViewById(R.id.business_detail_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The detail page loads the business detail path with the opportunity's id and the user's
        // token.
        assertTrue(url, url.matches(".*/web/business/detail\\?id=532&token=[^&]+"));

        // someone else's: the menu offers forward and WeChat, no delete
        AppHost.tap(detail, R.id.tv_toolbar_right_image);
        View menu = DiscoverSteps.popup().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_business_info_forwarding).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_business_info_delete).getVisibility());
        DiscoverSteps.popup().dismiss();

        // jumpToMiniature takes a JSON object with name, userId and microSiteUrl. The app opens
        // WebsiteWebActivity from it.
        DiscoverSteps.page(web, "jumpToMiniature", "{\"name\":\"李四\",\"userId\":2,\"microSiteUrl\":\""
                + backend.baseUrl() + "web/microSite?userId=2\"}");
        Intent site = DiscoverSteps.started(detail);
        assertEquals(WebsiteWebActivity.class.getName(), site.getComponent().getClassName());
        DiscoverSteps.page(web, "jumpToConnection", "2");
        assertEquals(ContactsPathActivity.class.getName(), DiscoverSteps.started(detail).getComponent().getClassName());
        DiscoverSteps.page(web, "jumpToPersonPage", "2");
        Intent person = DiscoverSteps.started(detail);
        assertEquals(PersonalActivity.class.getName(), person.getComponent().getClassName());
        // jumpToPersonPage passes its argument on as personal_id.
        assertEquals(2L, person.getLongExtra("personal_id", 0));
        DiscoverSteps.page(web, "addFriend", "3");
        Intent add = DiscoverSteps.started(detail);
        assertEquals(AddFriendRequestActivity.class.getName(), add.getComponent().getClassName());
        // addFriend passes its argument on as user_id.
        assertEquals(3L, add.getLongExtra("user_id", 0));
    }

    @Test
    public void j34_deleteMyBusinessOpportunity() {
        // This keyword finds an opportunity of the signed-in user's, so the menu offers delete.
        searchFor("小程序");
        assertShows("小程序与APP定制开发");
        Activity detail = DiscoverSteps.open(search, list, 0);
        AppHost.tap(detail, R.id.tv_toolbar_right_image);
        View delete = DiscoverSteps.popup().getContentView().findViewById(R.id.tv_business_info_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AppHost.idle();
        assertTrue(AppHost.dialogText(ShadowDialog.getLatestDialog()).contains("确定删除该商机?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sweet_dialog_positive).performClick();

        assertTrue(DiscoverSteps.toast("删除成功"));
        assertTrue(detail.isFinishing());
        // The detail finishes with RESULT_OK and back_code OK, which tells the search screen the
        // item is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("OK", shadowOf(detail).getResultIntent().getStringExtra("back_code"));
        assertNull(backend.store().byId("businessOpportunities", 534));
    }

    @Test
    public void j34_deletingAnOpportunityAlreadyGoneShowsTheRefusal() {
        searchFor("小程序");
        assertShows("小程序与APP定制开发");
        Activity detail = DiscoverSteps.open(search, list, 0);
        // Removing the record after the page has opened means the delete request reaches a backend
        // that no longer has it.
        backend.store().remove("businessOpportunities", x -> Store.num(x, "id") == 534);
        AppHost.tap(detail, R.id.tv_toolbar_right_image);
        DiscoverSteps.popup().getContentView().findViewById(R.id.tv_business_info_delete).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sweet_dialog_positive).performClick();

        assertTrue(DiscoverSteps.toast("商机不存在"));
        // A refused delete shows the backend's message and keeps the detail open.
        assertTrue(!detail.isFinishing());
    }

    private void searchFor(String word) {
        // The keyword is typed before the tap, because submitting with an empty field only gives
        // the empty-search toast.
        AppHost.type(search, R.id.edt_search, word);
        AppHost.tap(search, R.id.tv_search);
    }

    /** Waits until the list shows exactly these opportunities. */
    private void assertShows(String... titles) {
        // Polls until the list shows exactly these titles, for up to 10000 ms.
        boolean ok = AppHost.waitFor(() -> {
            // By Java precedence this reads as (the list is not visible and swipe_to_load is not
            // visible) or (the count differs). So visibility of either view passes, but the count
            // must always match exactly.
            if (list.getVisibility() != View.VISIBLE && search.findViewById(R.id.swipe_to_load).getVisibility() != View.VISIBLE
                    || list.getAdapter().getItemCount() != titles.length) {
                return false;
            }
            // DiscoverSteps.items gives the rows' text as one string, and each title must occur in
            // it.
            String shown = DiscoverSteps.items(list);
            for (String t : titles) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        }, 10000);
        // On failure the message carries the rows' text, showing what the list held instead.
        assertTrue(DiscoverSteps.items(list), ok);
    }
}
