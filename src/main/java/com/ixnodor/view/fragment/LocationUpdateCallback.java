/*
 * Applies a confirmed location change to the edit-profile fragment. It keeps the province, city
 * and area that were posted and parses the reply with BaseResult.parse. On code 20000 it writes
 * those values into userBean and the location label, and the province decides how many parts are
 * kept. Code 40308 shows a retry toast, and other codes show nothing.
 */
package com.ixnodor.view.fragment;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.BaseResult;
import com.ixnodor.util.ToastUtils;

import org.apache.http.Header;

class LocationUpdateCallback extends JsonResponseHandler {
    final LocationSelectedCallback parentCallback;
    final String province;
    final String city;
    final String area;

    LocationUpdateCallback(final LocationSelectedCallback parentCallback, final String province, final String city, final String area) {
        this.parentCallback = parentCallback;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    @Override
    public void onSuccess(int i, Header[] array, String s, Object o) {
        this.handleSuccess(i, array, s, (BaseResult) o);
    }

    @Override
    public void onFailure(int i, Header[] array, Throwable throwable, String s, Object o) {
        this.handleFailure(i, array, throwable, s, (BaseResult) o);
    }

    @Override
    protected Object parseResponseBody(String s) throws Throwable {
        return this.parseResponse(s);
    }

    public void handleFailure(int i, Header[] array, Throwable throwable, String s, BaseResult result) {
        if (this.parentCallback.clickListener.fragment.getBaseActivity() == null) {
            return;
        }
        return;
    }

    public void handleSuccess(int i, Header[] array, String s, BaseResult result) {
        if (this.parentCallback.clickListener.fragment.getBaseActivity() == null) {
            return;
        }
        if (result.code == 20000) {
            ToastUtils.show(this.parentCallback.clickListener.fragment.getBaseActivity(), "修改位置成功！！");
            // The seven province names listed here keep only province and city. The label becomes
            // "province - city" and userBean.area stays as it was; for example, province 上海 with
            // city A and area B shows "上海 - A".
            if (!province.equals("北京") && !province.equals("天津") && !province.equals("上海") && !province.equals("重庆") && !province.equals("香港") && !province.equals("澳门") && !province.equals("台湾")) {
                // 国外 keeps only the province: the label shows it alone, and city and area in
                // userBean are left unchanged.
                if (province.equals("国外")) {
                    this.parentCallback.clickListener.fragment.locationText.setText(province);
                    this.parentCallback.clickListener.fragment.userBean.province = province;
                } else {
                    // Every other province keeps all three parts, so province P, city C and area A
                    // become "P - C - A".
                    this.parentCallback.clickListener.fragment.locationText.setText(province + " - " + city + " - " + area);
                    this.parentCallback.clickListener.fragment.userBean.province = province;
                    this.parentCallback.clickListener.fragment.userBean.city = city;
                    this.parentCallback.clickListener.fragment.userBean.area = area;
                }
            } else {
                this.parentCallback.clickListener.fragment.userBean.province = province;
                this.parentCallback.clickListener.fragment.userBean.city = city;
                this.parentCallback.clickListener.fragment.locationText.setText(province + " - " + city);
            }
        } else if (result.code == 40308) {
            ToastUtils.show(this.parentCallback.clickListener.fragment.getBaseActivity(), "修改失败，请重试！");
        }
    }

    protected BaseResult parseResponse(String s) throws Throwable {
        return BaseResult.parse(s);
    }
}
