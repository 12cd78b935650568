/*
 * Validates phone-number and verification-code input, showing a toast for the first failed check.
 * It also builds text whose paragraphs start with an indented first line.
 */
package com.dorrivik.mall.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

import com.selmeria.library.utils.DimenUtils;
import com.selmeria.library.utils.RegexUtil;
import com.selmeria.library.utils.StringUtil;
import com.selmeria.library.utils.ToastUtil;
import com.dorrivik.mall.MyApplication;

public class AppUtils {

    /**
     * 手机号检测
     *
     * @param Phone 手机号
     * @return 手机号是否有效
     */
    public static boolean checkPone(String Phone) {
        // The empty check runs first, so the format check only sees non-empty input and the user
        // gets a distinct message for each case.
        if (StringUtil.isEmpty(Phone)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入手机号");
            return false;
        }

        if (!RegexUtil.isPhone(Phone)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "手机号格式不正确");
            return false;
        }

        return true;
    }

    public static boolean checkCode(String codePhone, String code) {
        SPUserUtils.sharedInstance();
        // The phone is checked before the code, so a call shows at most one toast and stops at the
        // first problem.
        if (!checkPone(codePhone)) {
            return false;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入验证码");
            return false;
        }
        // Only the length is checked: any six characters pass, e.g. "12ab56" returns true while
        // "12345" fails here.
        if (code.length() != 6) {
            ToastUtil.showShortToast(MyApplication.getContext(), "验证码格式不正确");
            return false;
        }
        return true;
    }

    public static SpannableString createIndentedText(Context mContext, String text, int marginFirstLine) {
        SpannableString result = new SpannableString(text);
        // The first-line margin is marginFirstLine dp converted to pixels, and later lines get 0.
        // The span covers the whole text, so each paragraph in it gets the same indent.
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(DimenUtils.dp2px(mContext, marginFirstLine), 0);
        result.setSpan(leadingMarginSpan, 0, text.length(), 0);
        return result;
    }

}
