/*
 * Checks the industry-tag step that an invited member with a photo and no tag meets at first
 * login. Tags are picked from the second-level list of whichever first-level category is selected,
 * shown as chips in tags_panel, and sent by the toolbar's complete item. industryScreen is shared
 * with the contacts-import test.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.login.ImportAddressListActivity;
import com.alretra.ecoc.activity.login.SelectIndustryActivity;
import com.alretra.ecoc.util.ConstantUtil;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;

/** J09 choose up to three industry tags (first login of a member with a photo and no tag). */
@RunWith(RobolectricTestRunner.class)
public class SelectIndustryTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** 周八 is in a chamber, came by an invitation, has a photo and no industry tag. */
    static SelectIndustryActivity industryScreen() {
        // Login for user 6 must land on the tag screen; any other first screen fails here.
        Activity screen = AppHost.logIn("13800000006", AppHost.PASSWORD);
        assertTrue(screen instanceof SelectIndustryActivity);
        return (SelectIndustryActivity) screen;
    }

    @Test
    public void j09_chooseIndustryTags() {
        SelectIndustryActivity select = industryScreen();
        RecyclerView level01 = Steps.list(select, R.id.industry_level01_recycler_view);
        RecyclerView level02 = Steps.list(select, R.id.industry_level02_recycler_view);
        assertEquals(5, level01.getAdapter().getItemCount());
        AppHost.clickItem(level02, 0);  // 信息技术 / 软件开发
        AppHost.clickItem(level01, 1);  // 商贸物流
        AppHost.clickItem(level02, 0);  // 国际贸易
        // Two picks from two categories give two chips.
        assertEquals(2, ((ViewGroup) select.findViewById(R.id.tags_panel)).getChildCount());
        Steps.menu(select, R.id.menu_complete_base_info);
        assertTrue(AppHost.toast("行业选择成功!"));
        assertTrue(AppHost.next(select, 5000) instanceof ImportAddressListActivity);
        // Success opens the contacts-import screen and writes IS_FIRST_LOGIN as false; the true
        // default makes a missing key fail.
        assertFalse(SPHelper.getBoolean(ConstantUtil.IS_FIRST_LOGIN, true));
        assertEquals(Arrays.asList("软件开发", "国际贸易"), AppHost.names(backend.store().byId("users", 6), "tagNames"));
        // The store keeps both the tags and their categories in the order they were picked.
        assertEquals(Arrays.asList("信息技术", "商贸物流"), AppHost.names(backend.store().byId("users", 6), "industrys"));
    }

    @Test
    public void j09_noneMoreThanThreeAndTagsTappedOff() {
        SelectIndustryActivity select = industryScreen();
        RecyclerView level02 = Steps.list(select, R.id.industry_level02_recycler_view);
        Steps.menu(select, R.id.menu_complete_base_info);
        assertTrue(AppHost.toast("请选择行业标签"));
        for (int i = 0; i < 3; i++) {
            AppHost.clickItem(level02, i);
        }
        // Three picks from the first category reach the limit, so the fourth, from the second
        // category, is refused with a toast and adds no chip.
        AppHost.clickItem(Steps.list(select, R.id.industry_level01_recycler_view), 1);
        AppHost.clickItem(level02, 0);
        assertTrue(AppHost.toast("你最多只能选择3个行业"));
        ViewGroup panel = select.findViewById(R.id.tags_panel);
        assertEquals(3, panel.getChildCount());
        // every picked tag tapped off again: nothing left to send
        for (int i = 0; i < 3; i++) {
            panel.getChildAt(i).performClick();
        }
        Steps.menu(select, R.id.menu_complete_base_info);
        assertTrue(AppHost.toast("请选择行业标签"));
        assertTrue(!select.isFinishing());
        // No tag reached the store for user 6.
        assertTrue(AppHost.names(backend.store().byId("users", 6), "tagNames").isEmpty());
    }
}
