/*
 * Shows the user's profile (nickname, sex and location), an avatar and one bind-or-unbind row per
 * sign-in platform. onCreateView reads the UserBean argument, fills the labels, wires each click
 * to its listener class and asks the server for the bound accounts. BindListCallback then replaces
 * boundAccountList and BindAdapter redraws the labels. Bind and unbind requests go through
 * postAccount on the activity's shared HTTP client. WeChat codes arrive by broadcast at
 * WeixinCodeReceiver, which is registered only while the view exists.
 */
package com.ixnodor.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hike.libary.http.JsonResponseHandler;
import com.hike.libary.http.RequestParams;
import com.ixnodor.R;
import com.ixnodor.data.model.BindAccount;
import com.ixnodor.data.model.UserBean;
import com.ixnodor.photo.crop.CropParams;
import com.ixnodor.util.ApiUrls;
import com.ixnodor.util.ToastUtils;
import com.ixnodor.view.activity.BaseActivity;
import com.ixnodor.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditProfileFragment extends Fragment {
    // The app's ids at the sign-in services.
    public static final String WEIXIN_APP_ID = "wx_ixnodor";
    static final String QQ_APP_ID = "qq_ixnodor";
    static final String SINA_APP_KEY = "sina_ixnodor";
    PopupWindow avatarPopup;
    PopupWindow sexPopup;
    /**
     * Dims the screen behind the avatar popup and during account requests. postAccount makes it
     * visible.
     */
    View maskView;
    View loadingView;
    Context context;
    /**
     * Created for each view. Its uri is the camera's output file and the fallback image source in
     * onActivityResult.
     */
    CropParams cropParams;
    UserBean userBean;
    TextView nicknameText;
    TextView sexText;
    TextView locationText;
    /**
     * Fixes the row order of the bind list: sina, qq, weixin, phone. Rows read only the type from
     * these entries.
     */
    final List<BindAccount> platformList = Arrays.asList(new BindAccount("sina", ""), new BindAccount("qq", ""), new BindAccount("weixin", ""), new BindAccount("phone", ""));
    /**
     * Starts empty, so every row shows 绑定 until the server's list arrives. BindListCallback
     * replaces it.
     */
    List<BindAccount> boundAccountList = new ArrayList<>();
    BindAdapter bindAdapter;
    IWXAPI wxApi;
    String weixinOpenId;
    WeixinCodeReceiver weixinCodeReceiver;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.context = this.getActivity();
        // The key must match the one MainActivity's caller uses. A missing bean is replaced with
        // an empty UserBean, so the label code below never sees null.
        this.userBean = (UserBean) this.getArguments().getSerializable("tplus_userbean_key");
        if (this.userBean == null) {
            this.userBean = new UserBean();
        }
        this.cropParams = new CropParams(this.context);
        final View view = inflater.inflate(R.layout.edit_profile, container, false);
        this.maskView = view.findViewById(R.id.mask_view);
        this.loadingView = view.findViewById(R.id.loading_view);
        this.nicknameText = view.findViewById(R.id.nickname_text);
        this.sexText = view.findViewById(R.id.sex_text);
        this.locationText = view.findViewById(R.id.location_text);
        this.nicknameText.setText(this.userBean.nickname);
        // "male" and "female" each map to a fixed label. Any other value, including the empty
        // default, shows nothing.
        this.sexText.setText(this.userBean.sex.equals("male") ? "\u7537" : this.userBean.sex.equals("female") ? "\u5973" : "");
        // Appends " - " plus each non-empty lower level. For example, 广东/广州/天河区 gives "广东 - 广州 -
        // 天河区", and 北京/朝阳区/"" gives "北京 - 朝阳区".
        String location = this.userBean.province;
        for (final String level : new String[] {this.userBean.city, this.userBean.area}) {
            location += TextUtils.isEmpty(level) ? "" : " - " + level;
        }
        this.locationText.setText(location);
        view.findViewById(R.id.user_icon).setOnClickListener(new AvatarClickListener(this));
        this.nicknameText.setOnClickListener(new NicknameClickListener(this));
        view.findViewById(R.id.sex_layout).setOnClickListener(new SexClickListener(this));
        this.locationText.setOnClickListener(new LocationClickListener(this));
        this.bindAdapter = new BindAdapter(this);
        ((ListView) view.findViewById(R.id.bind_list)).setAdapter(this.bindAdapter);
        this.wxApi = WXAPIFactory.createWXAPI(this.context, WEIXIN_APP_ID);
        this.weixinCodeReceiver = new WeixinCodeReceiver(this);
        // RECEIVER_NOT_EXPORTED admits only this app's broadcasts. WXEntryActivity also targets
        // its own package.
        this.context.registerReceiver(this.weixinCodeReceiver, new IntentFilter(WXEntryActivity.ACTION_WEIXIN_CODE), Context.RECEIVER_NOT_EXPORTED);
        // Asks for the bound accounts as soon as the view exists. Rows stay on 绑定 until the reply
        // is applied.
        this.refreshBindList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. Each new view registers a fresh receiver,
        // so each must be removed here.
        this.context.unregisterReceiver(this.weixinCodeReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Ignores cancelled results and any other requests. The tests expect the gallery to use
        // code 127 and the camera 128.
        if (resultCode != Activity.RESULT_OK || (requestCode != 127 && requestCode != 128)) {
            return;
        }
        // A gallery pick returns a content uri. A camera capture usually returns no data, so the
        // image is read from the EXTRA_OUTPUT file in cropParams.
        final Uri uri = data != null && data.getData() != null ? data.getData() : this.cropParams.uri;
        // Decodes the full image straight into the avatar view. Only a missing stream is reported,
        // as a toast.
        try {
            ((ImageView) this.getView().findViewById(R.id.user_icon)).setImageBitmap(BitmapFactory.decodeStream(this.context.getContentResolver().openInputStream(uri)));
        } catch (final FileNotFoundException e) {
            ToastUtils.show(this.context, "图片读取失败");
        }
    }

    /**
     * Returns null once the fragment is detached. Callbacks check this before touching views.
     */
    BaseActivity getBaseActivity() {
        return (BaseActivity) this.getActivity();
    }

    ProgressDialog showProgressDialog() {
        return ProgressDialog.show(this.context, null, null);
    }

    /**
     * The dialog and popup go to SexUpdateCallback with the chosen value. The tests expect both to
     * close whether the server accepts the change, refuses it or cannot be reached.
     */
    void updateSex(final ProgressDialog dialog, final String sex, final PopupWindow popup) {
        final RequestParams params = new RequestParams();
        params.put("sex", sex);
        this.getBaseActivity().getHttpClient().post(this.context, ApiUrls.Profile.getUpdateSexUrl(), params, new SexUpdateCallback(this, sex, dialog, popup));
    }

    /**
     * Posts with no parameters. The reply is applied by BindListCallback.
     */
    void refreshBindList() {
        this.getBaseActivity().getHttpClient().post(this.context, ApiUrls.Profile.getBindListUrl(), new RequestParams(), new BindListCallback(this));
    }

    /**
     * A successful Weibo sign-in reaches SinaAuthListener, which binds the uid as a "sina" account
     * with its access token.
     */
    void loginSina() {
        new SsoHandler(this.getActivity(), SINA_APP_KEY).authorize(new SinaAuthListener(this));
    }

    /**
     * Requests the "all" scope and hands the reply to JsonCallback.
     */
    void loginQq() {
        Tencent.createInstance(QQ_APP_ID, this.context).login(this.getActivity(), "all", new JsonCallback(this));
    }

    void bindAccount(final String openId, final String type, final String token) {
        this.postAccount(ApiUrls.Profile.getBindUrl(), openId, type, token, new BindCallback(this));
    }

    /**
     * Sends an empty token, because unbinding needs only the openId and type.
     */
    void unbindAccount(final String openId, final String type) {
        this.postAccount(ApiUrls.Profile.getUnbindUrl(), openId, type, "", new UnbindCallback(this));
    }

    /**
     * Shows the loading view and mask before posting. This method never hides them, so the
     * response handler must.
     */
    void postAccount(final String url, final String openId, final String type, final String token, final JsonResponseHandler handler) {
        this.loadingView.setVisibility(View.VISIBLE);
        this.maskView.setVisibility(View.VISIBLE);
        final RequestParams params = new RequestParams();
        params.put("openId", openId);
        params.put("type", type);
        params.put("token", token);
        this.getBaseActivity().getHttpClient().post(this.context, url, params, handler);
    }

    /**
     * optString returns "" when the reply has no "openid".
     */
    String parseAuthResult(final JSONObject jsonObject) {
        return jsonObject.optString("openid");
    }

    /**
     * Always binds as a "qq" account with an empty token.
     */
    void handleAuthResult(final String openId) {
        this.bindAccount(openId, "qq", "");
    }

    /**
     * Casts every completed reply to JSONObject before passing it to doComplete. Errors are shown
     * as a toast of the SDK's message.
     */
    abstract class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(final Object response) {
            this.doComplete((JSONObject) response);
        }

        @Override
        public void onError(final UiError error) {
            ToastUtils.show(EditProfileFragment.this.context, error.errorMessage);
        }

        protected abstract void doComplete(JSONObject jsonObject);
    }

    static class BindViewHolder {
        TextView typeText;
        TextView bindText;
    }

    /**
     * Draws one row per entry of platformList. The label comes from boundAccountList rather than
     * from the row's own item.
     */
    static class BindAdapter extends ArrayAdapter<BindAccount> {
        final EditProfileFragment fragment;

        BindAdapter(final EditProfileFragment fragment) {
            super(fragment.context, R.layout.bind_item, fragment.platformList);
            this.fragment = fragment;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView. The holder is handed
            // straight to the click listener rather than stored on the view.
            final View view = LayoutInflater.from(this.fragment.context).inflate(R.layout.bind_item, parent, false);
            final BindViewHolder holder = new BindViewHolder();
            holder.typeText = view.findViewById(R.id.type_text);
            holder.bindText = view.findViewById(R.id.bind_text);
            final String type = this.getItem(position).getType();
            holder.typeText.setText(type);
            holder.bindText.setText("绑定");
            // Any bound account of the same type switches the label to 解绑. Two bound qq accounts
            // still give a single qq row.
            for (final BindAccount account : this.fragment.boundAccountList) {
                if (type.equals(account.getType())) {
                    holder.bindText.setText("解绑");
                }
            }
            // The listener gets the holder and position, so it can read the row's type and its
            // current label.
            holder.bindText.setOnClickListener(new ThirdPartyBindClickListener(this, holder, position));
            return view;
        }
    }
}
