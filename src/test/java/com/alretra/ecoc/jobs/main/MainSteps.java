package com.alretra.ecoc.jobs.main;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** Shared steps of the main screen's jobs: the tabs, the lists of the message tab, the chat database. */
final class MainSteps {

    private MainSteps() {
    }

    /** Once the shown tab has filled, taps a tab of the bottom bar and returns the fragment that the screen then shows. */
    static Fragment tab(MainActivity main, int tabId) {
        AppHost.settle();
        main.findViewById(tabId).performClick();
        AppHost.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    /** Opens the messages tab and returns its list of recent conversations. */
    static RecyclerView messageTab(MainActivity main) {
        Fragment tab = tab(main, R.id.rl_message);
        return list(tab.getView().findViewById(R.id.rv_recent_contact), 1);
    }

    /** The text of a view of the list's row at the position. */
    static String rowText(RecyclerView list, int position, int viewId) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return String.valueOf(((TextView) row.findViewById(viewId)).getText());
    }

    /** Waits until the list has at least {@code count} items and lays it out. */
    static RecyclerView list(RecyclerView list, int count) {
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000);
        AppHost.layOut(list, 2000);
        return list;
    }

    /**
     * Logs in as another seeded user on "another phone" (plain HTTP to the stand-in) and posts the JSON body
     * to the path in that user's session. Returns the answer's text.
     */
    static String postAs(Backend backend, String phone, String path, String json) throws IOException {
        HttpURLConnection login = post(backend.baseUrl() + "app/auth/login",
                "{\"cellphone\":\"" + phone + "\",\"password\":\"" + AppHost.PASSWORD + "\"}", null);
        String session = login.getHeaderField("Set-Cookie").split(";")[0];
        read(login);
        return read(post(backend.baseUrl() + path, json, session));
    }

    private static HttpURLConnection post(String url, String json, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The first value of a query on the chat library's database, null when there is no row. The database is the
     * one the app holds (its helper is made once per process and so may name an earlier test's files).
     */
    static String chatDb(String sql, String... args) throws ReflectiveOperationException {
        Method helper = Class.forName("com.alretra.chatlibrary.db.ChatDbHelper").getDeclaredMethod("getInstance", Context.class);
        helper.setAccessible(true);
        SQLiteDatabase db = ((SQLiteOpenHelper) helper.invoke(null, RuntimeEnvironment.getApplication())).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
