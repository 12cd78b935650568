/*
 * Robolectric test of the profile screen for a freshly registered user, editing each field and
 * checking both the screen and the server's user record. Nickname, gender, avatar, inviter code
 * and phone number are changed in turn through their own screens or popup. Changing the phone
 * moves the user record to the new number. Native graphics mode makes picture decoding real, so a
 * file that is not an image fails.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.back;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.picture;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.text;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode for real, so one that is no picture fails
    public void editsTheProfile() throws Exception {
        MallServer server = server();
        register("13300000001", "pass33", "小三");
        logIn("13300000001", "pass33");
        // the 我的 tab stores the inviter code from userInfo before this screen can be opened
        SPUserUtils config = SPUserUtils.sharedInstance();
        // An empty inviter code is stored so the screen opens with no inviter, which keeps the
        // tv_ll8 entry able to open its screen later.
        config.setInvitecode("");
        config.savePreferences();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        settle();
        assertEquals("小三", text(personal, R.id.nickName));
        assertEquals("13300000001", text(personal, R.id.phone));
        assertEquals("保密", text(personal, R.id.sex));
        assertEquals("客服", text(personal, R.id.huiyuan));

        tap(personal.findViewById(R.id.tv_ll2));
        ChangeNameActivity name = follow(personal, ChangeNameActivity.class);
        // A single space counts as an empty nickname and is refused with a toast.
        type(name, R.id.nickName, " ");
        tapForToast(name.findViewById(R.id.btn_commit), "用户昵称不能为空");
        type(name, R.id.nickName, "大三");
        tap(name.findViewById(R.id.btn_commit));
        settle();
        back(name, personal);
        assertEquals("大三", text(personal, R.id.nickName));
        assertEquals("大三", server.user("13300000001").name);

        tap(personal.findViewById(R.id.tv_ll3));
        // The gender picker is a PopupWindow, taken as the latest one Robolectric recorded.
        // Confirming without a choice shows a toast, while ll_nv followed by confirm stores sex
        // "0" on the server.
        PopupWindow gender = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapForToast(gender.getContentView().findViewById(R.id.tv_queding), "请选择性别");
        tap(gender.getContentView().findViewById(R.id.ll_nv));
        tap(gender.getContentView().findViewById(R.id.tv_queding));
        settle();
        assertEquals("女", text(personal, R.id.sex));
        assertEquals("0", server.user("13300000001").sex);

        // a file that is no picture fails to compress, and nothing is uploaded
        tap(personal.findViewById(R.id.iv_user));
        // Consumes the album launch from the first avatar tap, so the later check sees only the
        // next start.
        shadowOf(personal).getNextStartedActivity();
        File notAPicture = new File(personal.getCacheDir(), "notes.txt");
        Files.write(notAPicture.toPath(), "no picture".getBytes());
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(notAPicture.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(chosen);
        // The album result is handed straight to AlbumActivity.sResult. The short sleep lets
        // background compression fail before settling, after which the icon must still be empty.
        AlbumActivity.sResult.onAction(result);
        Thread.sleep(300);
        settle();
        assertTrue(server.user("13300000001").icon.isEmpty());

        tap(personal.findViewById(R.id.iv_user));
        // This time a real picture is chosen. waitFor polls until the server holds an icon, and
        // its URL must lie under the server's /files/ path.
        assertEquals(AlbumActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        chosen = new AlbumFile();
        chosen.setPath(picture(personal, "photo.png").getPath());
        result = new ArrayList<>();
        result.add(chosen);
        AlbumActivity.sResult.onAction(result);
        waitFor(() -> !server.user("13300000001").icon.isEmpty());
        assertTrue(server.user("13300000001").icon.startsWith(server.url() + "/files/"));

        tap(personal.findViewById(R.id.tv_ll8));
        ChangeSignatureActivity invite = follow(personal, ChangeSignatureActivity.class);
        // Empty input and an unknown code each show a toast. A known code is saved and shown, and
        // afterwards tapping tv_ll8 starts nothing.
        tapForToast(invite.findViewById(R.id.btn_commit), "请输入邀请码");
        type(invite, R.id.et_invite_code, "NOPE99");
        tapForToast(invite.findViewById(R.id.btn_commit), "邀请码不存在");
        type(invite, R.id.et_invite_code, "DL0001");
        tap(invite.findViewById(R.id.btn_commit));
        settle();
        back(invite, personal);
        assertEquals("DL0001", text(personal, R.id.invitation_code));
        assertEquals("DL0001", server.user("13300000001").invite);
        tap(personal.findViewById(R.id.tv_ll8));
        assertNull(shadowOf(personal).getNextStartedActivity());

        tap(personal.findViewById(R.id.tv_ll4));
        DesignActivity design = follow(personal, DesignActivity.class);
        // A 7-digit number fails the format check before any code is sent.
        type(design, R.id.et_phone, "1330000");
        tapForToast(design.findViewById(R.id.tv_code), "手机号格式不正确");
        type(design, R.id.et_phone, "13300000002");
        tap(design.findViewById(R.id.tv_code));
        waitFor(() -> server.smsCode("13300000002") != null);
        settle();
        // The wrong code is chosen to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(design, R.id.et_code, "000000".equals(server.smsCode("13300000002")) ? "111111" : "000000");
        tapForToast(design.findViewById(R.id.tv_enter), "验证码错误");
        type(design, R.id.et_code, server.smsCode("13300000002"));
        // A correct code moves the account. The screen and stored preferences show the new number,
        // the old number has no record and the new record keeps the nickname.
        tap(design.findViewById(R.id.tv_enter));
        settle();
        back(design, personal);
        assertEquals("13300000002", text(personal, R.id.phone));
        assertEquals("13300000002", SPUserUtils.sharedInstance().getPhone());
        assertNull(server.user("13300000001"));
        assertEquals("大三", server.user("13300000002").name);
    }
}
