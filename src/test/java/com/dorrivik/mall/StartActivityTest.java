/*
 * Robolectric tests of the splash screen's launch flow: a consent dialog, a runtime permission
 * request, then a countdown that hands off to the guide, login or home screen. Each test sets
 * stored consent, first-run and uid flags through SPUserUtils before launching, because those
 * flags choose which step appears. The helpers launch the screen, answer the last permission
 * request, and tap a consent button.
 */
package com.dorrivik.mall;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.runClock;
import static com.dorrivik.mall.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.mall.activity.GuideActivity;
import com.dorrivik.mall.activity.LoginActivity;
import com.dorrivik.mall.activity.WebActivity;
import com.dorrivik.mall.dialog.ActionDialog;
import com.dorrivik.mall.utils.SPUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its first dialog or
     * permission request is already issued on return.
     */
    private static StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Checks that the request used code 123, then returns the same permission names with one
     * result each; 0 means granted and -1 denied.
     */
    private static void answerPermissions(StartActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void consent(boolean agree) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a showing ActionDialog; the right button agrees and
        // the left refuses.
        assertTrue(dialog instanceof ActionDialog && dialog.isShowing());
        tap(dialog.findViewById(agree ? R.id.dialog_action_right : R.id.dialog_action_left));
    }

    @Test
    public void firstLaunchAsksConsentThenPermissionsThenCountsDownToTheGuide() throws Exception {
        StartActivity refused = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_content);
        Spanned text = (Spanned) content.getText();
        // The consent text carries two clickable spans, and the second opens the privacy policy
        // page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        WebActivity policy = follow(refused, WebActivity.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.base_title)).getText().toString());
        // Refusing finishes the splash and leaves the consent flag set, so the next launch asks
        // again.
        consent(false);
        assertTrue(refused.isFinishing());
        assertTrue(SPUserUtils.sharedInstance().isFirstRunYinSi());

        StartActivity activity = launch();
        consent(true);
        assertFalse(SPUserUtils.sharedInstance().isFirstRunYinSi());
        answerPermissions(activity, 0);
        runClock(1000);
        TextView label = activity.findViewById(R.id.tv_code);
        // After one second of clock the label reads 跳过N秒 with N from 0 to 3, and the screen has
        // not left yet.
        assertTrue(label.getText().toString().matches("跳过[0-3]秒"));
        assertFalse(activity.isFinishing());
        // Three more seconds, four in all, end the countdown on a first run with the guide, clear
        // the first-run flag and store the JPush registration id.
        runClock(3000);
        follow(activity, GuideActivity.class);
        assertFalse(SPUserUtils.sharedInstance().isFirstRun());
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                SPUserUtils.sharedInstance().getjPushID());
    }

    @Test
    public void skipLabelGoesToLoginWithoutUidAndToMainWithOne() throws Exception {
        // With consent and first run both done, tapping the countdown label skips ahead: to login
        // while no uid is stored.
        SPUserUtils config = SPUserUtils.sharedInstance();
        config.setFirstRunYinSi(false);
        config.setFirstRun(false);
        config.savePreferences();
        StartActivity activity = launch();
        answerPermissions(activity, 0);
        tap(activity.findViewById(R.id.tv_code));
        follow(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());

        // Storing uid 1 makes the same skip open the home screen instead.
        config.setUid("1");
        config.savePreferences();
        activity = launch();
        answerPermissions(activity, 0);
        tap(activity.findViewById(R.id.tv_code));
        follow(activity, MainActivity.class);
    }

    @Test
    public void deniedPermissionShowsRationaleWithSettingsOrExit() throws Exception {
        SPUserUtils config = SPUserUtils.sharedInstance();
        config.setFirstRunYinSi(false);
        config.savePreferences();
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        // A denied answer brings up an alert whose message names every requested permission as the
        // permission library renders them.
        answerPermissions(activity, -1);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(rationale).getMessage().toString();
        for (String name : com.yanzhenjie.permission.Permission.transformText(activity, activity.mPermissionList)) {
            assertTrue(message.contains(name));
        }
        tap(rationale.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // back from the settings screen, no countdown runs until the permissions are answered
        controller.pause().stop().restart().start().resume();
        runClock(5000);
        assertFalse(activity.isFinishing());
        // Returning from settings makes the screen ask again; a second denial followed by the
        // negative button closes it.
        activity.onActivityResult(1, 0, null);
        answerPermissions(activity, -1);
        rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(rationale.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }
}
