package com.dorrivik.mall;

import static com.dorrivik.mall.AppHost.runClock;
import static com.dorrivik.mall.AppHost.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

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
 * launches StartActivity from the manifest and plays the host's part only: it grants what the
 * app asks for and lets the clock run. Each screen reached is written to target/screens/ and its
 * texts printed. -Dstart.steps="STEP;STEP..." then plays a user's steps from the screen reached (see act).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int screens;

    @Test
    public void start() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (File png : old == null ? new File[0] : old) png.delete();
        System.out.println("[start] mall server at " + AppHost.server().url());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(splash);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            tap(consent.findViewById(R.id.dialog_action_right));
        }
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity(); // the permission controller: its part is played here
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        runClock(1000);
        show(splash);
        runClock(3000);
        Activity screen = next(splash);
        if (screen.findViewById(R.id.btn_guide_start) != null) {
            tap(screen.findViewById(R.id.btn_guide_start));
            screen = next(screen);
        }
        String steps = System.getProperty("start.steps");
        if (steps != null) {
            for (String step : steps.split(";")) screen = act(screen, step.trim());
        }
    }

    /**
     * One user step on the screen in front: tap:ID, type:ID=TEXT, check:ID (tick a box) or
     * sms:ID=PHONE (type the code the server sent to PHONE). The screen it leads to is shown.
     */
    private Activity act(Activity screen, String step) throws Exception {
        String verb = step.substring(0, step.indexOf(':'));
        String arg = step.substring(step.indexOf(':') + 1);
        String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        View view = find(screen, screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
        System.out.println("[start] step " + step);
        ShadowToast.reset();
        if (verb.equals("type")) ((EditText) view).setText(value);
        else if (verb.equals("sms")) ((EditText) view).setText(AppHost.server().smsCode(value));
        else if (verb.equals("check")) ((CompoundButton) view).setChecked(true);
        else tap(view);
        AppHost.settle();
        if (!verb.equals("tap")) return screen;
        if (shadowOf(screen).peekNextStartedActivity() != null) return next(screen);
        show(screen);
        return screen;
    }

    /** The view with this id in the popup, dialog or screen in front. */
    private static View find(Activity screen, int id) {
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null) {
            return popup.getContentView().findViewById(id);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        return screen.findViewById(id);
    }

    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        show(screen);
        return screen;
    }

    /** Writes the screen, with any dialog over it, to a PNG and prints its texts. */
    private void show(Activity activity) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x66, 0, 0, 0);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            collect(window, texts);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("[start] " + png + ":" + texts + (toast == null ? "" : "\n  toast: " + toast));
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) texts.append("\n  ").append(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
