/*
 * Drives the chamber opinion screens under Robolectric. Each test signs in through
 * ChamberTab.open, taps into the list of the user's own submissions, and opens the submit screen
 * from that list's toolbar button. The first test sends an anonymous opinion and then a help
 * request. It checks the toasts, the records the in-process Backend keeps under "chamberOpinions",
 * and that the list grows after a pause/resume cycle. The second test checks the input limits, and
 * that nothing reaches the store while they fail.
 */
package com.alretra.ecoc.jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.OptionActivity;
import com.alretra.ecoc.activity.commerce.OptionSubmitActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** J21: an opinion or a help request to the chamber, and the list of mine. */
@RunWith(RobolectricTestRunner.class)
public class ChamberOpinionTest {

    /**
     * At 27 characters this passes the 20-character minimum and stays under the 140 limit checked
     * in j21_inputChecks. It also serves as the key for finding the stored record.
     */
    private static final String TEXT = "建议商会每月组织一次会员企业之间的交流活动，分享经验。";

    private Backend backend;

    @Before
    public void setUp() {
        // Each test takes the Backend from AppHost, so its store checks read the same data the app
        // talks to.
        backend = AppHost.backend();
    }

    @Test
    public void j21_sendAnOpinionAndAHelpRequestAndSeeMine() {
        // The btn_commerce_idea button on the chamber tab leads to the list of the user's own
        // opinions.
        Activity mine = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_idea);
        assertTrue(mine instanceof OptionActivity);
        // ChamberTab.list waits for at least 2 rows. The next line then pins the count at exactly
        // 2, which the later check for 3 depends on.
        RecyclerView list = ChamberTab.list(mine, R.id.swipe_target, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("我的求助", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_option_title)).getText().toString());

        // an anonymous opinion
        Activity submit = AppHost.open(mine, R.id.tv_toolbar_right_image);
        assertTrue(submit instanceof OptionSubmitActivity);
        AppHost.type(submit, R.id.edt_option_advice, TEXT);
        // Ticking this checkbox is what makes the stored record say anonymousStatus YES. The help
        // request below skips it and is stored with NO.
        submit.findViewById(R.id.cbx_option_advice).performClick();
        AppHost.tap(submit, R.id.btn_option_advice_submit);
        // The submit screen finishes itself only after the backend has answered. Waiting up to
        // 10000 ms for that keeps the store checks from running too early.
        assertTrue(AppHost.waitFor(submit::isFinishing, 10000));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // Filtering by question text ignores seeded records, so a size of 1 proves exactly one
        // submission.
        List<JsonObject> sent = backend.store().where("chamberOpinions", o -> TEXT.equals(o.get("question").getAsString()));
        assertEquals(1, sent.size());
        assertEquals("OPINION", sent.get(0).get("type").getAsString());
        assertEquals("YES", sent.get(0).get("anonymousStatus").getAsString());
        assertEquals(11, sent.get(0).get("chamberId").getAsLong());

        // back on the list: it is there
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mine);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));

        // a help request, on the second tab
        Activity help = AppHost.open(mine, R.id.tv_toolbar_right_image);
        ((ViewPager) help.findViewById(R.id.option_view_pager)).setCurrentItem(1);
        // Lets the ViewPager settle on the help page before its field is typed into.
        AppHost.idle();
        AppHost.type(help, R.id.edt_option_help, "求助：" + TEXT);
        AppHost.tap(help, R.id.btn_option_help_submit);
        assertTrue(AppHost.waitFor(help::isFinishing, 10000));
        // The "求助：" prefix keeps this record apart from the earlier opinion with the same text.
        JsonObject request = backend.store().first("chamberOpinions", o -> ("求助：" + TEXT).equals(o.get("question").getAsString()));
        assertEquals("HELP", request.get("type").getAsString());
        assertEquals("NO", request.get("anonymousStatus").getAsString());
    }

    @Test
    public void j21_inputChecks() {
        Activity mine = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_idea);
        Activity submit = AppHost.open(mine, R.id.tv_toolbar_right_image);
        // An empty field is refused before anything is sent.
        AppHost.tap(submit, R.id.btn_option_advice_submit);
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        // Three characters fall below the 20-character minimum, so the submit is refused again
        // with a different toast.
        AppHost.type(submit, R.id.edt_option_advice, "太短了");
        AppHost.tap(submit, R.id.btn_option_advice_submit);
        assertEquals("内容不能少于20字符!", ShadowToast.getTextOfLatestToast());
        // more than 140 characters are cut to 140
        StringBuilder longText = new StringBuilder();
        // Builds 150 characters, 10 over the limit, so that typing them triggers the over-limit
        // toast.
        while (longText.length() < 150) {
            longText.append("长");
        }
        AppHost.type(submit, R.id.edt_option_advice, longText.toString());
        assertEquals("已超过最大字数限制!", ShadowToast.getTextOfLatestToast());
        // The field keeps only the first 140 characters.
        assertEquals(140, ((EditText) submit.findViewById(R.id.edt_option_advice)).getText().length());
        assertFalse(submit.isFinishing());
        // No submit succeeded, so the store still holds the 3 records it had when the test
        // started.
        assertEquals(3, backend.store().list("chamberOpinions").size());
    }
}
