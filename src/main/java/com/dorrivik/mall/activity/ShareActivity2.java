/*
 * Share sheet for a link. initViews reads the share URL and a goods string from the intent extras,
 * shows three targets in a three-column grid, and reacts to taps by checking the tapped item's
 * label. The copy-link entry puts the URL on the clipboard as plain text and shows a short toast.
 * Close, complete and the empty top area each finish the activity. initData and initViews both
 * call setStatusBar(false), and initData also resets ImmersionBar.
 */
package com.dorrivik.mall.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.GoodsShareAdapter;
import com.dorrivik.mall.model.GoodsShareModel;
import com.selmeria.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity2 extends com.dorrivik.mall.base.BaseActivity {


    @BindView(R.id.iv_goods_details_dialog_close)
    ImageView mIvGoodsDetailsDialogClose;
    @BindView(R.id.tv_goods_details_parameter_title)
    TextView mTvGoodsDetailsParameterTitle;
    @BindView(R.id.rv_goods_details_parameter)
    RecyclerView mRvGoodsDetailsParameter;
    @BindView(R.id.tv_goods_details_parameter_complete)
    TextView mTvGoodsDetailsParameterComplete;
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;
    private List<GoodsShareModel> list = new ArrayList<>();
    private GoodsShareAdapter mAdapter;
    /**
     * Stays null when the intent has no extras; when extras exist but lack the key, it becomes an
     * empty string.
     */
    private String mSharUrl;
    private String goods;

    @Override
    public void initData() {
        setStatusBar(false);
        // ImmersionBar's reset discards settings from earlier calls on this activity before init
        // applies the defaults.
        ImmersionBar.with(this)
                .reset().init();
    }


    @Override
    public int setContentViewID() {
        // Inflates item_goods_share, whose ids the @BindView fields and ShareActivity2_ViewBinding
        // expect to find.
        return R.layout.item_goods_share;
    }

    @OnClick({R.id.iv_goods_details_dialog_close, R.id.tv_goods_details_parameter_complete, R.id.v_top_empty})
    public void onViewClicked(View view) {
        // Any of the three bound views closes the sheet through the shared branch.
        switch (view.getId()) {
            case R.id.iv_goods_details_dialog_close:
            case R.id.tv_goods_details_parameter_complete:
            case R.id.v_top_empty:
                finish();
                break;
        }

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setStatusBar(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //分享链接
            mSharUrl = bundle.getString("mSharUrl", "");
            goods = bundle.getString("goods", "");
        }

        // Cleared before adding, so the three entries are not duplicated if the views are set up
        // again.
        list.clear();
        list.add(new GoodsShareModel(R.drawable.wechat, "微信好友"));
        list.add(new GoodsShareModel(R.drawable.pengyouquan, "微信朋友圈"));
        list.add(new GoodsShareModel(R.drawable.fuzhilianjie, "复制链接"));

        // Three columns, one per entry, so all share targets fit on one row.
        mRvGoodsDetailsParameter.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new GoodsShareAdapter(list);
        mRvGoodsDetailsParameter.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by the item's label text, so each case string must match the name
                // given to GoodsShareModel above exactly; a label that matches no case does
                // nothing.
                String name = mAdapter.getData().get(position).getName();
                switch (name) {
                    case "微信好友":

                        break;
                    case "微信朋友圈":

                        break;
                    case "复制链接":
                        // The clip's label "text" is only metadata; the URL is the content that
                        // gets pasted.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("text", mSharUrl));
                        ToastUtil.showShortToast(ShareActivity2.this, "已复制到剪贴板");
                        break;
                    case "QQ好友":
                        //6.0动态申请权限
                        if (Build.VERSION.SDK_INT >= 23) {
                            String[] mPermissionList = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                            ActivityCompat.requestPermissions(ShareActivity2.this, mPermissionList, 123);
                        }

                        break;

                }

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


}
