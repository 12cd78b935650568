/*
 * Shows a shipment's carrier, tracking number and trace. initData first fills the header from the
 * intent extras expCode and emsno, so it has text before the network replies. It then posts
 * expressDetail with the uid and the extras emsno and emscode. The reply overwrites both header
 * fields with the server's name and number and rebuilds the list, one row per trace entry. The
 * ListView reads the shared lines list through an ArrayAdapter, so the list is changed in place
 * and the adapter notified.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.ExpressBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看物流：快递公司（expCode）、单号（emsno）和服务器保存的轨迹
 */
public class LookExpressActivity extends BaseActivity {

    private TextView tv_express_name, tv_express_no;
    private ListView lv_express;
    /**
     * Final because the adapter holds this exact list; it is only cleared and refilled, never
     * replaced.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_look_express);
        setTopTitle("查看物流");
        setTopPrimaryColor(102);
        tv_express_name = findViewById(R.id.tv_express_name);
        tv_express_no = findViewById(R.id.tv_express_no);
        lv_express = findViewById(R.id.lv_express);
    }

    @Override
    protected void initEvent() {
        // The response callback in initData notifies this adapter, so it must exist before a reply
        // can arrive.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        lv_express.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        tv_express_name.setText(getIntent().getStringExtra("expCode"));
        // Values set here only last until a reply arrives, then the server's own values replace
        // them.
        tv_express_no.setText(getIntent().getStringExtra("emsno"));
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "expressDetail");
        params.put("uid", config.getUid());
        params.put("emsno", getIntent().getStringExtra("emsno"));
        params.put("emscode", getIntent().getStringExtra("emscode"));
        String json = new Gson().toJson(params);
        OkGo.<ExpressBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<ExpressBean>() {
                    @Override
                    public void onSuccess(Response<ExpressBean> response) {
                        tv_express_name.setText(response.body().getEmsname());
                        tv_express_no.setText(response.body().getEmsno());
                        // Cleared first so that a repeated load replaces the rows instead of
                        // appending duplicates.
                        lines.clear();
                        for (ExpressBean.DataListBean line : response.body().getDataList()) {
                            // Each row is the time, a line break, then the text, so one entry
                            // shows as two lines in a single list item.
                            lines.add(line.getTime() + "\n" + line.getContext());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
