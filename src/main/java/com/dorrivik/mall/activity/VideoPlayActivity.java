/*
 * Plays one video, taken from the "video" URL extra, with JzvdStd. The cover image comes from the
 * "videoImage" extra. Playback starts automatically and loops. Nearly all of the player's own
 * controls and texts are hidden, and the base title bar is hidden in favor of this layout's back
 * icon. ImmersionBar makes the status bar transparent. Leaving the foreground releases every Jzvd
 * player.
 */
package com.dorrivik.mall.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.mall.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;


    @BindView(R.id.ivBack)
    ImageView ivBack;

    private ImmersionBar mImmersionBar;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContainer(R.layout.activity_video);
        ButterKnife.bind(this);
        // The base activity's title bar is hidden, so the only way back on screen is ivBack.
        baseTop.setVisibility(View.GONE);
        String video = getIntent().getStringExtra("video");
        String videoImage = getIntent().getStringExtra("videoImage");
        Map<String, String> headers = new LinkedHashMap<>();
        // The title is passed as an empty string, and the title view is hidden below anyway.
        JZDataSource jzDataSource = new JZDataSource(video, "");
        // With looping set, the player restarts the clip at its end, which is why the replay
        // button can be hidden.
        jzDataSource.looping = true; //设置视频循环播放
        videoplayer.setUp(jzDataSource, 2);  //加载视频资源
        // The cover is loaded into the player's thumbnail view, which is shown until frames
        // arrive.
        Glide.with(this).load(videoImage).into(videoplayer.thumbImageView); //加载封面图片
        videoplayer.startVideo();  //视频自动播放
        // These orientation fields are assigned after playback starts. They decide the screen
        // orientation the player uses for its fullscreen and normal modes.
        videoplayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; //横向
        videoplayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; //竖向

        //自定义控件
        videoplayer.titleTextView.setVisibility(View.GONE); //去除标题栏
        videoplayer.replayTextView.setVisibility(View.GONE); //去除“视频重播”按钮
        videoplayer.backButton.setVisibility(View.GONE); //隐藏左上角返回按钮
        videoplayer.batteryTimeLayout.setVisibility(View.GONE);  //去除右上角电量信息
        videoplayer.tinyBackImageView.setVisibility(View.GONE);  //去除小窗口模式的返回按钮
        videoplayer.videoCurrentTime.setVisibility(View.GONE); //去除当前时间
        videoplayer.clarity.setVisibility(View.GONE); //去除清晰度切换按钮
        videoplayer.mRetryLayout.setVisibility(View.GONE); //去除重试按钮
        videoplayer.mRetryBtn.setVisibility(View.GONE); //隐藏加载失败按钮
        videoplayer.clarity.setVisibility(View.GONE); //隐藏清晰度切换按钮显示
        videoplayer.fullscreenButton.setVisibility(View.GONE);
        videoplayer.currentTimeTextView.setVisibility(View.GONE);
        videoplayer.bottomProgressBar.setVisibility(View.GONE);
        videoplayer.totalTimeTextView.setVisibility(View.GONE);
        videoplayer.progressBar.setVisibility(View.GONE);
        // The status bar settings are only collected on the builder until init() is called, so
        // init must stay after them.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_app_style);
        mImmersionBar.transparentStatusBar();  //透明状态栏
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
        //点击返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player whenever the activity pauses. This class has no resume
        // override, so playback does not start again when the user returns to the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();

    }

}
