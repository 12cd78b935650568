/*
 * Keeps the user's session and profile fields in one shared instance, backed by a private
 * SharedPreferences file named "SPUserUtils". sharedInstance creates the instance on first use and
 * reloads every field from the file on each call. Setters change memory only. savePreferences
 * writes all fields back with commit. resetPreferences writes a logged-out state to the file but
 * leaves the in-memory fields unchanged.
 */
package com.dorrivik.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrivik.mall.MyApplication;

/**
 * 个人有用信息
 */
public class SPUserUtils {

    /**
     * 是否是第一次运行app
     */
    private boolean isFirstRun;
    /**
     * 是否隐私运行app
     */
    private boolean isFirstRunYinSi;
    /**
     * 是否登录
     */
    private boolean isLogin;
    /**
     * 是否完善信息
     */
    private boolean isBind;
    /**
     * 用户id
     */
    private String uid;
    // 电话号码
    private String phone;
    // 头像
    private String portrait;
    // 名称
    private String nickname;
    // 性别
    private String sex;
    // 签名
    private String signature;
    private String haspwd;
    // 自己邀请码
    private String invitecode;
    // 余额
    private String blance;
    // 邀请者id
    private String invite;
    // 是否 需要显示跳转支付密码提示
    private boolean isShowDialog;

    // 消息铃声
    private boolean isVoice;
    // 消息振动
    private boolean isVibrate;
    // jPushID
    private String jPushID;
    // 静态ENTITY 对象
    private static SPUserUtils config;

    /**
     * Each call reads the file again, so a value set through a setter but not saved is replaced by
     * the stored one. Callers holding an earlier reference see the same object, because the
     * instance is reused.
     */
    public static SPUserUtils sharedInstance() {
        if (config == null) {
            config = new SPUserUtils();
        }
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(
                "SPUserUtils", Context.MODE_PRIVATE);
        // Defaults for absent keys: isFirstRun, isFirstRunYinSi and isShowDialog are true;
        // isLogin, isBind, isVoice and isVibrate are false; uid, haspwd and the profile strings
        // are empty.
        config.isFirstRun = prefs.getBoolean("isFirstRun", true);
        config.isFirstRunYinSi = prefs.getBoolean("isFirstRunYinSi", true);
        config.isLogin = prefs.getBoolean("isLogin", false);
        config.isShowDialog = prefs.getBoolean("isShowDialog", true);
        config.uid = prefs.getString("uid", "");
        config.haspwd = prefs.getString("haspwd", "");
        config.phone = prefs.getString("phone", "");
        config.portrait = prefs.getString("portrait", "");
        config.nickname = prefs.getString("nickname", "");
        config.sex = prefs.getString("sex", "");
        config.signature = prefs.getString("signature", "");
        config.isBind = prefs.getBoolean("isBind", false);
        config.isVoice = prefs.getBoolean("isVoice", false);
        config.isVibrate = prefs.getBoolean("isVibrate", false);
        // These four fall back to their own key name rather than empty, e.g. an unsaved blance
        // loads as the string "blance".
        config.jPushID = prefs.getString("jPushID", "jPushID");
        config.invitecode = prefs.getString("invitecode", "invitecode");
        config.blance = prefs.getString("blance", "blance");
        config.invite = prefs.getString("invite", "invite");

        return config;
    }

    /**
     * 保存程序配置到SharedPreferences
     */
    public void savePreferences() {
        // Writes from the static config rather than this; they are the same object whenever the
        // instance came from sharedInstance. commit writes synchronously, and its result is
        // ignored.
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("SPUserUtils",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFirstRun", config.isFirstRun);
        editor.putBoolean("isFirstRunYinSi", config.isFirstRunYinSi);
        editor.putBoolean("isLogin", config.isLogin);
        editor.putBoolean("isShowDialog", config.isShowDialog);
        editor.putString("uid", config.uid);
        editor.putString("haspwd", config.haspwd);
        editor.putString("phone", config.phone);
        editor.putString("portrait", config.portrait);
        editor.putString("nickname", config.nickname);
        editor.putString("sex", config.sex);
        editor.putString("signature", config.signature);
        editor.putBoolean("isBind", config.isBind);
        editor.putBoolean("isVoice", config.isVoice);
        editor.putBoolean("isVibrate", config.isVibrate);
        editor.putString("jPushID", config.jPushID);
        editor.putString("invitecode", config.invitecode);
        editor.putString("blance", config.blance);
        editor.putString("invite", config.invite);
        editor.commit();
    }

    /**
     * 退出登陆从新赋值
     */
    public void resetPreferences() {
        // Writes false for both first-run flags, isLogin and isBind, true for isShowDialog, and
        // empty strings for uid, portrait, nickname, sex and signature. phone, haspwd, jPushID,
        // invitecode, blance, invite, isVoice and isVibrate stay as stored. The current instance
        // keeps its old values until the next sharedInstance call reloads them.
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("SPUserUtils",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFirstRun", false);
        editor.putBoolean("isFirstRunYinSi", false);
        editor.putBoolean("isLogin", false);
        editor.putBoolean("isShowDialog", true);
        editor.putString("uid", "");
        editor.putString("portrait", "");
        editor.putString("nickname", "");
        editor.putString("sex", "");
        editor.putString("signature", "");
        editor.putBoolean("isBind", false);
        editor.commit();
    }


    /**
     * Each setter below changes only the field. Without savePreferences, the next sharedInstance
     * call reloads the stored value over it.
     */
    public boolean isFirstRunYinSi() {
        return isFirstRunYinSi;
    }

    public void setFirstRunYinSi(boolean firstRunYinSi) {
        isFirstRunYinSi = firstRunYinSi;
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }

    public void setFirstRun(boolean firstRun) {
        isFirstRun = firstRun;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * String getters turn a null field into an empty string; getUid has no such guard and returns
     * the field as it is.
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    /**
     * jPushID uses the literal "jPushID" as its placeholder: null on read, and null or empty on
     * write, both become it, matching the load default.
     */
    public String getjPushID() {
        return jPushID == null ? "jPushID" : jPushID;
    }

    public void setjPushID(String jPushID) {
        this.jPushID = TextUtils.isEmpty(jPushID) ? "jPushID" : jPushID;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    public boolean isVibrate() {
        return isVibrate;
    }

    public void setVibrate(boolean vibrate) {
        isVibrate = vibrate;
    }

    public String getHaspwd() {
        return haspwd == null ? "" : haspwd;
    }

    public void setHaspwd(String haspwd) {
        this.haspwd = haspwd;
    }

    /**
     * invitecode, blance and invite guard only against null, so a never-saved value reads back as
     * its key name rather than as empty.
     */
    public String getInvitecode() {
        return invitecode == null ? "" : invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getBlance() {
        return blance == null ? "" : blance;
    }

    public void setBlance(String blance) {
        this.blance = blance;
    }

    public String getInvite() {
        return invite == null ? "" : invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }
}
