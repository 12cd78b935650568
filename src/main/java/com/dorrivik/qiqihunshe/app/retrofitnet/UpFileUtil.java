/*
 * Uploads several local images in one multipart POST to Api.addimgs and passes the returned server
 * paths to the list overload of UpLoadFileCallBack.
 */
package com.dorrivik.qiqihunshe.app.retrofitnet;

import android.app.Activity;

import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图上传：把本地图片一起传到 Api.addimgs，服务器保存后的地址交给回调
 */
public class UpFileUtil {

    private final Activity activity;
    private final UpLoadFileCallBack callBack;

    public UpFileUtil(Activity activity, UpLoadFileCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void setListPath(ArrayList<String> localPaths) {
        List<File> files = new ArrayList<>();
        for (String path : localPaths) {
            files.add(new File(path));
        }
        // All files go under the same field name, file, and tagging the request with the activity
        // lets it be cancelled by that tag.
        OkGo.<UpFilesModel>post(Api.addimgs)
                .tag(activity)
                .addFileParams("file", files)
                .execute(new DialogCallback<UpFilesModel>(activity) {
                    @Override
                    public void onSuccess(Response<UpFilesModel> response) {
                        // The callback is called only on success.
                        callBack.upLoad(response.body().getFilepath());
                    }
                });
    }

    /**
     * 多图上传接口返回
     */
    public static class UpFilesModel extends BaseModel {

        private List<String> filepath;

        public List<String> getFilepath() {
            // An absent filepath becomes an empty list, so this getter never returns null.
            return filepath == null ? new ArrayList<String>() : filepath;
        }
    }
}
