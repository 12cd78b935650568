/*
 * Tests for the address list and the address editor, driven through taps and typed text with the
 * AppHost helpers and checked against the MallServer from server(). The first test registers a new
 * user so the list starts empty. It adds one address through the editor and one straight through
 * the server, then moves the default, edits and deletes, and checks the list after each step. The
 * second test logs in an account that already has addresses and checks that a tapped row comes
 * back as the activity result.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.tapText;
import static com.dorrivik.mall.AppHost.text;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.mall.R;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /** Chooses a position in each list of the region picker, then 确定. */
    private static void pickRegion(int... positions) {
        // The region picker is a dialog, so its lists are searched from the decor view of the
        // latest dialog, not from the activity.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // level counts the ListViews met so far and picks which entry of positions the next list
        // gets, so positions needs at least as many entries as the picker has lists.
        int level = 0;
        for (View view : views(root)) {
            // Both arguments read positions[level] before the post-increment moves on, so each
            // list gets one number as both position and id; with (1, 1, 1) the first, second and
            // third lists each get position 1.
            if (view instanceof ListView) ((ListView) view).performItemClick(null, positions[level], positions[level++]);
        }
        // The choice only reaches the editor after the dialog's 确定 button is tapped.
        tapText(root, "确定");
    }

    @Test
    public void managesTheAddressesOfTheUser() throws Exception {
        MallServer server = server();
        register("13400000006", "pass66", "小地");
        String uid = logIn("13400000006", "pass66");
        // The second test opens the screen without this extra, and there a tapped row is handed
        // back as a result.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("type", "1")).setup();
        AddressActivity addresses = controller.get();
        // The list is filled from the server in the background, so it is counted only after
        // settle().
        settle();
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        // A user registered just above has no addresses yet, so the adapter starts at zero rows.
        assertEquals(0, list.getAdapter().getItemCount());

        tap(addresses.findViewById(R.id.tv_address));
        EditAddressActivity edit = follow(addresses, EditAddressActivity.class);
        View save = edit.findViewById(R.id.add_address);
        // Each tap on save with a field missing shows a toast for the first field still wrong:
        // name, phone, phone format, region, then detail. These steps must keep that order.
        tapForToast(save, "请输入姓名");
        type(edit, R.id.ed_username, "王五");
        tapForToast(save, "请输入联系电话");
        // "1234" fills the phone field but fails the format check, which gives the third toast.
        type(edit, R.id.phone, "1234");
        tapForToast(save, "手机号格式不正确");
        type(edit, R.id.phone, "13400000006");
        tapForToast(save, "请输入地址");
        tap(edit.findViewById(R.id.new_address));
        // Position 1 in each of the three lists gives 广东省深圳市南山区, the text the next assertion
        // expects.
        pickRegion(1, 1, 1);
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.new_address)).getText().toString());
        tapForToast(save, "请输入详细地址");
        type(edit, R.id.detail_address, "科技园3号");
        tap(save);
        settle();
        // A save that passes every check closes the editor.
        assertTrue(edit.isFinishing());

        // The second address is added on the server under this user's uid, not through the screen,
        // so only a reload can show it.
        server.service("{\"cmd\":\"addAddress\",\"uid\":\"" + uid + "\",\"name\":\"赵六\",\"phone\":\"13400000007\","
                + "\"address\":\"北京市东城区\",\"detail\":\"东四1号\"}");
        // Pausing and resuming reloads the list; without it the count would stay at one.
        controller.pause().resume();
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王五", text(row(list, 0), R.id.tv_name));
        assertEquals("广东省深圳市南山区科技园3号", text(row(list, 0), R.id.tv_site));
        // The first address saved is the default and sits in row 0 with the 默认地址 label.
        assertEquals("默认地址", text(row(list, 0), R.id.tv_default));

        // Tapping 设为默认 on row 1 makes 赵六 the default, and the list then puts it in row 0.
        tap(row(list, 1).findViewById(R.id.tv_default));
        settle();
        assertEquals("赵六", text(row(list, 0), R.id.tv_name));
        assertEquals("默认地址", text(row(list, 0), R.id.tv_default));
        assertEquals("设为默认", text(row(list, 1), R.id.tv_default));
        // saved without touching the toggle, the default address stays the default
        tap(row(list, 0).findViewById(R.id.tv_edit));
        tap(follow(addresses, EditAddressActivity.class).findViewById(R.id.add_address));
        settle();
        controller.pause().resume();
        settle();
        assertEquals("赵六", text(row(list, 0), R.id.tv_name));
        assertEquals("默认地址", text(row(list, 0), R.id.tv_default));

        // Row 1 now holds 王五, the address that is not the default; the editor opens filled with
        // its values.
        tap(row(list, 1).findViewById(R.id.tv_edit));
        edit = follow(addresses, EditAddressActivity.class);
        assertEquals("王五", ((TextView) edit.findViewById(R.id.ed_username)).getText().toString());
        type(edit, R.id.detail_address, "科技园5号");
        // Tapping im_set before saving makes this address the default, so after the reload it
        // moves to row 0 with the new detail.
        tap(edit.findViewById(R.id.im_set));
        tap(edit.findViewById(R.id.add_address));
        settle();
        controller.pause().resume();
        settle();
        assertEquals("广东省深圳市南山区科技园5号", text(row(list, 0), R.id.tv_site));
        assertEquals("默认地址", text(row(list, 0), R.id.tv_default));

        // The delete tap opens a confirm dialog as the only fragment of the activity, so it is
        // fetched at index 0.
        tap(row(list, 1).findViewById(R.id.tv_delete));
        DialogFragment confirm = (DialogFragment) addresses.getSupportFragmentManager().getFragments().get(0);
        assertEquals("是否删除？", ((TextView) confirm.getView().findViewById(R.id.title)).getText().toString());
        tap(confirm.getView().findViewById(R.id.tv_confirm));
        settle();
        // Only the row whose delete was confirmed is gone, leaving 王五.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("王五", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void aTappedAddressIsHandedBackWhenPicking() throws Exception {
        // This account comes with addresses on the server, so row 1 exists without any setup.
        logIn("13800000001", "123456");
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        settle();
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        tap(row(list, 1));
        // The pick returns result code 222 with the row's id, name, telephone, address and
        // addrDetail as string extras, and then the screen finishes.
        assertEquals(222, shadowOf(addresses).getResultCode());
        Intent picked = shadowOf(addresses).getResultIntent();
        assertEquals("2", picked.getStringExtra("id"));
        assertEquals("李四", picked.getStringExtra("name"));
        assertEquals("13800000002", picked.getStringExtra("telephone"));
        assertEquals("浙江省杭州市西湖区", picked.getStringExtra("address"));
        assertEquals("文三路2号", picked.getStringExtra("addrDetail"));
        assertTrue(addresses.isFinishing());
    }
}
