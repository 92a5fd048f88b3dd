/*
 * Shows a member's business card. findView reads the optional title and the member id from the
 * launching intent, wires the views and asks a BusinessCardPresenter for the card. The presenter
 * answers through onBusinessCardLoaded or onLoadFailed, and both close the progress dialog.
 * showCardInfo fills each field, using fallback text for blank values, and keeps the bean for the
 * share action. It then gives the horizontal QR list one or two entries, depending on building
 * membership. Retrying a failed QR code re-requests the whole card for the same member id.
 */
package com.app.zsha.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.adapter.BusinessCardQrcodeAdapter;
import com.app.zsha.bean.QrcodeTypeBean;
import com.app.zsha.bean.UserInfo;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.setting.activity.SettingPersonalDataActivity;
import com.app.zsha.setting.presenter.BusinessCardPresenter;
import com.app.zsha.setting.bean.BusinessCardBean;
import com.app.zsha.utils.ImageLoader;
import com.app.zsha.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片信息展示页面
 */

public class BusinessCardActivity extends BaseActivity
        implements View.OnClickListener, BusinessCardPresenter.BusinessCardView {

    private TextView titleTv;
    private TextView jobTv;
    private TextView companyNameTv;
    private TextView emailTv;
    private TextView addressTv;
    private TextView singleTv;
    private ImageView headerImg;
    private ImageView companyLogoImg;
    private ImageView extraImg;

    /**
     * Starts as an empty bean rather than null and is replaced only by a non-null loaded card, so
     * sharing reads the fields of whichever card was last shown.
     */
    private BusinessCardBean businessCard = new BusinessCardBean();//名片信息

    private String title;//名片标题
    /**
     * Read from the intent extra "extra:member_id". Used for the first request, for retries, for
     * the ownership check that decides whether handle_layout is shown, and as the shared user's
     * id.
     */
    private String memberId;
    private BusinessCardPresenter presenter;

    private TextView memberStatusTv;//是否是本大楼职员
    private ImageView memberStatusIv;//是否是本大楼职员
    private RecyclerView qrcodeRv;
    private BusinessCardQrcodeAdapter qrcodeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String json) {
        setContentView(R.layout.activity_business_card);
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void findView() {
        // A null or empty title makes showCardInfo build the heading from the card's name instead.
        title = getIntent().getStringExtra("extra:title");
        titleTv = (TextView) findViewById(R.id.professionTv);
        jobTv = (TextView) findViewById(R.id.jobTv);
        companyNameTv = (TextView) findViewById(R.id.companyNameTv);
        emailTv = (TextView) findViewById(R.id.emailTv);
        addressTv = (TextView) findViewById(R.id.addressTv);
        singleTv = (TextView) findViewById(R.id.singleTv);
        companyLogoImg = (ImageView) findViewById(R.id.companyLogoImg);
        memberStatusTv = (TextView) findViewById(R.id.member_status_tv);
        memberStatusIv = (ImageView) findViewById(R.id.member_status_iv);
        qrcodeRv = (RecyclerView) findViewById(R.id.qrcode_rv);
        qrcodeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        qrcodeAdapter = new BusinessCardQrcodeAdapter(this);
        // A retry refetches the whole card, not one QR image; the dialog it opens is closed by
        // whichever presenter callback arrives.
        qrcodeAdapter.setOnQrcodeRetryListener(new BusinessCardQrcodeAdapter.OnQrcodeRetryListener() {
            @Override
            public void onRetry() {
                showLoadingProgressDialog();
                presenter.requestBusinessCard(memberId);
            }
        });
        qrcodeRv.setAdapter(qrcodeAdapter);
        setViewsOnClick(this, findViewById(R.id.leftImgBtn), findViewById(R.id.tramsmit_tv), findViewById(R.id.edit_tv));
        memberId = getIntent().getStringExtra("extra:member_id");
        presenter = new BusinessCardPresenter(this);
        // The first request opens no loading dialog, unlike a retry.
        presenter.requestBusinessCard(memberId);

        // With an empty member id neither branch runs, so handle_layout keeps the visibility set
        // in the layout file. Calling equals on memberId means a null stored member_id gives GONE.
        if(!TextUtils.isEmpty(memberId)){
            if(memberId.equals(DaoSharedPreferences.getInstance().getUserInfo().member_id)){
                findViewById(R.id.handle_layout).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.handle_layout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null bean returns at once, leaving the views and businessCard as the previous load set
     * them.
     */
    private void showCardInfo(BusinessCardBean cardBean) {
        if(cardBean==null){
            return;
        }
        businessCard =cardBean;

        // The heading is chosen in priority order: the intent title, then "<name>的名片", then the
        // unverified-user text when the name is blank.
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(cardBean.name)) {
                titleTv.setText("该用户暂未实名");
            } else {
                titleTv.setText(cardBean.name+ "的名片");
            }
        } else {
            titleTv.setText(title);
        }

        String name;
        if(TextUtils.isEmpty(cardBean.name)){
            name = "未实名";
        }else{
            name = cardBean.name;
        }
        String job;
        // For example, name "张三" with job_name "经理" shows "张三 | 经理". With no company_info it shows
        // "张三 | 暂无职位", and a blank name becomes "未实名 | 暂无职位".
        if (cardBean.company_info != null && !TextUtils.isEmpty(cardBean.company_info.job_name)) {//有公司
            job = " | "+cardBean.company_info.job_name;
        } else {
            job = " | 暂无职位";
        }
        jobTv.setText(name + job);
        String companyNameTvText;
        if (cardBean.company_info != null && !TextUtils.isEmpty(cardBean.company_info.name)) {
            companyNameTvText = cardBean.company_info.name;
        } else {
            companyNameTvText = "暂未创建公司或者加入公司";
        }
        companyNameTv.setText(companyNameTvText);

        String addressTvText;
        if (cardBean.company_info != null && !TextUtils.isEmpty(cardBean.company_info.address)) {
            addressTvText = cardBean.company_info.address;
        } else {
            addressTvText = "Ta不告诉你！";
        }
        addressTv.setText("地址：" + addressTvText);

        // The logo is loaded only when company_info exists; otherwise companyLogoImg keeps
        // whatever it already showed.
        if (cardBean.company_info != null) {
            ImageLoader.loadImage(mContext, cardBean.company_info.logo, companyLogoImg);
        }

        String emailTvText;
        if (!TextUtils.isEmpty(cardBean.email)) {
            emailTvText = cardBean.email;
        } else {
            emailTvText = "Ta不告诉你！";
        }
        emailTv.setText("邮箱：" + emailTvText);

        String singleTvText;
        if (!TextUtils.isEmpty(cardBean.description)) {
            singleTvText = cardBean.description;
        } else {
            singleTvText = "Ta很懒，什么都没留下";
        }
        singleTv.setText("签名：" + singleTvText);
        // The business-card QR, with type "0", is always first. The building-access QR, with type
        // "1", is added only when is_build_member is 1. Any value other than 0 or 1 leaves the
        // status views untouched and the list with one entry.
        List<QrcodeTypeBean> qrcodeTypeBeanList = new ArrayList<>();
        QrcodeTypeBean businessCardQrcodeBean = new QrcodeTypeBean();
        businessCardQrcodeBean.qrdodepaht = cardBean.qrcode;
        businessCardQrcodeBean.type = "0";
        QrcodeTypeBean bulidQrcodeBean = new QrcodeTypeBean();
        bulidQrcodeBean.qrdodepaht = cardBean.qr_building_access;
        bulidQrcodeBean.type = "1";
        qrcodeTypeBeanList.add(businessCardQrcodeBean);
        if(cardBean.is_build_member == 0){
            memberStatusTv.setText("非本大楼职员");
            memberStatusIv.setImageResource(R.drawable.wudaka);
        }else if(cardBean.is_build_member==1){
            memberStatusTv.setText("本大楼职员");
            memberStatusIv.setImageResource(R.drawable.tongguo);
            qrcodeTypeBeanList.add(bulidQrcodeBean);
        }
        // The adapter gets a freshly built list on every load, so a retry replaces the earlier
        // entries.
        qrcodeAdapter.setQrcodeList(qrcodeTypeBeanList);
        // Both overrides in this listener only call the base class, so it adds no scrolling
        // behaviour of its own.
        qrcodeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * 将labelText与valueText拼接后分别设置字号和颜色，显示到textView
     */

    private void setLabelValueText(String labelText, String valueText, TextView textView) {
        int labelStart = 0;
        int labelLength = labelText.length();
        int valueLength = valueText.length();
        SpannableStringBuilder valueTextSpannable = new SpannableStringBuilder(labelText + valueText);
        //设置字体大小
        AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(50);
        valueTextSpannable.setSpan(labelSizeSpan, labelStart, labelStart + labelLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        valueTextSpannable.setSpan(colorSpan, labelStart, labelStart + labelLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体大小
        AbsoluteSizeSpan valueSizeSpan = new AbsoluteSizeSpan(35);
        valueTextSpannable.setSpan(valueSizeSpan, labelLength, labelLength + valueLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        ForegroundColorSpan valueSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        valueTextSpannable.setSpan(valueSpan, labelLength, labelLength + valueLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(valueTextSpannable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImgBtn:
                finish();
                break;
            case R.id.tramsmit_tv:
                if(businessCard==null){
                    ToastUtil2.show(this,"数据获取异常，请重新进入获取名片信息");
                    return;
                }
                // The share screen gets a UserInfo built from the member id and the shown card's
                // name, avatar and nickname under "extra:user_info", with request code 118.
                Intent intent = new Intent(this, CommunicationCheckFriendActivity.class);//前往分享选择
                UserInfo userInfo = new UserInfo();
                userInfo.member_id = memberId;
                userInfo.name = businessCard.name;
                userInfo.avatar = businessCard.avatar;
                userInfo.nickname = businessCard.nickname;
                intent.putExtra("extra:user_info", userInfo);
                startActivityForResult(intent, 118);
                break;
            case R.id.edit_tv:
                // Opens personal data settings.
                startIntent(SettingPersonalDataActivity.class);
                break;
        }
    }

    @Override
    public void onBusinessCardLoaded(BusinessCardBean bean) {
        dismissProgressDialog();
        showCardInfo(bean);
    }

    @Override
    public void onLoadFailed(String error, int code) {
        dismissProgressDialog();
        ToastUtil2.show(this,error);
    }
}
