/*
 * Edits the nickname in its own fragment. It reads the same UserBean argument as the profile,
 * fills the text box and sends the trimmed text when save is pressed. After a successful save,
 * NicknameSaveCallback updates userBean, notifies onSaveListener and pops this fragment.
 */
package com.ixnodor.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnodor.R;
import com.ixnodor.data.model.UserBean;

public class EditInfoFragment extends Fragment {
    /**
     * Read and updated by NicknameSaveCallback once the server accepts a name.
     */
    UserBean userBean;
    EditText nicknameEdit;
    /**
     * Must be set before a save succeeds, because the callback calls it without a null check.
     */
    OnSaveListener onSaveListener;

    public interface OnSaveListener {
        void onSave(String nickname);
    }

    public void setOnSaveListener(final OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Unlike EditProfileFragment, there is no fallback here, so the bean must be present in
        // the arguments.
        this.userBean = (UserBean) this.getArguments().getSerializable("tplus_userbean_key");
        final View view = inflater.inflate(R.layout.edit_info, container, false);
        this.nicknameEdit = view.findViewById(R.id.nickname_edit);
        this.nicknameEdit.setText(this.userBean.nickname);
        view.findViewById(R.id.save_button).setOnClickListener(new NicknameSaveClickListener(this));
        return view;
    }
}
