/*
 * Tests the micro-site screens reached from the mine tab. The site screen loads a web page whose
 * URL is built from the backend base URL, user 1's id and the stored token. Its toolbar image
 * opens the editor, which starts out filled from user 1's saved site. The editor is changed
 * through pickers and through sub-screens that return results via MineSteps.forResult. After
 * saving, the microSites record in the store is checked field by field, and a reopened editor must
 * show the saved values. For user 2, who has no site, save is tapped after each fill step to show
 * which field the editor demands next. Once enough is filled, a record is created with codes for
 * financing, size and city.
 */
package com.alretra.ecoc.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.microsite.PersonalWebsiteEditActivity;
import com.alretra.ecoc.activity.microsite.WebsiteWebActivity;
import com.google.gson.JsonObject;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** J98 viewing a micro-site and J99 editing my micro-site. */
@RunWith(RobolectricTestRunner.class)
public class MicroSiteTest {

    /**
     * Backend whose store is read after each save to confirm what the server received.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The site screen's toolbar icon opens the editor; waits until the editor shows the saved site (or none). */
    private static Activity editor(Activity site) {
        Activity edit = AppHost.open(site, R.id.tv_toolbar_right_image);
        assertTrue(edit instanceof PersonalWebsiteEditActivity);
        AppHost.settle();
        return edit;
    }

    /**
     * Used only where the save must be rejected; the successful saves tap the same button and then
     * wait for the editor to finish.
     */
    private static void save(Activity edit, String toast) {
        AppHost.tap(edit, R.id.tv_toolbar_right_text);
        assertTrue(toast, AppHost.toast(toast));
    }

    @Test
    public void j98_viewMyMicroSite() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity site = AppHost.open(main, R.id.rl_mine_personal_website);
        assertTrue(site instanceof WebsiteWebActivity);
        assertEquals("张三的微站", text(site, R.id.tv_toolbar_title));
        assertEquals(View.VISIBLE, site.findViewById(R.id.tv_toolbar_right_image).getVisibility());
        WebView web = site.findViewById(R.id.web_site_web_view);
        // The expected URL joins the base URL, "web/microSite", user id 1 and the token kept in
        // SPHelper under "token" since sign-in.
        assertEquals(backend.baseUrl() + "web/microSite?userId=1&token=" + SPHelper.getString("token", null),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j99_editMyMicroSite() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity site = AppHost.open(main, R.id.rl_mine_personal_website);
        Activity edit = editor(site);
        // These values come from the site stored for user 1, which shows that the editor loaded
        // the existing record.
        assertEquals("深圳市华南科技有限公司", text(edit, R.id.edt_website_company_name));
        assertEquals("深圳市", text(edit, R.id.tv_website_city));
        assertEquals("软件开发", text(edit, R.id.tv_website_industry));
        assertEquals("A轮", text(edit, R.id.tv_website_financing));
        assertEquals("150-500人", text(edit, R.id.tv_website_size_people));
        assertEquals("张三", text(edit, R.id.tv_website_user_name));

        AppHost.type(edit, R.id.edt_website_company_name, "华南科技集团");
        AppHost.tap(edit, R.id.ll_website_financing);
        // Choosing option 3 of the financing picker shows "B轮" and is stored as B_ROUND_FINANCING,
        // as the store checks below confirm.
        AppHost.confirmPicker(3);
        assertEquals("B轮", text(edit, R.id.tv_website_financing));
        MineSteps.forResult(edit, R.id.ll_website_company_introduce, company -> {
            // Text of only spaces is rejected with the fill-in toast; the same screen then accepts
            // real text on the second confirm.
            AppHost.type(company, R.id.edt_company_info, "  ");
            AppHost.tap(company, R.id.btn_confirm);
            assertTrue(AppHost.toast("请填写公司介绍"));
            AppHost.type(company, R.id.edt_company_info, "软件与数据服务。");
            AppHost.tap(company, R.id.btn_confirm);
        });
        MineSteps.forResult(edit, R.id.ll_website_lightspot_introduce, bright -> {
            AppHost.type(bright, R.id.edt_bright_info, "二十年经验。");
            AppHost.tap(bright, R.id.btn_confirm);
        });
        MineSteps.forResult(edit, R.id.ll_website_head_introduce, charge -> {
            assertEquals("张三", text(charge, R.id.edt_name));
            AppHost.type(charge, R.id.edt_name, "李总");
            // Clearing the position blocks confirm with a toast even though the name was changed,
            // so each required field is checked.
            AppHost.type(charge, R.id.edt_position, "");
            AppHost.tap(charge, R.id.btn_confirm);
            assertTrue(AppHost.toast("职位不能为空"));
            AppHost.type(charge, R.id.edt_position, "董事长");
            AppHost.type(charge, R.id.edt_charge_info, "连续创业者，专注企业软件。");
            // The uploaded portrait replaces the old photo, which is why the stored photo must
            // point to a backend image and no longer contain "avatar-1".
            MineSteps.pickAndUpload(charge, charge.findViewById(R.id.ic_user_portrait));
            AppHost.tap(charge, R.id.btn_confirm);
        });
        // The sub-screen's result updates the editor's shown name before the site itself is saved.
        assertEquals("李总", text(edit, R.id.tv_website_user_name));
        MineSteps.forResult(edit, R.id.ll_website_contact_method, contact -> {
            AppHost.type(contact, R.id.edt_website, "");
            AppHost.tap(contact, R.id.btn_confirm);
            assertTrue(AppHost.toast("网址不能为空"));
            // A failed check keeps the contact screen open, so the corrected values are typed into
            // the same instance.
            assertFalse(contact.isFinishing());
            AppHost.type(contact, R.id.edt_website, "www.hnkj.com");
            AppHost.type(contact, R.id.edt_address, "深圳市福田区");
            AppHost.tap(contact, R.id.btn_confirm);
        });
        // The editor shows the returned address with the "地址：" prefix, and the reopened editor
        // likewise adds "网址：" before the web address.
        assertEquals("地址：深圳市福田区", text(edit, R.id.tv_website_where));
        AppHost.tap(edit, R.id.tv_toolbar_right_text);
        // A successful save finishes the editor; the test waits for that instead of a toast.
        assertTrue(AppHost.waitFor(edit::isFinishing, 10000));

        JsonObject saved = backend.store().first("microSites", s -> Store.num(s, "userId") == 1);
        assertEquals("华南科技集团", Store.str(saved, "companyName"));
        assertEquals("B_ROUND_FINANCING", Store.str(saved, "financingStatus"));
        assertEquals("软件与数据服务。", Store.str(saved, "companyIntroduced"));
        assertEquals("二十年经验。", Store.str(saved, "advantagesIntroduced"));
        assertEquals("www.hnkj.com", Store.str(saved, "webSiteUrl"));
        // The person in charge is stored as a nested object, so its fields are read from
        // companyPrincipal, not from the site record.
        JsonObject principal = saved.getAsJsonObject("companyPrincipal");
        assertEquals("李总", Store.str(principal, "name"));
        assertEquals("董事长", Store.str(principal, "companyPosition"));
        assertTrue(Store.str(principal, "photo").startsWith(backend.baseUrl() + "image/"));
        assertFalse(Store.str(principal, "photo").contains("avatar-1"));

        // opened again, the site shows what was saved
        Activity again = editor(site);
        // The editor is opened again from the same site screen and must reload these values from
        // the server.
        assertEquals("华南科技集团", text(again, R.id.edt_website_company_name));
        assertEquals("B轮", text(again, R.id.tv_website_financing));
        assertEquals("软件与数据服务。", text(again, R.id.tv_website_company_introduce));
        assertEquals("二十年经验。", text(again, R.id.tv_website_lightspot_introduce));
        assertEquals("董事长", text(again, R.id.tv_website_user_position));
        assertEquals("网址：www.hnkj.com", text(again, R.id.tc_website_web_url));
    }

