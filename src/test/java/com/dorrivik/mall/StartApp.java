package com.dorrivik.mall;

import static com.dorrivik.mall.AppHost.runClock;
import static com.dorrivik.mall.AppHost.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not a test: run it with -Dtest=StartApp). It starts the stand-in server,
 * launches StartActivity from the manifest on a phone with QQ and WeChat installed and plays the
 * host's part only: it grants what the app asks for and lets the clock run. Each screen reached
 * is written to target/screens/ and its texts printed. -Dstart.steps="STEP;STEP..." then plays
 * a user's steps from the screen reached (see act).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Numbers the PNG files in the order the screens are shown.
     */
    private int screens;
    /** The screens under the one in front, as Android's back stack holds them. */
    private final Deque<Activity> below = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // Old PNGs are deleted so numbering starts at 01; a missing directory gives null.
        File[] old = new File("target/screens").listFiles();
        for (File png : old == null ? new File[0] : old) png.delete();
        System.out.println("[start] mall server at " + AppHost.server().url());
        AppHost.installQqAndWeChat();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(splash);
        // The consent dialog appears only while consent has not been given.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            tap(consent.findViewById(R.id.dialog_action_right));
        }
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Dropped so that next() does not take the permission controller for the app's next
        // screen.
        shadowOf(splash).getNextStartedActivity(); // the permission controller: its part is played here
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all 0, which means granted for every permission.
        int[] granted = new int[request.requestedPermissions.length];
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // As in StartActivityTest: the countdown is shown one second in, then the next 3000 ms let
        // it end.
        runClock(1000);
        show(splash);
        runClock(3000);
        Activity screen = next(splash);
        // Only the guide screen has this button.
        if (screen.findViewById(R.id.btn_guide_start) != null) {
            tap(screen.findViewById(R.id.btn_guide_start));
            screen = next(screen);
        }
        String steps = System.getProperty("start.steps");
        if (steps != null) {
            // Steps are split on ';' and trimmed, so no step can contain ';' itself.
            for (String step : steps.split(";")) screen = act(screen, step.trim());
        }
    }

    /**
     * One user step on the screen in front: tap:ID, type:ID=TEXT, check:ID (tick a box),
     * sms:ID=PHONE (type the code the server sent to PHONE), row:LIST=N (tap the Nth row of a
     * list, from 0), text:TEXT (tap what shows TEXT), swipe:ID (turn a pager to its next page),
     * back (the back key: a popup in front is dismissed, a dialog's onBackPressed() runs, else the
     * screen's) or pick (the gallery's part: a picture is chosen for the screen that asked for
     * one). The screen it leads to is shown; a screen that finishes hands its result to the one
     * under it, which resumes.
     */
    private Activity act(Activity screen, String step) throws Exception {
        System.out.println("[start] step " + step);
        // Reset on each step so show() prints only this step's toast.
        ShadowToast.reset();
        if (step.equals("back")) {
            // the back key goes to what is in front: a popup is dismissed, a dialog handed it, else the screen
            PopupWindow popup = showingPopup(screen);
            Dialog dialog = showingDialog();
            if (popup != null) popup.dismiss();
            else if (dialog != null) dialog.onBackPressed();
            else screen.onBackPressed();
            return after(screen, false);
        }
        if (step.equals("pick")) {
            pickPicture(screen);
            return after(screen, false);
        }
        // Every step other than back and pick needs a ':'; without one indexOf gives -1 and
        // substring throws.
        String verb = step.substring(0, step.indexOf(':'));
        String arg = step.substring(step.indexOf(':') + 1);
        // Only the first '=' splits, so "type:ID=a=b" types "a=b".
        String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        // A name that does not exist resolves to 0. Text steps do not use the id.
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        // a view with no width or height cannot be touched: a tap or text step does not reach it
        Predicate<View> touchable = shown -> !(verb.equals("tap") || verb.equals("text")) || shown.getWidth() > 0 && shown.getHeight() > 0;
        // A text step compares the whole argument after ':' exactly, including any '='.
        View view = verb.equals("text") ? find(screen, shown -> shown instanceof TextView && arg.contentEquals(((TextView) shown).getText()) && touchable.test(shown))
                : find(screen, shown -> shown.getId() == id && touchable.test(shown));
        if (view == null) throw new AssertionError("nothing in front for the step " + step);
        // A tap on a view that takes no clicks goes to the innermost clickable view under its
        // centre, as a finger would.
        if (verb.equals("tap") && !view.isClickable()) view = touched(view);
        // a touch that nothing there takes goes to the first view around it that takes clicks
        while ((verb.equals("text") || verb.equals("tap")) && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The list is found by its id, then row N is scrolled into sight and tapped below.
        if (verb.equals("row")) view = AppHost.row((RecyclerView) view, Integer.parseInt(value));
        if (verb.equals("swipe")) {
            for (View pages : AppHost.views(view)) {
                // Turned without animation, so the new page is already in place when the screen is
                // shown.
                if (pages instanceof ViewPager) ((ViewPager) pages).setCurrentItem(((ViewPager) pages).getCurrentItem() + 1, false);
            }
        }
        if (verb.equals("type")) ((EditText) view).setText(value);
        else if (verb.equals("sms")) ((EditText) view).setText(AppHost.server().smsCode(value));
        else if (verb.equals("check")) ((CompoundButton) view).setChecked(true);
        else if (!verb.equals("swipe")) tap(view);
        // Typing, sms and ticking write no screen; the next tap shows their effect.
        return after(screen, verb.equals("type") || verb.equals("sms") || verb.equals("check"));
    }

    /** What a step led to: a screen it started, the one under a screen it finished, or the same screen (shown unless quiet). */
    private Activity after(Activity screen, boolean quiet) throws Exception {
        // Settling first lets the step start or finish a screen before this checks.
        AppHost.settle();
        // A started screen is checked before finishing, so a screen that does both leads to the
        // new one.
        if (shadowOf(screen).peekNextStartedActivity() != null) return next(screen);
        if (screen.isFinishing()) return back(screen);
        if (!quiet) show(screen);
        return screen;
    }

    /** The screen in front has finished: the one under it comes back, is handed its result and resumes. */
    private Activity back(Activity screen) throws Exception {
        while (!below.isEmpty() && below.peek().isFinishing()) below.pop();
        // Finished screens under this one are dropped first. An empty stack means the app has
        // closed, and the last screen is returned as it is.
        if (below.isEmpty()) {
            System.out.println("[start] the app has closed");
            return screen;
        }
        Activity under = below.pop();
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        // Restart and start come before the result and resume after it, the order Android uses for
        // a returning activity.
        android.callActivityOnRestart(under);
        android.callActivityOnStart(under);
        AppHost.back(screen, under);
        android.callActivityOnResume(under);
        AppHost.settle();
        show(under);
        return under;
    }

    /** The dialog in front: the last one shown that still shows (one that came and went does not hide it). */
    private static Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, skipping dialogs already dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** The popup in front: the last one shown, while it still shows. */
    private static PopupWindow showingPopup(Activity screen) {
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** What a touch on the middle of this view reaches: the innermost view there that takes clicks. */
    private static View touched(View view) {
        Rect box = new Rect();
        // The centre is taken from the part of the view visible on screen.
        view.getGlobalVisibleRect(box);
        View reached = view;
        for (View inside : AppHost.views(view)) {
            Rect at = new Rect();
            // views() lists parents before children, so the last hit is the innermost view.
            if (inside.isClickable() && inside.isShown() && inside.getGlobalVisibleRect(at) && at.contains(box.centerX(), box.centerY())) reached = inside;
        }
        return reached;
    }

    /** The first view that is wanted in the popup, dialog or screen in front, on screen first. */
    private static View find(Activity screen, Predicate<View> wanted) {
        List<View> fronts = new ArrayList<>();
        PopupWindow popup = showingPopup(screen);
        // Searched in stacking order: popup, then dialog, then the screen itself.
        if (popup != null) fronts.add(popup.getContentView());
        Dialog dialog = showingDialog();
        if (dialog != null) fronts.add(dialog.getWindow().getDecorView());
        fronts.add(screen.getWindow().getDecorView());
        for (View front : fronts) {
            View first = null;
            for (View view : AppHost.views(front)) {
                if (!view.isShown() || !wanted.test(view)) continue;
                // a tab's page in view before the pages beside it, which may hold the same id
                if (view.getGlobalVisibleRect(new Rect())) return view;
                // Otherwise the first match that is off screen is kept as a fallback.
                if (first == null) first = view;
            }
            if (first != null) return first;
        }
        return null;
    }

    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // An intent with no component asks another app. It is consumed and logged, and the screen
        // stays in front.
        if (intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            System.out.println("[start] asks another app for: " + intent);
            show(from);
            return from;
        }
        // Gallery starts stay queued; the pick step consumes them and hands back a picture.
        if (intent.getComponent().getClassName().equals(AlbumActivity.class.getName())
                || intent.getComponent().getClassName().equals(MultiImageSelectorActivity.class.getName())) {
            System.out.println("[start] the gallery opens: the step pick chooses a picture");
            return from;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = AppHost.follow(from, type);
        AppHost.settle();
        // A screen that stays open is paused, stopped and kept under the new one; a finished one
        // is not kept.
        if (!from.isFinishing()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(from);
            below.push(from);
        }
        show(screen);
        return screen;
    }

    /** Plays the gallery: a picture is made and handed to the album or image selector that was opened. */
    private static void pickPicture(Activity screen) throws Exception {
        File picture = AppHost.picture(screen, "gallery-" + System.nanoTime() + ".png");
        // Both queues are emptied, so the gallery start is not taken later for a next screen.
        ShadowActivity.IntentForResult selector = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        // The image selector gets its picture through a result under select_result; otherwise the
        // album's static callback is called directly.
        if (selector != null && MultiImageSelectorActivity.class.getName().equals(selector.intent.getComponent().getClassName())) {
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(picture.getPath());
            shadowOf(screen).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
            return;
        }
        AlbumFile file = new AlbumFile();
        file.setPath(picture.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        // sResult must have been set when the album was opened; if it was not, this throws.
        AlbumActivity.sResult.onAction(result);
    }

    /** Writes the screen, with any dialog over it, to a PNG and prints its texts. */
    private void show(Activity activity) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // A dialog is drawn centred on the screen, a popup along the bottom edge.
            overlay(canvas, window, (root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f, texts);
        }
        PopupWindow popup = showingPopup(activity);
        if (popup != null) {
            View window = popup.getContentView().getRootView();
            overlay(canvas, window, 0, root.getHeight() - window.getHeight(), texts);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names run like 03-LoginActivity.png; %02d keeps them in order up to 99.
        File png = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("[start] " + png + ":" + texts + (toast == null ? "" : "\n  toast: " + toast));
    }

    /** Dims what is drawn so far and draws the window over it at (x, y) on the screen. */
    private static void overlay(Canvas canvas, View window, float x, float y, StringBuilder texts) {
        // Alpha 0x66 is 102 of 255, about 40% black, laid over what is already drawn.
        canvas.drawARGB(0x66, 0, 0, 0);
        canvas.save();
        canvas.translate(x, y);
        window.draw(canvas);
        canvas.restore();
        collect(window, texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Off-screen pages of a pager are skipped, so only the page in view is printed.
        if (view.getParent() instanceof ViewPager && !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets: a hint Phone prints as (Phone).
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) texts.append("\n  ").append(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
