/*
 * Search entry screen: it shows up to ten recent keywords kept in shared preferences and a list of
 * hot keywords fetched from the server, and hands a chosen or typed keyword to
 * SearchProductActivity. Submitting a keyword or tapping a hot one puts it at the front of the
 * history unless it is already there, saves the list and redraws it from storage, while tapping a
 * history entry only opens the results. The in-memory Searchlist backs the history adapter and is
 * rebuilt from storage on every refresh and on onRestart.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.google.gson.Gson;
import com.selmeria.library.utils.SPUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseActivity;
import com.dorrivik.mall.dialog.SafeExitDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.HotSearchModel;
import com.dorrivik.mall.utils.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @BindView(R.id.tvSearch)
    EditText mTvSearch;
    @BindView(R.id.fl)
    FlowLayout mFl;
    @BindView(R.id.hotSearch)
    FlowLayout mHotSearch;
    @BindView(R.id.hot)
    LinearLayout mHot;
    private FlowLayoutAdapter<String> flowLayoutAdapter;
    /**
     * History shown in the flow layout, newest first; refreshList() rebuilds it from storage, so
     * it holds at most ten saved entries.
     */
    private List<String> Searchlist;
    private SPUtil config;
    private int searchType = 1;
    private int getCurrentItem;
    /**
     * Hot keywords shown in mHotSearch, filled once by hotsearch().
     */
    List<HotSearchModel.DataListBean> dataList;
    private FlowLayoutAdapter mAdapter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // config must be set before refreshList() below reads the saved history from it.
        config = SPUtil.getInstance(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchType = extras.getInt("searchType", 1);
            getCurrentItem = extras.getInt("getCurrentItem", 0);
        }
        // The history list and its adapter must exist before refreshList() runs, since it clears
        // the list and notifies this adapter.
        Searchlist = new ArrayList<>();
        flowLayoutAdapter = new FlowLayoutAdapter<String>(Searchlist) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String bean) {
                holder.setText(R.id.tv, bean);
            }

            @Override
            public void onItemClick(int position, String bean, View v) {
                jump(bean);
            }

            @Override
            public int getItemLayoutID(int position, String bean) {
                return R.layout.item_tv;
            }
        };
        mFl.setAdapter(flowLayoutAdapter);
        refreshList();

        dataList = new ArrayList<>();
        mAdapter = new FlowLayoutAdapter<HotSearchModel.DataListBean>(dataList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, HotSearchModel.DataListBean bean) {
                holder.setText(R.id.tv, bean.getName());
            }

            @Override
            public void onItemClick(int position, HotSearchModel.DataListBean bean, View v) {
                // Skipping keywords already in the history avoids duplicates; an existing entry
                // keeps its place and is not moved to the front.
                if (!Searchlist.contains(bean.getName())) {
                    refreshList(bean.getName());
                }
                jump(bean.getName());
            }

            @Override
            public int getItemLayoutID(int position, HotSearchModel.DataListBean bean) {
                return R.layout.item_tv;
            }
        };
        mHotSearch.setAdapter(mAdapter);
        mTvSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the emptiness check trims; the saved and sent keyword is the raw text,
                    // so " shoes" and "shoes" become separate history entries.
                    if (!TextUtils.isEmpty(mTvSearch.getText().toString().trim())) {
                        if (!Searchlist.contains(mTvSearch.getText().toString())) {
                            refreshList(mTvSearch.getText().toString());
                        }
                        jump(mTvSearch.getText().toString());
                    } else {
                        toast("请输入要查询的内容");
                    }
                    // Returning true consumes the search action even when the box is empty and
                    // only the toast is shown.
                    return true;
                }
                return false;
            }
        });

        hotsearch();
    }

    /**
     * Uses the two-argument actionStart, so results open with no shop id and searchType 0, the
     * only type SearchProductActivity sends requests for; the box is cleared so it is empty on
     * return.
     */
    private void jump(String getString) {
        SearchProductActivity.actionStart(this,getString);
        mTvSearch.setText("");
    }

    @Override
    protected void setStatusBar(boolean mIsWhite) {
        // Ignores the argument and always asks the base class for the white status bar style.
        super.setStatusBar(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the saved history each time the screen comes back to the front.
        refreshList();
    }

    @OnClick({R.id.toolbar_left_iv, R.id.delete, R.id.toolbar_right_tv, R.id.ll_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.delete:
                // Clearing only runs if the user confirms in the dialog.
                SafeExitDialog dialog = new SafeExitDialog("是否清空历史搜索？");
                dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        Searchlist.clear();
                        // Both the in-memory list and the stored key are cleared, so the refresh
                        // below finds nothing and shows an empty history.
                        config.remove(Constants.Searchlist);
                        refreshList();
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.toolbar_right_tv:
            // Both views act like the keyboard search action above.
            case R.id.ll_msg:
                if (!TextUtils.isEmpty(mTvSearch.getText().toString().trim())) {
                    if (!Searchlist.contains(mTvSearch.getText().toString())) {
                        refreshList(mTvSearch.getText().toString());
                    }
                    jump(mTvSearch.getText().toString());
                } else {
                    toast("请输入要查询的内容");
                }
                break;
        }
    }

    /**
     * Caps the display at ten: with twelve saved keywords only the first ten, the newest, are
     * shown; with nothing saved the list stays empty.
     */
    private void refreshList() {
        Searchlist.clear();
        List<String> list = (List<String>) config.getObjectFromShare(Constants.Searchlist);
        if (list != null) {
            if (list.size() >= 10) {
                Searchlist.addAll(list.subList(0, 10));
            } else {
                Searchlist.addAll(list);
            }
        }
        flowLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * With ten entries shown, adding one saves eleven and the reload shows the ten newest, so
     * storage holds at most eleven and older ones drop off.
     */
    private void refreshList(String name) {
        Searchlist.add(0, name);
        config.saveObjectToShare(Constants.Searchlist, Searchlist);
        refreshList();
    }

    /**
     * Posts {"cmd":"allSearch"} as the "json" form field and appends the returned items to
     * dataList; it runs once, from initViews.
     */
    private void hotsearch() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "allSearch");
        String json = new Gson().toJson(params);
        OkGo.<HotSearchModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<HotSearchModel>(this) {
                    @Override
                    public void onSuccess(Response<HotSearchModel> response) {
                        dataList.addAll(response.body().getDataList());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


}