    @Test
    public void j99_newSiteChecksInOrder() {
        // User 2 has no stored site, so the editor opens empty and each save shows the first field
        // still missing.
        MainActivity main = MineSteps.mineTab("13800000002");
        Activity edit = editor(AppHost.open(main, R.id.rl_mine_personal_website));
        // The demands come in this order: cover, company name, city, industry, financing, size and
        // company introduction.
        save(edit, "请上传封面");
        MineSteps.pickAndUpload(edit, edit.findViewById(R.id.ic_website_cover));
        save(edit, "请填写公司名称");
        AppHost.type(edit, R.id.edt_website_company_name, "南方贸易");
        save(edit, "请选择城市");
        AppHost.tap(edit, R.id.ll_website_city);
        // Choosing the first entry of both columns of the city picker ends up as companyCityCode
        // 110100 in the created record.
        AppHost.confirmPicker(0, 0);
        save(edit, "请选择行业");
        AppHost.tap(edit, R.id.ll_website_industry);
        // The industry picker is a popup with two lists: tapping a first-level row fills the
        // second list, and the chosen pair is stored as industry and tagNames.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView level01 = popup.getContentView().findViewById(R.id.level01_recycler_view);
        MineSteps.tapRow(level01, "商贸物流");
        MineSteps.tapRow(popup.getContentView().findViewById(R.id.level02_recycler_view), "国际贸易");
        assertEquals("国际贸易", text(edit, R.id.tv_website_industry));
        save(edit, "请选择融资阶段");
        AppHost.tap(edit, R.id.ll_website_financing);
        // Option 0 of the financing picker is stored as NOT_FINANCING, and option 0 of the size
        // picker below as LESS_THAN_FIFTY.
        AppHost.confirmPicker(0);
        save(edit, "请选择人员规模");
        AppHost.tap(edit, R.id.ll_website_size_people);
        AppHost.confirmPicker(0);
        save(edit, "请编辑公司介绍");
        assertFalse(edit.isFinishing());
        // None of the rejected saves created a microSites record for user 2.
        assertTrue(backend.store().where("microSites", s -> Store.num(s, "userId") == 2).isEmpty());

        MineSteps.forResult(edit, R.id.ll_website_company_introduce, company -> {
            AppHost.type(company, R.id.edt_company_info, "进出口贸易。");
            AppHost.tap(company, R.id.btn_confirm);
        });
        AppHost.tap(edit, R.id.tv_toolbar_right_text);
        // The save goes through with the highlights, person in charge and contact left empty, so
        // the editor does not require them for a new site.
        assertTrue(AppHost.waitFor(edit::isFinishing, 10000));
        JsonObject created = backend.store().first("microSites", s -> Store.num(s, "userId") == 2);
        assertEquals("南方贸易", Store.str(created, "companyName"));
        assertEquals("商贸物流", Store.str(created, "industry"));
        assertEquals("国际贸易", Store.str(created, "tagNames"));
        assertEquals("NOT_FINANCING", Store.str(created, "financingStatus"));
        assertEquals("LESS_THAN_FIFTY", Store.str(created, "companySize"));
        assertEquals(110100, Store.num(created, "companyCityCode"));
        // The uploaded cover becomes siteLogo, a backend image URL.
        assertTrue(Store.str(created, "siteLogo").startsWith(backend.baseUrl() + "image/"));
    }
}
