/*
 * Shows the current member's friends from the local database as a pinyin-sorted list with a letter
 * side bar, in one of two modes chosen by the launching Intent. In browse mode a header adds quick
 * links, an unread badge and a server-loaded customer list, the search box filters rows, and
 * tapping a row opens that member's page. In share mode there is no header or search, and tapping
 * a row opens a confirm popup that sends a name card, invitation, image or share message over
 * RongIM. initialize reads the extras and builds the views, then refreshContacts fills the list
 * and starts a server sync. onSyncSuccess saves the reply and calls refreshContacts again, and
 * contactsChanged stops that second call from syncing once more.
 */
package com.app.zsha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.api.ContactsSyncPresenter;
import com.app.zsha.api.UnreadPresenter;
import com.app.zsha.biz.zuanshi.ComplainAndReportCustomerListBiz;
import com.app.zsha.adapter.zuanshi.CustomerAdapter;
import com.app.zsha.app.App;
import com.app.zsha.bean.CommunicationUser;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerListBean;
import com.app.zsha.city.activity.LoginActivity;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.group.adapter.SortedContactAdapter;
import com.app.zsha.group.entity.SortModel;
import com.app.zsha.group.widget.ClearEditText;
import com.app.zsha.group.widget.PinyinComparator;
import com.app.zsha.group.widget.SideBar;
import com.app.zsha.utils.ImageLoader;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.widget.PhotoPopupWindow;
import com.app.zsha.widget.PinyinUtil;
import com.app.zsha.widget.RongImageMessage;
import com.app.zsha.widget.RongNameCardMessage;
import com.app.zsha.widget.RongShareInvitePassH5;
import com.app.zsha.widget.RongShareMessage;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.gallarel.ApiConfig;

import org.jetbrains.annotations.Nullable;

