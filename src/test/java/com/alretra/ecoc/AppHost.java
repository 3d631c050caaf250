package com.alretra.ecoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.NumberPicker;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.SplashActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.util.PullMessageUtil;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

import com.hyphenate.chat.EMClient;
import com.sudao.basemodule.http.ServiceGenerator;
import com.sudao.basemodule.basicapi.activity.EnvironmentSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's part for the start and the tests: the backend stand-in, the environment choice, starting an
 * Activity and following the Activities that it starts, and running the main looper while the app waits.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The backend stand-in on this machine, put back to its seed; the app starts as a fresh process. */
    public static Backend backend() {
        freshProcess();
        Backend backend = Backend.start();
        backend.reset();
        return backend;
    }

    /**
     * Each test is a new start of the app: Robolectric gives it a new Application and storage, but the
     * process-wide singletons of one sandbox outlive a test, so they are emptied here as a restart would.
     */
    private static void freshProcess() {
        // a pull that an earlier test started sends its request there, not into this test
        pullSent();
        RUNNING.clear();
        empty("com.alretra.chatlibrary.db.ChatDbHelper", "sInstance");
        empty("com.alretra.chatlibrary.constroller.ChatUI", "sInstance");
        empty("com.alretra.ecoc.chat.util.ChatHelper", "sInstance");
        empty("com.alretra.ecoc.util.EMBindUtil", "mEMBindUtil");
        empty("com.alretra.ecoc.util.PullMessageUtil", "sPullMessageUtil");
        empty("com.sudao.basemodule.common.util.AppManager", "sInstance");
        empty("org.greenrobot.eventbus.EventBus", "defaultInstance");
        empty("com.alretra.ecoc.util.ConstantUtil", "IS_CHAMBER");
        for (String service : new String[] {"sUserService", "sCommerceService", "sPulseService", "sDiscoverService",
                "sChatOperateService"}) {
            empty("com.alretra.ecoc.http.HttpUtil", service);
        }
        ServiceGenerator.reset();
        // the push service's client keeps its user and the listeners of earlier screens
        EMClient.getInstance().logout(false);
        ((java.util.List<?>) read(EMClient.getInstance().chatManager(), "mListeners")).clear();
        ((java.util.Map<?, ?>) read(EMClient.getInstance().groupManager(), "mGroups")).clear();
    }

    private static void empty(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object read(Object owner, String field) {
        try {
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app at the stand-in as a person does: the environment screen, a tap on the stand-in's entry. */
    public static void chooseStandIn() {
        EnvironmentSelectActivity screen = Robolectric.buildActivity(EnvironmentSelectActivity.class).setup().get();
        ListView list = find(screen.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains("stand-in")) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no stand-in entry on the environment screen");
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        for (ActivityController<? extends Activity> running : RUNNING) {
            Activity activity = running.get();
            if (activity.getClass() == screen && !activity.isFinishing() && !activity.isDestroyed() && singleTask(screen)) {
                // the manifest's singleTask: the running one comes back with the intent, not a new one
                running.pause().stop().newIntent(intent).restart().resume();
                idle();
                return screen.cast(activity);
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        RUNNING.add(controller);
        idle();
        return controller.get();
    }

    /** The Activities that this test started, for the launch mode singleTask. */
    private static final List<ActivityController<? extends Activity>> RUNNING = new ArrayList<>();

    private static boolean singleTask(Class<? extends Activity> screen) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(
                    RuntimeEnvironment.getApplication(), screen), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Waits for the next Activity that {@code from} (or the application) starts, and starts it. */
    public static Activity next(Activity from, long timeoutMs) {
        Intent[] started = new Intent[1];
        boolean ok = waitFor(() -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            if (started[0] == null) {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        }, timeoutMs);
        if (!ok) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The password of every seeded user of the stand-in. */
    public static final String PASSWORD = "123456";

    /**
     * From the app's start as a person: SplashActivity, then LoginActivity with the phone and password,
     * and the login button. Returns the screen that the login opens.
     */
    public static Activity logIn(String phone, String password) {
        chooseStandIn();
        Activity login = next(launch(SplashActivity.class), 10000);
        if (!(login instanceof LoginActivity)) {
            throw new AssertionError("the start did not reach LoginActivity: " + login);
        }
        type(login, R.id.edt_phone_number, phone);
        type(login, R.id.edt_login_psw, password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, 10000);
    }

    /** Logs in as a seeded user who is in a chamber, picks the first chamber and returns MainActivity. */
    public static MainActivity signIn(String phone) {
        Activity chooser = logIn(phone, PASSWORD);
        RecyclerView list = chooser.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        clickItem(list, 0);
        return (MainActivity) next(chooser, 10000);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Lays the list out and taps the item at the position. */
    public static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** Lays the list out and returns the row at the position (to tap a view in it). */
    public static View row(RecyclerView list, int position) {
        layOut(list, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the list's row that shows the text (in one of its TextViews), -1 when none does. */
    public static int positionOf(RecyclerView list, String text) {
        layOut(list, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collectText(list.findViewHolderForAdapterPosition(i).itemView, false, texts);
            if (Arrays.asList(texts.toString().split("\n", -1)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Lays the list out and taps the view {@code id} inside the row at the position. */
    public static void tapInRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        idle();
    }

    /** Lays the view out 720 wide and {@code height} tall, so that a list binds the rows that fit. */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    /** Waits until the list shows at least {@code count} items and returns it. */
    public static RecyclerView filled(RecyclerView list, int count) {
        if (!waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000)) {
            throw new AssertionError("the list shows fewer than " + count + " items");
        }
        return list;
    }

    /** Taps the view with the id on the screen, then lets the main looper run (taps come one at a time). */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Taps the view with the id on the screen and starts the screen that the tap opened. */
    public static Activity open(Activity screen, int id) {
        return open(screen, screen.findViewById(id));
    }

    /** Taps the view and starts the screen that the tap opened. */
    public static Activity open(Activity screen, View view) {
        view.performClick();
        idle();
        Activity next = next(screen, 10000);
        if (next == null) {
            throw new AssertionError("the tap opened no screen");
        }
        return next;
    }

    /** Waits until a toast with the text was shown (then forgets the toasts shown so far). */
    public static boolean toast(String text) {
        boolean shown = waitFor(() -> ShadowToast.showedToast(text), 10000);
        ShadowToast.reset();
        return shown;
    }

    /** Pulls up once while the network is down and waits for the failure's toast, then pulls up again with it back. */
    public static void pullAgainAfterAFailedPull(Backend backend, OnLoadMoreListener list) {
        backend.setAnswering(false);
        list.onLoadMore();
        if (!toast("网络连接失败，请检查网络")) {
            throw new AssertionError("the failed pull showed no toast");
        }
        backend.setAnswering(true);
        list.onLoadMore();
    }

    /** All the text that a dialog shows. */
    public static String dialogText(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), false, text);
        return text.toString();
    }

    /** The text of the shown views under root, after a layout pass so that the lists bind their rows. */
    public static String text(View root) {
        layOut(root, 4000);
        StringBuilder text = new StringBuilder();
        collectText(root, true, text);
        return text.toString();
    }

    /** Waits until the screen (laid out, lists included) shows the text. */
    public static boolean shows(Activity screen, String text) {
        return waitFor(() -> text(screen.getWindow().getDecorView()).contains(text), 10000);
    }

    /** The text of the TextViews under the view, one a line; with {@code shownOnly} not of hidden views. */
    private static void collectText(View view, boolean shownOnly, StringBuilder text) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), shownOnly, text);
            }
        }
    }

    /** Taps the tab with the title in the first TabLayout under root. */
    public static void selectTab(View root, String title) {
        TabLayout tabs = find(root, TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Taps the view that opens PickImage, chooses the gallery and answers with a small picture. */
    public static void pickPicture(Activity screen, View trigger) {
        trigger.performClick();
        idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser).clickOnItem(1);
        idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        if (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) {
            throw new AssertionError("no gallery pick: " + pick);
        }
        Uri uri = Uri.parse("content://media/external/images/media/" + (++pictures));
        byte[] png = png();
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private static int pictures;

    /** A small picture, a little different each time (one pixel moves). */
    private static byte[] png() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(pictures % 8, 0, 0x2C4EE5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Sets the NumberPickers of the latest dialog (a picker stand-in) to the values and confirms. */
    public static void confirmPicker(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = all(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            // as a turn of the wheel: the picker's listener hears the change (a linked level refills)
            NumberPicker picker = pickers.get(i);
            int old = picker.getValue();
            picker.setValue(values[i]);
            NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
            if (listener != null && old != values[i]) {
                listener.onValueChange(picker, old, values[i]);
            }
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The strings of a list field of a stand-in's store object. */
    public static List<String> names(JsonObject o, String field) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(field)) {
            names.add(e.getAsString());
        }
        return names;
    }

    /** The queue of the app's requests to the backend (every service is built on ServiceGenerator's client). */
    public static Dispatcher requests() {
        try {
            Field field = ServiceGenerator.class.getDeclaredField("sRetrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            return retrofit == null ? new Dispatcher() : ((OkHttpClient) retrofit.callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when no request of the app is running or waiting and the main looper has run their answers. */
    public static boolean quiet() {
        pullSent();
        Dispatcher calls = requests();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Waits until a pull of PullMessageUtil, which runs on its own thread, has sent its request. */
    private static void pullSent() {
        try {
            Field instance = PullMessageUtil.class.getDeclaredField("sPullMessageUtil");
            instance.setAccessible(true);
            Object util = instance.get(null);
            ExecutorService pull = util == null ? null : (ExecutorService) read(util, "executorService");
            if (pull != null) {
                pull.submit(() -> { }).get(10, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app's requests are answered and their answers handled, as a person waits for a screen to fill. */
    public static void settle() {
        waitFor(AppHost::quiet, 10000);
        idle();
    }

    /** Runs what the main looper holds. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (true) or the time is up (false). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Every view of the given type under {@code root}, in layout order. */
    public static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    /** The first view of the given type under {@code root}. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
