/*
 * Shows and edits the signed-in user's profile screen: avatar, real-person photo, nickname,
 * gender, verification status and three business-card text fields. initialize starts two loads,
 * the profile index and the business card, whose callbacks fill the views; until the index
 * arrives, myIndex is null and the clicks that need it do nothing. Both photos share one picker
 * popup, and avatarTarget records which photo opened it so that the crop callback uploads to the
 * matching presenter. Sub-screens opened for a result either trigger a reload of the index or
 * write their answer straight into a view. Uploads show a shared loading dialog that each upload
 * callback dismisses.
 */
package com.app.zsha.setting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.cache.CacheHelper;
import com.app.library.utils.event.Event;
import com.app.library.utils.event.EventDispatcher;
import com.app.library.utils.event.EventCode;
import com.app.library.utils.BitmapUtils;
import com.app.library.utils.DialogUtils;
import com.app.library.utils.HeadImageLoader;
import com.app.library.utils.ScreenUtils;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.api.AvatarUploadRequest;
import com.app.zsha.api.MyIndexRequest;
import com.app.zsha.api.RealAvatarUploadRequest;
import com.app.zsha.activity.RongAlbumActivity;
import com.app.zsha.app.App;
import com.app.zsha.bean.MyIndexBean;
import com.app.zsha.bean.UserInfo;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.city.activity.CityManageGoodsAddressActivity;
import com.app.zsha.group.activity.GroupMyFileActivity;
import com.app.zsha.setting.presenter.BusinessCardPresenter;
import com.app.zsha.setting.presenter.SaveBusinessCardPresenter;
import com.app.zsha.setting.bean.BusinessCardBean;
import com.app.zsha.shop.activity.MemberCardActivity;
import com.app.zsha.utils.ImageLoadUtils;
import com.app.zsha.utils.cropPhoto.CropPhotoUtils;
import com.app.zsha.widget.PhotoPopupWindow;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class SettingPersonalDataActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The plain avatar view, filled from myIndex.avatar and replaced locally with the cropped
     * image before upload.
     */
    private ImageView headImage;
    /**
     * The real-person photo view, filled from myIndex.face_img and uploaded through
     * realAvatarPresenter.
     */
    private ImageView realHeadImage;
    private TextView nicknameText;
    private TextView sexText;
    private TextView authText;
    private TextView modifyHeadIcon, modifyRealHeadIcon;
    private RelativeLayout changeSexLayout;
    /**
     * Character counters shown as "n/30" under the two 30-character text fields.
     */
    private TextView indexDesNumText, cardDesNumText;
    private MyIndexRequest myIndexPresenter;
    private SaveBusinessCardPresenter saveCardPresenter;
    /**
     * Last profile index from the server; null until the first load succeeds, which is why several
     * click branches check it.
     */
    private MyIndexBean myIndex;
    private BusinessCardPresenter businessCardPresenter;
    /**
     * Card as loaded; its id is sent back when an existing card is updated.
     */
    private BusinessCardBean businessCard;
    private PhotoPopupWindow headIconPopup;
    private HeadImageLoader imageLoader;
    private TextView takePhotoText, selectPhotoText, cancelText;
    private AvatarUploadRequest avatarPresenter;
    private RealAvatarUploadRequest realAvatarPresenter;
    private EditText mainSingleEdit, businessCardEdit, emailEdit, addressEdit;
    /**
     * Stays 0 until the card loads, so pressing save before then takes the add path; values other
     * than 0 and 1 make save do nothing.
     */
    private int cardFlag;//需要editext字段，判断是添加还是修改
    /**
     * Created lazily by showLoading and reused for every later upload.
     */
    private Dialog loadingDialog;

    /**
     * 0代表头像图，1代表真实头像图
     */
    private int avatarTarget = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState, String pageName) {
        // Views are looked up in findView and filled in initialize, which the base activity calls
        // after this.
        setContentView(R.layout.setting_personal_data_activity);
    }

    @Override
    protected void findView() {
        headImage = (ImageView) findViewById(R.id.head_iv);
        realHeadImage = (ImageView) findViewById(R.id.real_head_iv);
        nicknameText = (TextView) findViewById(R.id.nickname_tv);
        sexText = (TextView) findViewById(R.id.sex_tv);
        authText = (TextView) findViewById(R.id.auth_tv);
        modifyHeadIcon = (TextView) findViewById(R.id.modify_head_icon);
        modifyRealHeadIcon = (TextView) findViewById(R.id.modify_real_head_icon);
        changeSexLayout = (RelativeLayout) findViewById(R.id.change_sex_rela);
        indexDesNumText = (TextView) findViewById(R.id.index_des_num_tv);
        cardDesNumText = (TextView) findViewById(R.id.card_des_num_tv);
        mainSingleEdit = (EditText) findViewById(R.id.mainSingleEdt);
        businessCardEdit = (EditText) findViewById(R.id.businessCardEdt);
        emailEdit = (EditText) findViewById(R.id.emailEdt);
        addressEdit = (EditText) findViewById(R.id.addressEdt);

        // Each of these views routes to the onClick switch below, keyed by view id.
        setViewsOnClick(this,
                findViewById(R.id.change_nickname_rela),
                findViewById(R.id.change_goods_rela),
                findViewById(R.id.real_name_rela),
                findViewById(R.id.my_album_rela),
                findViewById(R.id.my_card_rela),
                findViewById(R.id.my_file_rela),
                headImage,
                modifyHeadIcon,
                realHeadImage,
                modifyRealHeadIcon,
                changeSexLayout,
                findViewById(R.id.save));
    }

    @Override
    protected void initialize() {
        imageLoader = new HeadImageLoader(this);
        imageLoader.setDefaultImage(R.drawable.mine_defalut_head_ic);
        // The success callback stores the index and redraws the profile views, so any later call
        // to loadMyIndex refreshes the whole screen.
        myIndexPresenter = new MyIndexRequest(new MyIndexRequest.MyIndexCallback() {
            @Override
            public void onMyIndex(MyIndexBean myIndex) {
                SettingPersonalDataActivity.this.myIndex = myIndex;
                fillViews();
            }

            @Override
            public void onFail(String error, int errorCode) {
                ToastHelper.show(SettingPersonalDataActivity.this, error);
            }
        });

        saveCardPresenter = new SaveBusinessCardPresenter(new SaveBusinessCardPresenter.SaveBusinessCardView() {
            @Override
            public void onSuccess() {
                ToastHelper.show(SettingPersonalDataActivity.this, "修改成功");
                // Closes the screen once the card has been saved, so the user returns to the
                // previous page.
                finish();
            }

            @Override
            public void onFail(String error, int errorCode) {
                ToastHelper.show(SettingPersonalDataActivity.this, error);
            }
        });
        businessCardPresenter = new BusinessCardPresenter(new BusinessCardPresenter.BusinessCardView() {
            @Override
            public void onBusinessCardLoaded(BusinessCardBean business) {
                businessCard = business;
                mainSingleEdit.setText(business.rc_description);
                businessCardEdit.setText(business.description);
                emailEdit.setText(business.email);
                // Decides on save whether the card is updated by id (1) or created (0).
                cardFlag = business.flag;

                // The watchers are attached only after the index loads and react only to later
                // edits, so counters are set here from the loaded text; for example, a
                // 12-character description shows "12/30".
                indexDesNumText.setText(mainSingleEdit.getText().length() + "/30");
                cardDesNumText.setText(businessCardEdit.getText().length() + "/30");
            }

            @Override
            public void onLoadFailed(String error, int errorCode) {
                ToastHelper.show(SettingPersonalDataActivity.this, error);
            }
        });
        myIndexPresenter.loadMyIndex();
        // Uses the member_id from the stored user info, so this screen expects a signed-in user
        // with saved info.
        businessCardPresenter.requestBusinessCard(DaoSharedPreferences.getInstance().getUserInfo().member_id);
        initHeadIconPopup();
        initAvatarPresenter();
        initRealAvatarPresenter();
    }

    /**
     * Builds the plain-avatar uploader whose success path spreads the new URL to every place that
     * keeps the user's avatar.
     */
    private void initAvatarPresenter() {
        avatarPresenter = new AvatarUploadRequest(new AvatarUploadRequest.AvatarUploadCallback() {
            @Override
            public void onAvatar(final String avatar) {
                dismissLoading();
                ToastHelper.show(SettingPersonalDataActivity.this, "头像设置成功");
                // Updates the in-memory user info first, then patches the "avatar" key inside the
                // stored "user_info" JSON so that both copies agree after a restart.
                UserInfo userInfo = DaoSharedPreferences.getInstance().getUserInfo();
                userInfo.avatar = avatar;
                App.getInstance().updateUserInfo(userInfo);
                // 同步本地存储
                String string = DaoSharedPreferences.getInstance().getString("user_info");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(string);
                    jsonObject.put("avatar", avatar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DaoSharedPreferences.getInstance().saveUserInfoJson(jsonObject.toString());
                // After storage is updated, a broadcast, the avatar cache and an AVATAR_UPDATE
                // event tell other screens about the new image.
                sendBroadcast(48);
                CacheHelper.instance.saveAvatar(avatar);
                EventDispatcher.post(new Event(EventCode.AVATAR_UPDATE));

                // Hands the new avatar URL, with the stored id and nickname, to RongIM as the
                // current user's info so chat views show the new picture.
                Uri imgUri = Uri.parse(avatar);
                io.rong.imlib.model.UserInfo avatarRongUserInfo = new io.rong.imlib.model.UserInfo(DaoSharedPreferences.getInstance().getUserId(), DaoSharedPreferences.getInstance().getUserInfo().nickname, imgUri);
                RongIM.getInstance().setCurrentUserInfo(avatarRongUserInfo);
            }

            @Override
            public void onFail(String error, int errorCode) {
                dismissLoading();
                ToastHelper.show(SettingPersonalDataActivity.this, error);
            }
        });
    }

    /**
     * Same flow as the plain avatar, but it writes the real_avatar field in memory and in the
     * stored JSON.
     */
    private void initRealAvatarPresenter() {
        realAvatarPresenter = new RealAvatarUploadRequest(new RealAvatarUploadRequest.RealAvatarUploadCallback() {
            @Override
            public void onRealAvatar(final String realAvatar) {
                dismissLoading();
                ToastHelper.show(SettingPersonalDataActivity.this, "头像设置成功");
                UserInfo userInfo = DaoSharedPreferences.getInstance().getUserInfo();
                userInfo.real_avatar = realAvatar;
                App.getInstance().updateUserInfo(userInfo);
                // 同步本地存储
                String string = DaoSharedPreferences.getInstance().getString("user_info");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(string);
                    jsonObject.put("real_avatar", realAvatar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DaoSharedPreferences.getInstance().saveUserInfoJson(jsonObject.toString());
                sendBroadcast(48);
                // Saves userInfo.avatar, the plain avatar, to the cache and then posts the same
                // AVATAR_UPDATE event as the plain upload.
                CacheHelper.instance.saveAvatar(userInfo.avatar);
                EventDispatcher.post(new Event(EventCode.AVATAR_UPDATE));
            }

            @Override
            public void onFail(String error, int errorCode) {
                dismissLoading();
                ToastHelper.show(SettingPersonalDataActivity.this, error);
            }
        });
    }


    /**
     * Redraws the profile from myIndex and maps the server codes to display labels; a code outside
     * the listed values leaves that view's previous text.
     */
    private void fillViews() {
        if (myIndex != null) {
            ImageLoadUtils.load(SettingPersonalDataActivity.this, headImage, myIndex.avatar, 5);
            ImageLoadUtils.load(SettingPersonalDataActivity.this, realHeadImage, myIndex.face_img, 5);


            // Gender codes: "0" secret, "1" male, "2" female.
            if (myIndex.gender.equals("0")) {
                sexText.setText("保密");
            } else if (myIndex.gender.equals("1")) {
                sexText.setText("男");
            } else if (myIndex.gender.equals("2")){
                sexText.setText("女");
            }

            nicknameText.setText(myIndex.nickname);

            // Auth codes: "0" unverified, "1" verified (blue), "2" awaiting review, "3" rejected
            // (red); "0" and "2" keep whatever text color the view already has.
            if (myIndex.auth.equals("0")) {
                authText.setText("未认证");
            } else if (myIndex.auth.equals("1")) {
                authText.setText("已认证");
                authText.setTextColor(getResources().getColor(R.color.oa_blue_normal));
            } else if (myIndex.auth.equals("2")) {
                authText.setText("等待审核");
            } else if (myIndex.auth.equals("3")) {
                authText.setText("审核未通过");
                authText.setTextColor(getResources().getColor(R.color.red));
            }

            // Runs on every successful index load, including reloads after a sub-screen returns.
            addTextWatchers();
        }
    }


    /**
     * Keeps both card text fields at 30 characters and updates their counters as the user types.
     */
    private void addTextWatchers() {
        mainSingleEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text after the change so afterTextChanged can test its length.
                lastText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // number is the characters left, so 30 - number is the current length; for
                // example, 18 characters gives number 12 and the counter shows "18/30".
                int number = 30 - s.length();
                indexDesNumText.setText(30 - number + "/30");
                selectionStart = mainSingleEdit.getSelectionStart();
                selectionEnd = mainSingleEdit.getSelectionEnd();

                // Over the limit, the character just before the cursor is removed and the text is
                // set again with the cursor put back.
                if (this.lastText.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText runs this watcher again; on that pass the text is within the limit,
                    // so the branch is skipped.
                    mainSingleEdit.setText(s);
                    mainSingleEdit.setSelection(tempSelection);
                }
            }
        });

        // Same rules as the watcher above, applied to the business-card description and its
        // counter.
        businessCardEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = 30 - s.length();
                cardDesNumText.setText(30 - number + "/30");
                selectionStart = businessCardEdit.getSelectionStart();
                selectionEnd = businessCardEdit.getSelectionEnd();

                if (this.lastText.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    businessCardEdit.setText(s);
                    businessCardEdit.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Inflates the photo-source popup once; its three buttons go to the shared onClick switch.
     */
    private void initHeadIconPopup() {
        View headIconPopupView = LayoutInflater.from(this).inflate(
                R.layout.setting_popup_head_icon, null);
        headIconPopup = new PhotoPopupWindow(this, headIconPopupView);

        takePhotoText = (TextView) headIconPopupView.findViewById(R.id.take_photo);
        selectPhotoText = (TextView) headIconPopupView.findViewById(R.id.select_photo);
        cancelText = (TextView) headIconPopupView.findViewById(R.id.cancel_tv);
        takePhotoText.setOnClickListener(this);
        selectPhotoText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Any touch that reaches the popup's root view closes the popup; returning false leaves
        // the event unconsumed.
        headIconPopupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                headIconPopup.dismiss();
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Reused by the branches that pack extras before starting a sub-screen.
        Bundle bundle;
        switch (view.getId()) {
            //修改昵称
            case R.id.change_nickname_rela:
                if (myIndex != null) {
                    Intent intent = new Intent(SettingPersonalDataActivity.this, SettingModifyNickNameActivity.class);
                    bundle = new Bundle();
                    bundle.putString("extra:nickname", myIndex.nickname);
                    intent.putExtras(bundle);
                    // Returns under request code 256, which reloads the whole index so the new
                    // nickname is shown.
                    startActivityForResult(intent, 256);
                }
                break;
            case R.id.my_card_rela:
                Intent memberCardIntent = new Intent(SettingPersonalDataActivity.this, MemberCardActivity.class);
                String com_from = "SettingPersonalDataActivity";
                // Tells the member-card screen which page opened it.
                memberCardIntent.putExtra("extra:comefrom", com_from);
                startActivity(memberCardIntent);
                break;
            case R.id.my_album_rela:
                startIntent(RongAlbumActivity.class);
                break;
            case R.id.my_file_rela:
                startIntent(GroupMyFileActivity.class);
                break;
            //实名制
            case R.id.real_name_rela:
                if (myIndex != null) {
                    Intent intent3 = new Intent(SettingPersonalDataActivity.this, SettingRealNameActivity.class);
                    // Passes the current auth code and gender code; the result also comes back
                    // under 256 and triggers a full reload.
                    intent3.putExtra("extra:check_result", myIndex.auth);
                    intent3.putExtra("extra:sex", myIndex.gender);
                    startActivityForResult(intent3, 256);
                }
                break;
            case R.id.change_goods_rela:
                startIntent(CityManageGoodsAddressActivity.class);
                break;
            //修改性别
            case R.id.change_sex_rela:
                if (myIndex != null) {
                    // A verified user (auth "1") may not change gender, so the picker is not
                    // opened.
                    if (myIndex.auth.equals("1")) {
                        ToastHelper.show(SettingPersonalDataActivity.this, "实名用户不能更改性别");
                    } else {
                        // Sends the label currently shown, such as "男", so the picker can
                        // preselect it; the answer comes back under 143.
                        String name = sexText.getText().toString().trim();
                        Intent sexIntent = new Intent(SettingPersonalDataActivity.this, SettingModifySexActivity.class);
                        sexIntent.putExtra("extra:select_sex", name);
                        startActivityForResult(sexIntent, 143);
                    }
                }
                break;
            case R.id.head_iv:
            case R.id.modify_head_icon:
                if (headIconPopup != null) {
                    headIconPopup.show(view);
                }
                // Records that the popup is for the plain avatar, so the crop callback later
                // uploads through avatarPresenter.
                avatarTarget = 0;
                break;
            case R.id.real_head_iv:
            case R.id.modify_real_head_icon:
                if (headIconPopup != null) {
                    headIconPopup.show(view);
                }
                // Marks the real-person photo as the target; the popup is shared, so this value
                // alone decides which upload runs.
                avatarTarget = 1;
                break;
            //拍照
            case R.id.take_photo:
                // Starts the camera; the photo comes back under request code 1 in
                // onActivityResult.
                CropPhotoUtils.takePhoto(this);
                headIconPopup.dismiss();
                break;
            //从相册中选择
            case R.id.select_photo:
                // Opens the gallery; the chosen image comes back under request code 0.
                CropPhotoUtils.pickPhoto(this);
                if (headIconPopup != null) {
                    headIconPopup.dismiss();
                }
                break;

            case R.id.cancel_tv:
                if (headIconPopup != null) {
                    headIconPopup.dismiss();
                }
                break;
            case R.id.save:
                // cardFlag 1 means a card exists, so its id is sent with email, card text and main
                // text; with 0 the same three fields are sent without an id.
                if (cardFlag == 1) {
                    saveCardPresenter.saveBusinessCard("" + businessCard.id, emailEdit.getText().toString(), businessCardEdit.getText().toString(), mainSingleEdit.getText().toString());
                } else if (cardFlag == 0) {
                    saveCardPresenter.saveBusinessCard(emailEdit.getText().toString(), businessCardEdit.getText().toString(), mainSingleEdit.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 从相册选择的图片
                case 0:
                    // Crops the picked image to a square as wide as the screen.
                    CropPhotoUtils.cropFromUri(data.getData(), this, ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenWidth());
                    break;

                // 拍照得到的图片
                case 1:
                    // CropPhotoUtils.photoPath holds the file the camera wrote to; an empty path
                    // skips cropping.
                    if (!TextUtils.isEmpty(CropPhotoUtils.photoPath)) {
                        CropPhotoUtils.cropFromFile(new File(CropPhotoUtils.photoPath), this, ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenWidth());
                    }
                    break;

                case 69:
                    // Passes the cropped result to cropCallback, which uploads according to
                    // avatarTarget.
                    CropPhotoUtils.handleCropResult(data, this, cropCallback);
                    break;

                case 96:
                    // The crop error case is handed back to CropPhotoUtils.
                    CropPhotoUtils.handleCropError(data, SettingPersonalDataActivity.this);
                    break;

                case 256:
                    // Shared by the nickname and real-name screens; reloading the index redraws
                    // all profile views through fillViews.
                    myIndexPresenter.loadMyIndex();
                    break;

                case 143:
                    // The gender screen returns a display label, which is shown directly without
                    // reloading the index; an empty answer keeps the old label.
                    String sex = data.getStringExtra("extra:sex");
                    if (!TextUtils.isEmpty(sex)) {
                        sexText.setText(sex);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the cropped image and, depending on avatarTarget, shows it in the matching view and
     * uploads it.
     */
    CropPhotoUtils.CropCallback cropCallback = new CropPhotoUtils.CropCallback() {
        @Override
        public void onCropped(Uri uri, Bitmap bitmap) {
            if (avatarTarget == 0) {
                // Clearing the bitmap first forces setImageURI to load again even when the crop
                // reuses the previous URI.
                headImage.setImageBitmap(null);
                headImage.setImageURI(uri);
                // The saved file is made from the view's loaded drawable; if the URI could not be
                // loaded the drawable is null and no upload starts.
                BitmapDrawable drawable = (BitmapDrawable) headImage.getDrawable();
                if (drawable != null) {
                    List<String> photoPathList = new ArrayList<>();
                    // Writes the bitmap to a file named "avatar.png" and uploads its path as a
                    // one-item list under the key "avatar".
                    photoPathList.add(BitmapUtils.saveBitmap(SettingPersonalDataActivity.this, drawable.getBitmap(), 0, null, "avatar.png", Boolean.valueOf(true)));
                    showLoading();
                    avatarPresenter.uploadAvatar(photoPathList, "avatar");
                }
            } else if (avatarTarget == 1) {
                realHeadImage.setImageBitmap(null);
                realHeadImage.setImageURI(uri);
                BitmapDrawable drawable = (BitmapDrawable) realHeadImage.getDrawable();
                if (drawable != null) {
                    List<String> photoPathList = new ArrayList<>();
                    // The real-person photo is saved under the same file name and form key and
                    // goes to the real-avatar uploader.
                    photoPathList.add(BitmapUtils.saveBitmap(SettingPersonalDataActivity.this, drawable.getBitmap(), 0, null, "avatar.png", Boolean.valueOf(true)));
                    showLoading();
                    realAvatarPresenter.uploadAvatar(photoPathList, "avatar");
                }
            }
        }
    };

    /**
     * Creates the upload dialog on first use and shows it only if it is not already visible, so a
     * second upload does not stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this, "正在上传，请稍后...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Called by both upload callbacks on success and on failure; safe to call before the dialog
     * was ever created.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
