/*
 * Drives the profile editor in Robolectric against a local test server. Its accounts hold "type
 * openId" strings, its codes map phones to texted codes, and its profile stays empty while no
 * update is sent. Each test starts MainActivity with a fixed user and waits for the qq row to show
 * as bound. Replies arrive asynchronously, so checks poll with waitUntil. settle gives a fixed
 * pause when a test checks that nothing happened.
 */
package com.ixnodor.view.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.ixnodor.R;
import com.ixnodor.data.model.*;
import com.ixnodor.server.StandInServer;
import com.ixnodor.view.activity.MainActivity;
import com.ixnodor.wxapi.WXEntryActivity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    StandInServer server;
    MainActivity activity;
    EditProfileFragment fragment;

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        // Seeds one bound qq account, so after the first bind-list reply only the qq row reads 解绑.
        server.accounts.add("qq qq-openid");
        // Set before the activity is built, so the first bind-list request already goes to the
        // test server.
        System.setProperty("ixnodor.api", server.getUrl());
        UserBean user = new UserBean();
        user.nickname = "小明";
        user.sex = "male";
        user.province = "广东";
        user.city = "广州";
        user.area = "天河区";
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tplus_userbean_key", user)).setup().get();
        fragment = (EditProfileFragment) activity.getFragmentManager().findFragmentById(R.id.main_root);
        // Blocks until the initial BindListCallback has applied the server's list.
        waitForRow("qq", "解绑");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 200 times with 25 ms pauses (about 5 s). Each pass runs queued main-looper work
     * so reply callbacks can post UI changes. The final assert reports a timeout.
     */
    static void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(toast()));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void waitForRow(String type, String text) throws Exception {
        waitUntil(() -> text.equals(row(type)));
    }

    /**
     * Waits a fixed 250 ms, then runs pending work. Used when the expected outcome is that nothing
     * changes.
     */
    static void settle() throws Exception {
        Thread.sleep(250);
        shadowOf(getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void clickInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    TextView bindText(String type) {
        ViewGroup list = activity.findViewById(R.id.bind_list);
        // The child index follows platformList's order: sina 0, qq 1, weixin 2, phone 3.
        return list.getChildAt(Arrays.asList("sina", "qq", "weixin", "phone").indexOf(type)).findViewById(R.id.bind_text);
    }

    String row(String type) {
        return bindText(type).getText().toString();
    }

    @Test
    public void opensTheProfileWithTheServersBindList() {
        assertEquals("小明", text(R.id.nickname_text));
        assertEquals("\u7537", text(R.id.sex_text));
        assertEquals("广东 - 广州 - 天河区", text(R.id.location_text));
        // Only qq is seeded on the server, so only its row reads 解绑.
        assertEquals(Arrays.asList("绑定", "解绑", "绑定", "绑定"), Arrays.asList(row("sina"), row("qq"), row("weixin"), row("phone")));
    }

    @Test
    public void changesTheAvatarWithTheCameraOrGallery() throws Exception {
        click(R.id.user_icon);
        assertEquals(View.VISIBLE, fragment.maskView.getVisibility());
        clickInPopup(R.id.camera_layout);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera must use request code 128 and the gallery 127, the two codes onActivityResult
        // accepts.
        assertEquals(128, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertTrue(fragment.cropParams.cropEnabled && !fragment.cropParams.compressEnabled);
        click(R.id.user_icon);
        clickInPopup(R.id.photo_layout);
        IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(127, gallery.requestCode);
        // Returns a gallery pick with a data uri, so onActivityResult reads that uri instead of
        // the cache file.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("android.resource://com.ixnodor/" + R.drawable.transparent_bg)));
        // The decoded resource bitmap is 4 pixels wide, which proves the picked image reached the
        // avatar view.
        assertEquals(4, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.user_icon)).getDrawable()).getBitmap().getWidth());
        click(R.id.user_icon);
        clickInPopup(R.id.camera_cancel);
        assertFalse(popup().isShowing());
        assertEquals(View.GONE, fragment.maskView.getVisibility());
    }

    @Test
    public void changesTheNicknameAndRefusesAnEmptyOne() throws Exception {
        click(R.id.nickname_text);
        shadowOf(getMainLooper()).idle();
        EditText edit = activity.findViewById(R.id.nickname_edit);
        assertEquals("小明", edit.getText().toString());
        // A single space is trimmed to "", which the server refuses.
        edit.setText(" ");
        click(R.id.save_button);
        waitForToast("修改昵称失败！");
        edit.setText("大明");
        click(R.id.save_button);
        // A successful save pops the nickname editor, so its edit box leaves the view tree.
        waitUntil(() -> activity.findViewById(R.id.nickname_edit) == null);
        assertEquals("大明", text(R.id.nickname_text));
    }

    @Test
    public void changesTheSex() throws Exception {
        click(R.id.sex_layout);
        PopupWindow popup = popup();
        clickInPopup(R.id.female_layout);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The progress dialog must close once the reply arrives.
        waitUntil(() -> !dialog.isShowing());
        assertEquals("\u5973", text(R.id.sex_text));
        assertEquals("female", fragment.userBean.sex);
        assertFalse(popup.isShowing());
    }

    void pickLocation(String... entries) {
        click(R.id.location_text);
        for (int i = 0; i < entries.length; i++) {
            ListView list = popup().getContentView().findViewById(i == 0 ? R.id.province_list : R.id.city_list);
            for (int position = 0; position < list.getCount(); position++) {
                if (entries[i].equals(list.getItemAtPosition(position))) {
                    list.performItemClick(null, position, position);
                }
            }
        }
        clickInPopup(R.id.confirm_button);
    }

    @Test
    public void changesTheLocationFromThePresetPicker() throws Exception {
        click(R.id.location_text);
        ListView areas = popup().getContentView().findViewById(R.id.area_list);
        // The picker opens with the saved area checked, because fill is given the bean's values as
        // presets.
        assertEquals("天河区", areas.getItemAtPosition(areas.getCheckedItemPosition()));
        popup().dismiss();
        // Picking only 北京 and its city leaves the area list empty, so the label becomes "北京 -
        // 朝阳区".
        pickLocation("北京", "朝阳区");
        waitForToast("修改位置成功！！");
        assertEquals("北京 - 朝阳区", text(R.id.location_text));
        assertEquals("朝阳区", fragment.userBean.city);
    }

    @Test
    public void bindsASinaAccount() throws Exception {
        bindText("sina").performClick();
        waitForRow("sina", "解绑");
        assertEquals("绑定成功！！", toast());
        // Index 1, because the seeded qq account stays at index 0.
        assertTrue(server.accounts.get(1).startsWith("sina "));
    }

    @Test
    public void bindsAQqAccount() throws Exception {
        // Clears the seeded qq account and reloads, so the qq row starts unbound.
        server.accounts.clear();
        fragment.refreshBindList();
        waitForRow("qq", "绑定");
        bindText("qq").performClick();
        waitForRow("qq", "解绑");
        assertTrue(server.accounts.get(0).startsWith("qq "));
    }

    @Test
    public void bindsAWeixinAccountThroughWxEntryActivity() throws Exception {
        bindText("weixin").performClick();
        // Feeds the intent started by the weixin row into WXEntryActivity, playing WeChat's part
        // in returning a code.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitForRow("weixin", "解绑");
        assertTrue(server.accounts.contains("weixin " + fragment.weixinOpenId));
    }

    @Test
    public void unbindsEachBoundAccountOfTheType() throws Exception {
        // Two qq accounts still show as one row, and one unbind click must remove both.
        server.accounts.add("qq second-openid");
        fragment.refreshBindList();
        waitUntil(() -> fragment.boundAccountList.size() == 2);
        bindText("qq").performClick();
        waitForRow("qq", "绑定");
        assertEquals("解绑成功！", toast());
        assertTrue(server.accounts.isEmpty());
    }

    PhoneBindDialog askForCode(String phone) throws Exception {
        bindText("phone").performClick();
        PhoneBindDialog dialog = (PhoneBindDialog) ShadowDialog.getLatestDialog();
        dialog.phoneEdit.setText(phone);
        dialog.findViewById(R.id.send_code_button).performClick();
        // Waits until the server has recorded a code for this phone, so the test can read it back.
        waitUntil(() -> server.codes.containsKey(phone));
        return dialog;
    }

    @Test
    public void bindsAPhoneWithTheTextedCode() throws Exception {
        PhoneBindDialog dialog = askForCode("13800000000");
        dialog.codeEdit.setText(server.codes.get("13800000000"));
        dialog.findViewById(R.id.bind_button).performClick();
        waitForRow("phone", "解绑");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongPhoneCodeKeepsTheDialog() throws Exception {
        PhoneBindDialog dialog = askForCode("13800000000");
        // Appending "0" makes the code wrong, so the server answers 20006 and the dialog stays
        // open.
        dialog.codeEdit.setText(server.codes.get("13800000000") + "0");
        dialog.findViewById(R.id.bind_button).performClick();
        waitForToast("验证码错误！");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusedSexKeepsTheLabelAndClosesTheDialog() throws Exception {
        click(R.id.sex_layout);
        ProgressDialog dialog = fragment.showProgressDialog();
        // The server refuses "other". The label must keep its old value while the dialog and popup
        // still close.
        fragment.updateSex(dialog, "other", fragment.sexPopup);
        waitUntil(() -> !dialog.isShowing());
        assertEquals("\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01", toast());
        assertEquals("\u7537", text(R.id.sex_text));
        assertFalse(popup().isShowing());
        // With the server stopped, the request fails outright, and the dialog and popup must still
        // close.
        server.stop();
        click(R.id.sex_layout);
        clickInPopup(R.id.male_layout);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && !popup().isShowing());
    }

    @Test
    public void locationLabelFollowsTheProvince() throws Exception {
        // A province with no lower levels makes the label just the province.
        pickLocation("国外");
        waitUntil(() -> "国外".equals(text(R.id.location_text)));
        // Picking 广东 and 深圳 checks the first area under them, which the test expects to be 南山区.
        pickLocation("广东", "深圳");
        waitUntil(() -> "广东 - 深圳 - 南山区".equals(text(R.id.location_text)));
        assertEquals("南山区", fragment.userBean.area);
        LocationUpdateCallback refused = new LocationUpdateCallback(new LocationSelectedCallback(new LocationClickListener(fragment)), "北京", "东城区", "");
        // Feeds a refusal code straight into the callback, so no request is sent and the label
        // must not change.
        refused.onSuccess(200, null, "", BaseResult.parse("{\"code\":40308}"));
        assertEquals("修改失败，请重试！", toast());
        assertEquals("广东 - 深圳 - 南山区", text(R.id.location_text));
    }

    @Test
    public void emptyOrUnchangedLocationSendsNothing() throws Exception {
        LocationSelectedCallback callback = new LocationSelectedCallback(new LocationClickListener(fragment));
        // An empty choice must send no request and show no toast.
        callback.onLocationSelected("", "", "");
        settle();
        assertNull(toast());
        // Choosing the current location shows a "no change" toast and sends no update.
        callback.onLocationSelected("广东", "广州", "天河区");
        settle();
        assertEquals("您的位置没有任何修改～～", toast());
        assertTrue(server.profile.isEmpty());
    }

    @Test
    public void bindCodesOtherThan20000DoNotReload() throws Throwable {
        BindCallback callback = new BindCallback(fragment);
        // Checks the wrong-code message for a bind reply without any request.
        callback.onSuccess(200, null, "", callback.parseResponseBody("{\"code\":20006}"));
        assertEquals("验证码错误！", toast());
        server.accounts.add("sina sina-openid");
        // qq-openid is already on the server, so the bind is refused. The sina account added to
        // the server must not appear, because refusals do not reload the list.
        fragment.bindAccount("qq-openid", "qq", "");
        waitForToast("该账号已被绑定或注册过");
        settle();
        assertEquals("绑定", row("sina"));
    }

    @Test
    public void refusedOrFailedUnbindSaysSo() throws Exception {
        // An openId the server does not know makes the unbind fail.
        fragment.unbindAccount("nobody", "sina");
        waitForToast("解绑失败！");
        ShadowToast.reset();
        server.stop();
        fragment.unbindAccount("qq-openid", "qq");
        waitForToast("解绑失败！");
        // After an outright failure the mask must be hidden again.
        assertEquals(View.GONE, fragment.maskView.getVisibility());
    }
}
