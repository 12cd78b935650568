package com.dorrivik.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.bumptech.glide.Glide;
import com.dorrivik.mall.activity.LoginActivity;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.selmeria.library.utils.MD5Utils;

import mallserver.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The host's part for tests and the start command: the stand-in server, the clock, taps. */
public final class AppHost {
    /**
     * Shared by every test in the JVM; it is started once and never stopped here.
     */
    private static MallServer server;

    /** Starts the stand-in server once and points the app's domain at it. */
    public static synchronized MallServer server() throws Exception {
        if (server == null) {
            server = MallServer.start();
            // Only app code that reads mall.domain after this call sends its requests to this
            // server.
            System.setProperty("mall.domain", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, letting server answers arrive. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second limit. On timeout, the last toast goes into the failure message.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything posted to the main thread, so delivered answers are handled
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; last toast: " + toast());
            // A real sleep gives background threads, such as network and image loading, time to
            // progress.
            Thread.sleep(10);
        }
    }

    /**
     * Waits until no request is in flight and no picture is loading, and what they bring has been
     * delivered, then lets half a second pass (a pull-to-refresh starting) and waits for what that
     * asked for too.
     */
    public static void settle() throws Exception {
        // First idle, then a 600 ms clock step covers the half-second delay, then idle again for
        // what that delay started.
        waitFor(AppHost::idle);
        runClock(600);
        waitFor(AppHost::idle);
        Thread.sleep(50); // a picture's last hand-over to the main thread
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No request in flight and no picture loading (Glide's engine holds no job). */
    private static boolean idle() throws Exception {
        // Reads Glide's private fields by name. If engine, jobs or onlyCacheJobs is renamed, this
        // throws NoSuchFieldException.
        Object engine = field(Glide.get(RuntimeEnvironment.getApplication()), "engine");
        Object jobs = field(engine, "jobs");
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && ((Map<?, ?>) field(jobs, "jobs")).isEmpty() && ((Map<?, ?>) field(jobs, "onlyCacheJobs")).isEmpty();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Installs QQ and WeChat on the phone, as on a user's phone that has them (signed with a key of their own, not their makers'). */
    public static void installQqAndWeChat() {
        for (String app : new String[]{"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.signatures = new Signature[]{new Signature(app.getBytes())};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    public static void runClock(long millis) {
        // Moves the main looper's clock forward and runs the delayed tasks that fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tap(View view) {
        // performClick calls the listeners directly; idling then runs whatever they posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen, opened on the tab with this id (main_tab_1 .. main_tab_4). */
    public static MainActivity mainTab(int tab) throws Exception {
        // Each call builds a fresh MainActivity, taken through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(tab));
        settle();
        return main;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps and waits for the toast with this text. */
    public static void tapForToast(View view, String text) throws Exception {
        // Resetting first keeps a toast from before the tap from satisfying the wait.
        ShadowToast.reset();
        tap(view);
        waitForToast(text);
    }

    /** Waits for the toast with this text. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Waits for the activity that the given one asks for, and starts it in the host; one started
     * for a result knows its caller.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // peek leaves the intent queued; getNextStartedActivity below consumes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        T started = Robolectric.buildActivity(expected, next).setup().get();
        // filterEquals ignores extras. Only a for-result start gives the new screen a caller, so
        // getCallingActivity() works in it.
        if (forResult != null && forResult.intent.filterEquals(next)) {
            // Consumed so that a later follow does not see the same request.
            shadowOf(from).getNextStartedActivityForResult();
            shadowOf(started).setCallingActivity(from.getComponentName());
        }
        return started;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Registers a user on the stand-in server, as the registration screen does with the SMS code; the new user. */
    public static MallServer.User register(String phone, String password, String name) throws Exception {
        // The code is requested first so that smsCode(phone) has one to return.
        server().service("{\"cmd\":\"getValidateCode\",\"phone\":\"" + phone + "\"}");
        // The server receives the MD5 of the password. The JSON is built by concatenation, so
        // phone, password and name must hold no quote or backslash.
        server().service("{\"cmd\":\"userRegist\",\"phone\":\"" + phone + "\",\"password\":\"" + MD5Utils.encode(password)
                + "\",\"name\":\"" + name + "\",\"code\":\"" + server().smsCode(phone) + "\"}");
        return server().user(phone);
    }

    /** Logs in on the login screen as a user does, and waits for the stored uid. */
    public static String logIn(String phone, String password) throws Exception {
        // Starts the server if needed, before the login screen sends anything.
        server();
        SPUserUtils config = SPUserUtils.sharedInstance();
        // Clearing the uid makes the wait below see this login, not one stored earlier.
        config.setUid("");
        config.savePreferences();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_username, phone);
        type(login, R.id.ed_password, password);
        tap(login.findViewById(R.id.tv_login));
        // Waits for both the uid and the screen started after login; that start is then consumed.
        waitFor(() -> !SPUserUtils.sharedInstance().getUid().isEmpty() && shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        return SPUserUtils.sharedInstance().getUid();
    }

    /** The row at a position of a list, scrolled into sight as a user would. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row not bound yet gives null; one scroll and layout pass binds it.
        if (holder == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** Scrolls the list to its end and pushes it up, as a user asks for more, then waits for the answer. */
    public static void pushUp(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        long now = android.os.SystemClock.uptimeMillis();
        // Same x and same time. Down at y 300 and up at y 100 is a 200-pixel upward drag, sent to
        // the list's parent layout.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
        settle();
    }

    /** Goes back from a screen as Android does: it finishes and its result reaches the one under it. */
    public static void back(Activity from, Activity to) {
        // finish() is called only if the screen has not already finished itself.
        if (!from.isFinishing()) from.finish();
        // The result reaches `to` paired with from's own intent, with whatever code and data
        // `from` set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view and all the views inside it. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            // Depth-first, each parent before its children; hidden views are included.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The text the TextView with this id inside root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Types a pay password into the pay-password dialog (PayFragment) the screen shows. */
    public static void enterPayPassword(android.support.v4.app.FragmentActivity screen, String password) {
        // The dialog must have been added with the tag "Pay"; otherwise pay is null and the next
        // line throws.
        android.support.v4.app.Fragment pay = screen.getSupportFragmentManager().findFragmentByTag("Pay");
        ((TextView) pay.getView().findViewById(R.id.pay_pwd_view)).setText(password);
    }

    /** A picture in the screen's cache, as the gallery hands one over. */
    public static File picture(Activity screen, String name) throws IOException {
        File picture = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400×300 image in a solid opaque colour, saved losslessly as PNG.
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF4CAF50);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Taps the view inside root that shows this text. */
    public static void tapText(View root, String text) {
        for (View view : views(root)) {
            // The characters must match exactly; the first match in tree order is tapped.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Chooses a day in the date picker in front, then 确定. */
    public static void pickDate(int year, int month, int day) {
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View view : views(picker.getWindow().getDecorView())) {
            // DatePicker counts months from 0, so a month of 3 here becomes index 2, which is
            // March.
            if (view instanceof DatePicker) ((DatePicker) view).updateDate(year, month - 1, day);
        }
        tapText(picker.getWindow().getDecorView(), "确定");
    }

    /** The position of the list row whose view with this id shows the text. */
    public static int rowShowing(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are scrolled into sight one by one, binding them as it goes; the first match
            // wins.
            if (text.contentEquals(((TextView) row(list, i).findViewById(id)).getText())) return i;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Confirms the confirm dialog in front, after checking its question (null: it has none). */
    public static void confirm(android.support.v4.app.FragmentActivity screen, String question) {
        List<android.support.v4.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The fragment added last is taken as the dialog in front.
        View dialog = shown.get(shown.size() - 1).getView();
        // A question of null skips the check.
        if (question != null && !question.contentEquals(((TextView) dialog.findViewById(R.id.title)).getText())) {
            throw new AssertionError("the dialog asks " + ((TextView) dialog.findViewById(R.id.title)).getText());
        }
        tap(dialog.findViewById(R.id.tv_confirm));
    }
}
