/*
 * Opens the avatar picker when the avatar row is tapped. It logs an analytics event, inflates the
 * camera menu into a focusable full-width popup, shows the fragment's dim mask, and anchors the
 * popup at the bottom centre of the window. The camera, gallery and cancel items each get a
 * listener that holds this object, and those listeners reach the fragment and its popup through
 * it.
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

class AvatarClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    AvatarClickListener(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnalyticsUtils.onEvent(this.fragment.getActivity(), "编辑资料_头像");
        final View popupView = LayoutInflater.from(this.fragment.getBaseActivity()).inflate(R.layout.camera_pop_menu, null);
        // The popup is stored on the fragment so the item listeners can dismiss it later. Each
        // click builds a new popup and replaces the field.
        this.fragment.avatarPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.fragment.avatarPopup.setOutsideTouchable(true);
        this.fragment.avatarPopup.setFocusable(true);
        this.fragment.maskView.setVisibility(View.VISIBLE);
        this.fragment.avatarPopup.setAnimationStyle(R.style.ShareAnim);
        // The mask is hidden again however the popup closes, including a touch outside it.
        this.fragment.avatarPopup.setOnDismissListener(new AvatarPopupDismissListener(this));
        this.fragment.avatarPopup.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.decodeResource(this.fragment.context, R.drawable.transparent_bg)));
        final int[] array = new int[2];
        view.getLocationOnScreen(array);
        // The view passed here only supplies the window.
        this.fragment.avatarPopup.showAtLocation((View) view.findViewById(R.id.user_icon), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.findViewById(R.id.camera_layout).setOnClickListener(new CameraClickListener(this));
        popupView.findViewById(R.id.photo_layout).setOnClickListener(new PhotoClickListener(this));
        popupView.findViewById(R.id.camera_cancel).setOnClickListener(new AvatarCancelClickListener(this));
    }
}
