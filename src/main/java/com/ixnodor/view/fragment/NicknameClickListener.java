/*
 * Opens EditInfoFragment when the nickname row is tapped. It logs an analytics event and passes
 * the fragment's userBean and type 1 as arguments. It registers NicknameChangeCallback so the
 * label updates on save, and adds the editor over main_root with slide animations.
 */
package com.ixnodor.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnodor.R;
import com.ixnodor.util.AnalyticsUtils;

class NicknameClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    NicknameClickListener(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnalyticsUtils.onEvent(this.fragment.getActivity(), "编辑资料_昵称");
        final EditInfoFragment editFragment = new EditInfoFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("tplus_userbean_key", this.fragment.userBean);
        arguments.putInt("type", 1);
        editFragment.setArguments(arguments);
        editFragment.setOnSaveListener(new NicknameChangeCallback(this));
        this.fragment.getBaseActivity().addFragment(editFragment, R.id.main_root, R.anim.push_left_in, R.anim.push_left_out, R.anim.in_righttoleft, R.anim.out_lefttoright);
    }
}