public class CommunicationContactsActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener,
        ContactsSyncPresenter.ContactsSyncView, UnreadPresenter.UnreadView, SideBar.OnLetterChangedListener {
    private TitleBarBuilder titleBar;
    private TextView unreadTv;
    private ClearEditText filterEdit;
    private ListView listView;
    private ContactsSyncPresenter contactsSyncPresenter;
    private UnreadPresenter unreadPresenter;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialogTv;
    private SortedContactAdapter sortAdapter;
    private PhotoPopupWindow sharePopup;
    private CustomerAdapter customerAdapter;
    private ComplainAndReportCustomerListBiz friendListPresenter;

    /**
     * Master contact list. refreshContacts clears and refills this same instance, which the
     * adapter also received when it was built; filterContacts reads it as the unfiltered source.
     */
    private ArrayList<SortModel> sortModels;
    /**
     * Row last tapped. The share_sure branch of onClick and its send callbacks read its id, and
     * its name or nickname.
     */
    private SortModel selectedUser;

    private TextView sendToTv;

    /**
     * Set in onPause so that onResume re-syncs only when coming back from a pause, not on the
     * first resume after creation.
     */
    private boolean paused = false;
    /**
     * Read once from extra:is_share in initialize. It decides the title, whether the header and
     * search box exist, what a row tap does and the side-bar offset.
     */
    private boolean isShare;
    private String shareId;
    private int shareType;//6个人名片 8邀请函
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    /**
     * Only consulted when shareType is neither 6 nor 8; then it chooses an image message over a
     * generic share message.
     */
    private boolean isShareOnlyImage;

    //是否成功调用了联系人同步的接口。
    private boolean contactsChanged = false;

    /**
     * Belongs to the header, so it exists only in browse mode; onTextChanged shows it when the
     * filter leaves no rows.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState, String title) {
        // Only sets the layout. initialize uses the views looked up in findView, so it depends on
        // findView having run first.
        setContentView(R.layout.oa_contacts_list_activity);
    }

    @Override
    protected void findView() {
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        listView = (ListView) findViewById(R.id.list);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        dialogTv = (TextView) findViewById(R.id.dialog);

        listView.setOnItemClickListener(this);
        sideBar.setOnLetterChangedListener(this);
    }


    /**
     * Runs only in browse mode. It builds the header: quick-link rows routed to onClick, the
     * unread badge, and a customer list whose rows open a private chat. It then adds the header to
     * the ListView as not selectable, which makes ListView position 0 the header.
     */
    private void initHeader() {
        View header = getLayoutInflater().inflate(R.layout.layout_head_friend, null);
        RecyclerView customerList = (RecyclerView) header.findViewById(R.id.customer_list);
        // Vertical scrolling is switched off so the customer list lays out fully inside the header
        // and only the outer ListView scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        customerAdapter = new CustomerAdapter(this);
        customerAdapter.a(new EasyRVAdapter.a_2<ComplainAndReportCustomerBean>() {
            @Override
            public void a(View view, int position, ComplainAndReportCustomerBean object) {
                RongIM.getInstance().startPrivateChat(mContext, object.memberId, object.name);
            }
        });
        customerList.setLayoutManager(linearLayoutManager);
        customerList.setAdapter(customerAdapter);
        header.findViewById(R.id.layout_group).setOnClickListener(this);
        header.findViewById(R.id.layout_my_group).setOnClickListener(this);
        header.findViewById(R.id.layout_blacklist).setOnClickListener(this);
        header.findViewById(R.id.layout_stranger).setOnClickListener(this);
        header.findViewById(R.id.layout_my_card).setOnClickListener(this);
        header.findViewById(R.id.llServer).setOnClickListener(this);
        emptyView = header.findViewById(R.id.emptyTxt);
        unreadTv = (TextView) header.findViewById(R.id.unread_tv);
        // unreadTv is assigned first because the count request's reply, onUnreadCountSuccess,
        // writes into it.
        unreadPresenter = new UnreadPresenter(this);
        unreadPresenter.requestUnreadCount();
        listView.addHeaderView(header, null, false);
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        titleBar = new TitleBarBuilder(this);
        isShare = intent.getBooleanExtra("extra:is_share", false);
        isShareOnlyImage = intent.getBooleanExtra("extra:is_share_only_image", false);

        // Share mode: no search box, a fixed title with a cancel button (right_tv finishes the
        // activity in onClick), and the share payload taken from the extras.
        if (isShare) {
            filterEdit.setVisibility(View.GONE);
            titleBar.setTitle("发送到").setRightText(R.string.cancel).setRightOnClickListener(this).build();

            shareUrl = intent.getStringExtra("extra:share_url");
            shareImageUrl = intent.getStringExtra("extra:share_image_url");
            shareTitle = intent.getStringExtra("extra:share_title");
            shareContent = intent.getStringExtra("extra:share_content");
            // share_id and share_type are read only when present. Without share_type, shareType
            // stays 0 and share_sure takes the generic branch.
            if (intent.getExtras() != null && intent.getExtras().containsKey("extra:share_id")) {
                shareId = intent.getStringExtra("extra:share_id");
            }
            if (intent.getExtras() != null && intent.getExtras().containsKey("extra:share_type")) {
                shareType = intent.getIntExtra("extra:share_type", 0);
            }
        } else {
            filterEdit.setVisibility(View.VISIBLE);
            filterEdit.addTextChangedListener(this);
            titleBar.setTitle("通讯录").setLeftImage(R.drawable.nearby_back_ic).setLeftOnClickListener(this).build();
            // initHeader runs before setAdapter below; older ListView versions reject
            // addHeaderView once an adapter is set.
            initHeader();
            loadFriends();
        }
        // Built in both modes. The popup shows shareTitle, shareContent and shareImageUrl, so it
        // has to come after the extras are read; in browse mode those stay null.
        initSharePopup();

        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialogTv);

        sortModels = new ArrayList<>();
        sortAdapter = new SortedContactAdapter(this, sortModels);
        listView.setAdapter(sortAdapter);

        // Created last because refreshContacts calls syncContacts on it right away.
        contactsSyncPresenter = new ContactsSyncPresenter(this);
        refreshContacts();
    }

    /**
     * Reloads this member's friends from the local database and puts the count in the browse-mode
     * title, so 12 friends gives 通讯录(12). It converts and sorts them into sortModels and passes
     * the list to the adapter. Finally it asks for a server sync unless one has already succeeded.
     */
    public void refreshContacts() {
        List<CommunicationUser> friends = new ArrayList<>();
        friends = App.getInstance().getDaoHelper().queryFriends(DaoSharedPreferences.getInstance().getMemberId());
        if (isShare) {
            titleBar.setTitle("发送到");
        } else {
            titleBar.setTitle("通讯录(" + friends.size() + ")");
        }

        if (sortModels != null && sortModels.size() > 0) {
            sortModels.clear();
        }
        // toSortModels gives each contact its index letter, which the pinyin comparator and the
        // side bar lookup rely on.
        sortModels.addAll(toSortModels(friends));
        Collections.sort(sortModels, pinyinComparator);
        sortAdapter.updateListView(sortModels);
        // sync with the server only until the first successful sync
        if (!contactsChanged) {
            contactsSyncPresenter.syncContacts(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
            case R.id.right_tv:
                finish();
                break;
            case R.id.share_cancel:
                sharePopup.dismissPopup();
                break;
            case R.id.layout_group://新的朋友
                startActivityForResult(NewFriendsListActivity.class, 101);
                break;
            case R.id.layout_my_group:
                startIntent(CommunicationMyGroupActivity.class);
                break;
            case R.id.layout_blacklist:
                // The blacklist and stranger lists need a login; when there is none, the login
                // screen opens instead.
                if (App.getInstance().isLogin()) {
                    startActivityForResult(CommunicationBlackListActivity.class, 256);
                } else {
                    startActivityForResult(LoginActivity.class, 35);
                }
                break;
            case R.id.layout_stranger:
                if (App.getInstance().isLogin()) {
                    startActivityForResult(CommunicationStrangerActivity.class, 256);
                } else {
                    startActivityForResult(LoginActivity.class, 35);
                }
                break;

            // Sends to selectedUser a message chosen by shareType. 6 sends a name card and 8 an
            // invitation. Any other value sends an image when only an image is shared, or
            // otherwise a generic share message. Each success callback opens the private
            // conversation, titled with the name, or the nickname when the name is empty.
            case R.id.share_sure:
                if (shareType == 6) {
                    RongNameCardMessage rongShareMessage = RongNameCardMessage.obtain("1", shareId, shareTitle, shareTitle, shareImageUrl, DaoSharedPreferences.getInstance().getMemberId());
                    RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, selectedUser.id, rongShareMessage, null, null, new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onSuccess(Integer integer) {
                            Log.e("RongRedPacketProvider", "-----onSuccess--" + integer);
                            RongIM.getInstance().startConversation(CommunicationContactsActivity.this, Conversation.ConversationType.PRIVATE,
                                    selectedUser.id, TextUtils.isEmpty(selectedUser.name) ? selectedUser.nickname : selectedUser.name);
                        }

                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            Log.e("RongRedPacketProvider", "-----onError--" + errorCode);
                        }
                    });
                } else if (shareType == 8) {
                    // An empty content is replaced with a placeholder string before the message is
                    // built; the generic branch does the same.
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = "无";
                    }
                    // The type string is read from the Intent again, defaulting to 8, so here it
                    // comes out as "8".
                    RongShareInvitePassH5 rongShareMessage = RongShareInvitePassH5.obtain(getIntent().getIntExtra("extra:share_type", 8) + "",
                            shareTitle, shareContent, shareUrl, DaoSharedPreferences.getInstance().getMemberId());
                    Log.e("---", rongShareMessage.getShareTitle() + "\n" + rongShareMessage.getShareContent() + "\n" + rongShareMessage.getH5url());
                    RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, selectedUser.id, rongShareMessage, null, null, new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onSuccess(Integer integer) {
                            RongIM.getInstance().startConversation(CommunicationContactsActivity.this, Conversation.ConversationType.PRIVATE, selectedUser.id, TextUtils.isEmpty(selectedUser.name) ? selectedUser.nickname : selectedUser.name);
                            Log.e("InvitePassH5Provider", "-----onSuccess--" + integer);
                        }

                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            ToastHelper.show(CommunicationContactsActivity.this, "分享失败~");
                            Log.e("InvitePassH5Provider", "-----onError--" + errorCode);
                        }
                    });
                } else {
                    if(isShareOnlyImage){
                        Log.e("---isShareOnlyImage", shareTitle + "\n" + shareContent + "\n" + shareImageUrl);
                        RongImageMessage rongShareMessage = RongImageMessage.obtain(DaoSharedPreferences.getInstance().getMemberId(), selectedUser.id,shareImageUrl);
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, selectedUser.id, rongShareMessage, null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                RongIM.getInstance().startConversation(CommunicationContactsActivity.this, Conversation.ConversationType.PRIVATE, selectedUser.id, TextUtils.isEmpty(selectedUser.name) ? selectedUser.nickname : selectedUser.name);
                                Log.e("RongRedPacketProvider", "-----onSuccess--" + integer);
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                ToastHelper.show(CommunicationContactsActivity.this, "分享失败~");
                                Log.e("RongRedPacketProvider", "-----onError--" + errorCode);
                            }
                        });
                    }else {
                        if (TextUtils.isEmpty(shareContent)) {
                            shareContent = "无";
                        }
                        // Here the default is 0, so without extra:share_type the type string is
                        // "0".
                        RongShareMessage rongShareMessage = RongShareMessage.obtain(getIntent().getIntExtra("extra:share_type", 0) + "",
                                shareId, shareTitle, shareContent, shareImageUrl, DaoSharedPreferences.getInstance().getMemberId());
                        Log.e("---", rongShareMessage.getShareTitle() + "\n" + rongShareMessage.getShareContent() + "\n" + rongShareMessage.getImgUrl());
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, selectedUser.id, rongShareMessage, null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                RongIM.getInstance().startConversation(CommunicationContactsActivity.this, Conversation.ConversationType.PRIVATE, selectedUser.id, TextUtils.isEmpty(selectedUser.name) ? selectedUser.nickname : selectedUser.name);
                                Log.e("RongRedPacketProvider", "-----onSuccess--" + integer);
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                ToastHelper.show(CommunicationContactsActivity.this, "分享失败~");
                                Log.e("RongRedPacketProvider", "-----onError--" + errorCode);
                            }
                        });
                    }

                }
                // Dismissed as soon as sendMessage returns, without waiting for either callback.
                sharePopup.dismissPopup();
                break;
            case R.id.layout_my_card:
                Intent businessCard = new Intent(this, BusinessCardActivity.class);
                businessCard.putExtra("extra:member_id", DaoSharedPreferences.getInstance().getMemberId());
                startActivity(businessCard);
                break;
            case R.id.llServer:
                CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
                RongIM.getInstance().startCustomerServiceChat(this, ApiConfig.customerServiceId, "客服", builder.build());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Going through the ListView instead of the adapter lets ListView account for the header
        // row when mapping the position to an item.
        selectedUser = (SortModel) parent.getItemAtPosition(position);
        if (isShare) {
            // sendToTv comes from the share popup, which initialize builds in both modes.
            sendToTv.setText("发送到 " + (TextUtils.isEmpty(selectedUser.name) ? selectedUser.nickname : selectedUser.name));
            sharePopup.showPopup(parent);
        } else {
            Intent intent = new Intent(this, PersonalMainPageAcivity.class);
            intent.putExtra(IntentKeys.MEMBER_ID, selectedUser.id + "");
            startActivity(intent);
        }
    }

    /**
     * Inflates the confirm popup. Its sure and cancel buttons route into onClick, and sendToTv is
     * kept so onItemClick can name the recipient.
     */
    private void initSharePopup() {
        View sharePopupView = LayoutInflater.from(this).inflate(R.layout.share_popup, null);
        sharePopup = new PhotoPopupWindow(this, sharePopupView);
        sendToTv = (TextView) sharePopupView.findViewById(R.id.send_to);
        ((TextView) sharePopupView.findViewById(R.id.share_title)).setText(shareTitle);
        ((TextView) sharePopupView.findViewById(R.id.share_content)).setText(shareContent);
        sharePopupView.findViewById(R.id.share_sure).setOnClickListener(this);
        sharePopupView.findViewById(R.id.share_cancel).setOnClickListener(this);
        ImageView shareImg = (ImageView) sharePopupView.findViewById(R.id.share_img);
        ImageLoader.loadImage(this, shareImageUrl, shareImg);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        contactsSyncPresenter.syncContacts(false);
        if (!isShare) {
            unreadPresenter.requestUnreadCount();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            // XOR with true turns the flag back to false, so the next resume syncs again only
            // after another pause.
            paused ^= true;
            contactsSyncPresenter.syncContacts(false);
            // unreadPresenter is only created with the header, so the call is limited to browse
            // mode.
            if (!isShare) {
                unreadPresenter.requestUnreadCount();
            }
        }
    }

    @Override
    public void onContactsLoaded(List<CommunicationUser> datas) {
    }

    @Override
    public void onSyncSuccess(final String t) {
        // Set before refreshContacts so its sync check is skipped; without this, every successful
        // sync would start another one.
        contactsChanged = true;
        // The raw reply t is stored for this member, and refreshContacts reads it back through
        // queryFriends.
        App.getInstance().getDaoHelper().saveFriends(DaoSharedPreferences.getInstance().getMemberId(), t);
        refreshContacts();

    }

    @Override
    public void onSyncFailure(String message, int code) {
        ToastHelper.show(this, message);
    }

    @Override
    public void onUnreadCountSuccess(String count) {
        // Only the exact string "0" hides the badge; any other string is shown as it is.
        if (count.equals("0")) {
            unreadTv.setVisibility(View.GONE);
        } else {
            unreadTv.setVisibility(View.VISIBLE);
            unreadTv.setText(count);
        }
    }

    @Override
    public void onUnreadCountFailure(String message, int code) {
        ToastHelper.show(this, message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterContacts(s.toString());
        if (sortAdapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLetterChanged(String c) {
        int position = sortAdapter.getPositionForSection(c.charAt(0));
        if (position != -1) {
            if (isShare) {
                listView.setSelection(position);
            } else {
                // skip the list header
                listView.setSelection(position + 1);
            }
        }
    }

    /**
     * Copies each user into a SortModel and files it under a letter taken from the pinyin of the
     * first character of its nickname. For example, pinyin "zhang" gives "Z", while a result such
     * as "1" gives "#".
     */
    private ArrayList<SortModel> toSortModels(List<CommunicationUser> datas) {
        ArrayList<SortModel> sortModels = new ArrayList<>();
        for (CommunicationUser user : datas) {
            SortModel sortModel = new SortModel();
            sortModel.name = user.getName();
            sortModel.nickname = user.getNickname();
            sortModel.auth = user.getAuth();
            sortModel.isAuthLook = user.getIs_auth_look();
            sortModel.avatar = user.getAvatar();
            sortModel.phone = user.getMember_name();
            sortModel.id = user.getMember_id();
            sortModel.friend_to_realname = user.getFriend_to_realname();
            // An empty nickname is replaced by the placeholder plus the id, so substring(0, 1)
            // never runs on an empty string.
            String name = TextUtils.isEmpty(sortModel.nickname) ? "未设置昵称" + sortModel.id : sortModel.nickname;
            String pinyin = PinyinUtil.getPinyin(name.substring(0, 1));
            // A pinyin result that starts with a Latin letter files the contact under that letter,
            // upper-cased. Anything else goes under "#".
            if (pinyin.matches("[A-Za-z].*")) {
                sortModel.letter = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortModel.letter = "#";
            }
            sortModels.add(sortModel);

        }
        return sortModels;
    }

    /**
     * Empty text shows the full list. Otherwise a contact is kept when its name contains the text,
     * or when the initial that getFirstSpell gives for the name's first character starts with it.
     * Matching uses name, not nickname, so a contact with an empty name never matches non-empty
     * text.
     */
    private void filterContacts(String filterStr) {
        ArrayList<SortModel> filerList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // With empty text the list used is sortModels itself, so the sort below re-sorts the
            // master list in place.
            filerList = sortModels;
        } else {
            filerList.clear();
            for (SortModel filterModal : sortModels) {
                String name = filterModal.name;
                if (!TextUtils.isEmpty(name)) {
                    String firstLetter = PinyinUtil.getFirstSpell(name.substring(0, 1));
                    if (name.contains(filterStr) || (!TextUtils.isEmpty(firstLetter) && firstLetter.startsWith(filterStr))) {
                        filerList.add(filterModal);
                    }
                }
            }
        }

        Collections.sort(filerList, pinyinComparator);
        sortAdapter.updateListView(filerList);
    }

    /**
     * Browse mode only. It asks for page 0 with 30 entries for the header's customer list,
     * creating the presenter once and reusing it.
     */
    private void loadFriends() {
        if (friendListPresenter == null) {
            friendListPresenter = new ComplainAndReportCustomerListBiz(friendListListener);
        }
        friendListPresenter.loadPageWithCompanyId(0, 30, false);
    }

    /**
     * Initialised with the activity object, before onCreate, so loadFriends can pass it on. A
     * failure is shown as a toast with the server message.
     */
    ComplainAndReportCustomerListBiz.CustomerListCallBackListener friendListListener = new ComplainAndReportCustomerListBiz.CustomerListCallBackListener() {
        @Override
        public void onSuccess(@Nullable ComplainAndReportCustomerListBean response) {
            customerAdapter.b(response.list);
        }

        @Override
        public void onFailure(@Nullable String message, int code) {
            ToastHelper.show(CommunicationContactsActivity.this, message);
        }
    };
}
