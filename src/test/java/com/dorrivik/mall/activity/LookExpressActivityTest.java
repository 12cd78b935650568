/*
 * Opens LookExpressActivity with a tracking number, carrier code and carrier name. For a known
 * number it checks that the carrier name and the three server tracking lines are shown, each line
 * being the time and the text joined by a newline. For a number the server has no record of, it
 * checks that the no-tracking toast appears.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookExpressActivityTest {

    /**
     * expCode carries the display name that the activity shows in tv_express_name.
     */
    private static LookExpressActivity track(String emsno, String emscode, String name) {
        return Robolectric.buildActivity(LookExpressActivity.class, new Intent()
                .putExtra("emsno", emsno).putExtra("emscode", emscode).putExtra("expCode", name)).setup().get();
    }

    @Test
    public void showsTheTrackingLinesTheServerHolds() throws Exception {
        logIn("13800000001", "123456");
        LookExpressActivity express = track("SF1234567890", "SF", "顺丰速运");
        settle();
        assertEquals("顺丰速运", ((TextView) express.findViewById(R.id.tv_express_name)).getText().toString());
        ListView lines = express.findViewById(R.id.lv_express);
        assertEquals(3, lines.getAdapter().getCount());
        // Item 0 is a single string with the timestamp, a newline and the event text.
        assertEquals("2026-05-22 14:40:00\n【广州天河】快件正在派送中，派送员：李师傅", lines.getAdapter().getItem(0));

        // The server has no lines for this number, so the activity answers with a toast rather
        // than an empty list.
        track("SF0000000000", "SF", "顺丰速运");
        waitForToast("暂无物流信息");
    }
}
