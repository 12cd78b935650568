/*
 * Walks through the settings screen as a logged-in user. It covers the about-us row opening a web
 * page under the server's URL, the cache size and cache clearing, and feedback the server records
 * under the user's id. It also checks that the logout confirmation keeps its title when the screen
 * is recreated, and that logout clears the stored uid and goes to login.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void settingsRowsDoTheirWork() throws Exception {
        MallServer server = server();
        String uid = logIn("13800000001", "123456");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        tap(set.findViewById(R.id.rel1));
        WebActivity about = follow(set, WebActivity.class);
        assertEquals("关于我们", about.getIntent().getStringExtra("title"));
        assertEquals(server.url() + "/lingqiao/display/aboutUs", about.getIntent().getStringExtra("url"));

        // A 2048-byte file is written to the cache directory, and the screen is built again after
        // the write so its size label includes the file.
        File cached = new File(set.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView size = set.findViewById(R.id.tv_huancun);
        // 2048 bytes show in kilobytes, so only the unit is checked, not how the number is
        // formatted.
        assertTrue(size.getText().toString().endsWith("KB"));
        tapForToast(set.findViewById(R.id.ll_clear), "清理缓存成功!");
        // After clearing, the label reads zero bytes and the file is gone from disk.
        assertEquals("0Byte", size.getText().toString());
        assertFalse(cached.exists());

        tap(set.findViewById(R.id.rel2));
        IdeaActivity idea = follow(set, IdeaActivity.class);
        tapForToast(idea.findViewById(R.id.tv_commit), "请输入反馈内容");
        type(idea, R.id.et_content, "希望多上新品");
        tap(idea.findViewById(R.id.tv_commit));
        // The submission goes through the server, so the thanks toast is waited for rather than
        // expected at once; the screen then finishes.
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(idea.isFinishing());
        // The server stores each feedback as "uid: text"; the last entry is taken, so any earlier
        // feedback on the server does not matter.
        assertEquals(uid + ": 希望多上新品", server.feedback().get(server.feedback().size() - 1));

        // the confirmation keeps its title when the screen is recreated while it shows
        ActivityController<SetActivity> recreated = Robolectric.buildActivity(SetActivity.class).setup();
        tap(recreated.get().findViewById(R.id.tv_login));
        // recreate() destroys and rebuilds the activity while the dialog is showing; the fragment
        // manager brings the dialog back, and its title must come back with it.
        recreated.recreate();
        DialogFragment shown = (DialogFragment) recreated.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("确定退出吗？", ((TextView) shown.getView().findViewById(R.id.title)).getText().toString());

        // The logout itself is done on the earlier settings screen, not on the recreated one.
        tap(set.findViewById(R.id.tv_login));
        DialogFragment confirm = (DialogFragment) set.getSupportFragmentManager().getFragments().get(0);
        assertEquals("确定退出吗？", ((TextView) confirm.getView().findViewById(R.id.title)).getText().toString());
        tap(confirm.getView().findViewById(R.id.tv_confirm));
        settle();
        // Logout leaves an empty uid in the stored user preferences.
        assertEquals("", SPUserUtils.sharedInstance().getUid());
        follow(set, LoginActivity.class);
    }
}
