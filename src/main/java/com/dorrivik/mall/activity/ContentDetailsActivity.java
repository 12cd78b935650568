/*
 * Shows one diary entry, passed as a serialized IPDiaryBean.DataListBean in the "data" extra. The
 * author icon, name, text, time and the three-column image grid come straight from that object,
 * with no request. The comments are fetched separately with diaryCommentList for the entry's id,
 * as one page of up to 100, and replace the comment list on success. initData uses the extra
 * without a null check, so the extra must be present.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.ContentDetailEvaluateAdapter;
import com.dorrivik.mall.adapter.IPDetailAdapter2;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.FindCommentModel;
import com.dorrivik.mall.model.IPDiaryBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 日记详情：作者、内容、图片和评论，由 data 打开
 */
public class ContentDetailsActivity extends BaseActivity {

    private ImageView iv_user;
    private TextView tvTitle, tv_context, time;
    private RecyclerView rv_images, rv_comments;
    private ContentDetailEvaluateAdapter mAdapter;
    /**
     * Set only in initData. initView and initEvent run before it, so this is still null there.
     */
    private IPDiaryBean.DataListBean data;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_content_details);
        setTopTitle("日记详情");
        setTopPrimaryColor(102);
        iv_user = findViewById(R.id.iv_user);
        tvTitle = findViewById(R.id.tvTitle);
        tv_context = findViewById(R.id.tv_context);
        time = findViewById(R.id.time);
        rv_images = findViewById(R.id.rv_images);
        rv_comments = findViewById(R.id.rv_comments);
    }

    @Override
    protected void initEvent() {
        rv_images.setLayoutManager(new GridLayoutManager(this, 3));
        rv_comments.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list is in place before the comment request answers.
        mAdapter = new ContentDetailEvaluateAdapter(new ArrayList<FindCommentModel.DataListBean>());
        rv_comments.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        data = (IPDiaryBean.DataListBean) getIntent().getSerializableExtra("data");
        GlideUtils.load(mContext, data.getIcon(), iv_user);
        tvTitle.setText(data.getName());
        tv_context.setText(data.getContent());
        time.setText(data.getAdtime());
        // The image adapter is built here rather than in initEvent because it needs the entry's
        // image list.
        rv_images.setAdapter(new IPDetailAdapter2(data.getImages()));
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "diaryCommentList");
        params.put("diaryid", data.getId());
        params.put("nowPage", "1");
        // A single page of at most 100 comments is requested, and this screen has no paging for
        // more.
        params.put("pageCount", "100");
        String json = new Gson().toJson(params);
        OkGo.<FindCommentModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<FindCommentModel>() {
                    @Override
                    public void onSuccess(Response<FindCommentModel> response) {
                        mAdapter.setNewData(response.body().getDataList());
                    }
                });
    }
}
