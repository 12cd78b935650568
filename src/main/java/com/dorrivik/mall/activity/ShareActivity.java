/*
 * Share sheet for a product. actionStart packs an id and a share description into the intent, and
 * initView reads them back, then fills a two-column grid with two share targets, each built from a
 * drawable and a label. initTooBar hides the toolbar and makes the status bar transparent.
 * Clicking the close icon, the complete text or the empty top area finishes the activity.
 */
package com.dorrivik.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.GoodsShareAdapter;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.model.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseTooBarActivity {

    /**
     * ButterKnife fills these fields from the ids in the annotations, so they can be used only
     * once the binding has run.
     */
    @BindView(R.id.iv_goods_details_dialog_close)
    ImageView mIvGoodsDetailsDialogClose;
    @BindView(R.id.tv_goods_details_parameter_title)
    TextView mTvGoodsDetailsParameterTitle;
    @BindView(R.id.rv_goods_details_parameter)
    RecyclerView mRvGoodsDetailsParameter;
    @BindView(R.id.tv_goods_details_parameter_complete)
    TextView mTvGoodsDetailsParameterComplete;
    @BindView(R.id.v_top_empty)
    View mVTopEmpty;
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;
    private List<GoodsShareModel> list = new ArrayList<>();
    /**
     * If the intent has extras but no "id", getString without a default sets id to null, while
     * title and shareDescribe fall back to empty strings.
     */
    private String id = "";
    private String title = "";
    private String shareDescribe = "";
    private GoodsShareAdapter mAdapter;


    @Override
    public int setContentViewID() {
        // The @BindView ids above must exist in this layout.
        return R.layout.item_goods_canshu;
    }

    /**
     * Callers must pass an Activity, because startActivity is called on it without adding a
     * new-task flag.
     */
    public static void actionStart(Activity context, String id, String shareDescribe) {
        Intent intent = new Intent(context, ShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("shareDescribe", shareDescribe);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            title = bundle.getString("title", "");
            shareDescribe = bundle.getString("shareDescribe", "");
        }


        // Clearing first keeps the grid at exactly two entries if initView runs again on the same
        // instance.
        list.clear();
        list.add(new GoodsShareModel(R.drawable.wechat, "微信好友"));
        list.add(new GoodsShareModel(R.drawable.pengyouquan, "微信朋友圈"));
        // Two columns, so the two share targets sit side by side in one row.
        mRvGoodsDetailsParameter.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new GoodsShareAdapter(list);
        mRvGoodsDetailsParameter.setAdapter(mAdapter);

    }

    @OnClick({R.id.iv_goods_details_dialog_close, R.id.tv_goods_details_parameter_complete, R.id.v_top_empty})
    public void onViewClicked(View view) {
        // All three ids lead to finish, so the grouped cases fall through to one branch.
        switch (view.getId()) {
            case R.id.iv_goods_details_dialog_close:
            case R.id.tv_goods_details_parameter_complete:
            case R.id.v_top_empty:
                finish();
                break;
        }
    }
}
