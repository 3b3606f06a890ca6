/*
 * Opens the sex chooser when the sex row is tapped. It logs an analytics event, inflates the sex
 * menu into a focusable full-width popup, shows the fragment's dim mask, and anchors the popup at
 * the bottom centre of the window. The male, female and cancel items each get a listener that
 * holds this object, and those listeners reach the fragment and its popup through it.
 */
package com.ixnodor.view.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hike.libary.image.BitmapUtils;
import com.ixnodor.R;
import com.ixnodor.util.AnalyticsUtils;

class SexClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    SexClickListener(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnalyticsUtils.onEvent(this.fragment.getActivity(), "编辑资料_性别");
        final View popupView = LayoutInflater.from(this.fragment.getBaseActivity()).inflate(R.layout.sex_pop_menu, null);
        // The popup is stored on the fragment as sexPopup so the item listeners can pass it on or
        // dismiss it. Each click builds a new popup and replaces the field.
        this.fragment.sexPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.fragment.sexPopup.setOutsideTouchable(true);
        this.fragment.sexPopup.setFocusable(true);
        this.fragment.maskView.setVisibility(View.VISIBLE);
        this.fragment.sexPopup.setAnimationStyle(R.style.ShareAnim);
        // The mask is hidden again however the popup closes, including a touch outside it.
        this.fragment.sexPopup.setOnDismissListener(new SexPopupDismissListener(this));
        this.fragment.sexPopup.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.decodeResource(this.fragment.context, R.drawable.transparent_bg)));
        final int[] array = new int[2];
        view.getLocationOnScreen(array);
        this.fragment.sexPopup.showAtLocation((View) view.findViewById(R.id.sex_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.findViewById(R.id.male_layout).setOnClickListener(new MaleClickListener(this));
        popupView.findViewById(R.id.female_layout).setOnClickListener(new FemaleClickListener(this));
        popupView.findViewById(R.id.sex_cancel).setOnClickListener(new SexCancelClickListener(this));
    }
}
