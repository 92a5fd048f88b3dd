/*
 * Shows one company's visitor access screen. initialize reads the company id, company name, screen
 * type and a permission flag from the launching Intent, sets the title and company card
 * visibility, then asks VisitorAccessBiz for the visitor index. On success, the callback fills
 * three cards in order: the user's invitations, the user's visit history and the company's visit
 * history. Each card shows a count and a few previewed people. onClick opens list, add and forward
 * screens, passing the type and company fields along, and every view lookup goes through a lazily
 * built id-to-view map.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.oa.bean.OAVisitorAccessBean;
import com.app.zsha.oa.request.VisitorAccessBiz;
import com.app.zsha.utils.ImageLoader;
import com.app.zsha.utils.IntentKeys;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 访客出入界面
 */
public final class OAVisitorAccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from EXTRA_TYPE in initialize with default 0. A value of 0 picks the "访客出入" title and
     * any other value picks "访客放行". It is also passed on to the manual-invite screen.
     */
    private int type;
    /**
     * Comes from the "is_power" extra, default false, and decides whether the company history card
     * is shown at all.
     */
    private boolean ispermisson;
    private VisitorAccessBiz listBiz;
    /**
     * Held as an int after parsing the string extra, and turned back into a string for the request
     * and for outgoing Intents.
     */
    private int companyid;
    private String companyname;
    /**
     * Maps a layout id to its view. It stays null until the first findCachedViewById call creates
     * it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * These setters only change the fields and do not refresh any view. initialize overwrites all
     * five fields from the Intent, so values set before it runs are lost.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setIspermisson(boolean ispermisson) {
        this.ispermisson = ispermisson;
    }

    public boolean getIspermisson() {
        return ispermisson;
    }

    public void setListBiz(VisitorAccessBiz listBiz) {
        this.listBiz = listBiz;
    }

    public VisitorAccessBiz getListBiz() {
        return listBiz;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyname() {
        return companyname;
    }

    /**
     * Left empty because views are looked up on demand through findCachedViewById.
     */
    @Override
    protected void findView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        // Every lookup in initialize and the card methods searches this layout, so it must be set
        // before them.
        setContentView(R.layout.activity_oa_visitor_access);
    }

    @Override
    protected void initialize() {
        ispermisson = getIntent().getBooleanExtra("is_power", false);
        String companyidstr = getIntent().getStringExtra(IntentKeys.EXTRA_COMPANY_ID);
        // Integer.parseInt throws NumberFormatException if the extra is absent or not a decimal
        // string, so the launcher must pass the id as text such as "12".
        companyid = Integer.parseInt(companyidstr);
        companyname = getIntent().getStringExtra(IntentKeys.EXTRA_COMPANY_NAME);
        type = getIntent().getIntExtra(IntentKeys.EXTRA_TYPE, 0);
        // For example, EXTRA_TYPE 1 sets the title to "访客放行", while a missing extra gives 0 and
        // "访客出入".
        if (type == 0) {
            ((TextView) findCachedViewById(R.id.titleTv)).setText("访客出入");
        } else {
            ((TextView) findCachedViewById(R.id.titleTv)).setText("访客放行");
        }
        // Without the permission, the company card is removed from layout with GONE instead of
        // only hidden. Data still fills its views in upcardview3.
        if (ispermisson) {
            findCachedViewById(R.id.company_history_card).setVisibility(View.VISIBLE);
        } else {
            findCachedViewById(R.id.company_history_card).setVisibility(View.GONE);
        }
        // The listener is attached before the request below is sent, so the response has a
        // callback to reach.
        listBiz = new VisitorAccessBiz();
        listBiz.setListener(new VisitorAccessBiz.VisitorAccessCallback() {
            @Override
            public void onSuccess(@NotNull OAVisitorAccessBean bean) {
                // The cards are filled one after another. An exception in an earlier card, such as
                // a non-numeric count, stops the later cards from updating.
                upcardview1(bean.getVisitors());
                upcardview2(bean.getVisitLog());
                upcardview3(bean.getCompanyVisitLog());

            }

            // Nothing happens on failure, so all three cards keep the state the layout gave them.
            @Override
            public void onFail(@Nullable String message,   int code) {

            }
        });
        listBiz.requestVisitorIndex(String.valueOf(companyid));
        // These five ids are exactly the cases handled in onClick, and a new button needs both a
        // change here and a new case there.
        setViewsOnClick(this, findCachedViewById(R.id.invite_more_tv), findCachedViewById(R.id.history_more_tv),
                findCachedViewById(R.id.company_history_more_tv), findCachedViewById(R.id.manual_invite_tv),
                findCachedViewById(R.id.forward_invite_tv));

    }

    /**
     * 上面的卡片
     */
    private void upcardview1(OAVisitorAccessBean.VisitorsBean beans) {
        // The count is a string that must parse as an integer. A positive count is taken to mean
        // data holds at least one entry, and an empty list throws on get(0).
        if (Integer.parseInt(beans.getTotalCount()) > 0) {
            ((TextView) findCachedViewById(R.id.my_invite_num)).setText("我的邀请•" + beans.getTotalCount());
            // The data and no-data containers are switched together so only one of them is
            // visible.
            findCachedViewById(R.id.invite_have_data_ll).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.invite_no_data_ll).setVisibility(View.GONE);
            findCachedViewById(R.id.my_invite_people_ll1).setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(this, beans.getData().get(0).getAvatar(), (ImageView) findCachedViewById(R.id.invite_people_iv1));
            ((TextView) findCachedViewById(R.id.invite_people_name_tv)).setText(beans.getData().get(0).getName());
            ((TextView) findCachedViewById(R.id.invite_people_phone_tv)).setText(beans.getData().get(0).getPhone());
            ((TextView) findCachedViewById(R.id.invite_people_time_tv)).setText(beans.getData().get(0).getEndTimeFormat());
            // At most two invitations are previewed. With one entry, the second row is not touched
            // and keeps its current visibility.
            if (beans.getData().size() >= 2) {
                findCachedViewById(R.id.my_invite_people_ll2).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(this, beans.getData().get(1).getAvatar(), (ImageView) findCachedViewById(R.id.invite_people_iv2));
                ((TextView) findCachedViewById(R.id.invite_people_name_tv2)).setText(beans.getData().get(1).getName());
                ((TextView) findCachedViewById(R.id.invite_people_phone_tv2)).setText(beans.getData().get(1).getPhone());
                ((TextView) findCachedViewById(R.id.invite_people_time_tv2)).setText(beans.getData().get(1).getEndTimeFormat());
            }
        } else {
            ((TextView) findCachedViewById(R.id.my_invite_num)).setText("我的邀请•" +"0");
            // A zero or negative count shows the empty container and writes the label with 0
            // rather than the raw count.
            findCachedViewById(R.id.invite_have_data_ll).setVisibility(View.GONE);
            findCachedViewById(R.id.invite_no_data_ll).setVisibility(View.VISIBLE);

        }
    }

    /**
     * 中间的卡片
     */
    private void upcardview2(OAVisitorAccessBean.VisitLogBean beans) {
        // Same scheme as the invitation card, but with up to three previewed rows and no end time
        // shown.
        if (Integer.parseInt(beans.getTotalCount()) > 0) {
            ((TextView) findCachedViewById(R.id.my_history_num)).setText("我的历史访客•" + beans.getTotalCount());
            findCachedViewById(R.id.history_have_data_ll).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.my_history_no_data_ll).setVisibility(View.GONE);
            findCachedViewById(R.id.my_history_people_ll1).setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(this, beans.getData().get(0).getAvatar(), (ImageView) findCachedViewById(R.id.history_people_iv1));
            ((TextView) findCachedViewById(R.id.history_people_name_tv)).setText(beans.getData().get(0).getName());
            ((TextView) findCachedViewById(R.id.history_people_phone_tv)).setText(beans.getData().get(0).getPhone());
            // Three or more entries show rows 2 and 3. Exactly two entries hide row 3 and show row
            // 2. With one entry neither branch runs, so rows 2 and 3 keep whatever visibility they
            // had.
            if (beans.getData().size() >= 3) {
                findCachedViewById(R.id.my_history_people_ll2).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(this, beans.getData().get(1).getAvatar(), (ImageView) findCachedViewById(R.id.history_people_iv2));
                ((TextView) findCachedViewById(R.id.history_people_name_tv2)).setText(beans.getData().get(1).getName());
                ((TextView) findCachedViewById(R.id.history_people_phone_tv2)).setText(beans.getData().get(1).getPhone());
                findCachedViewById(R.id.my_history_people_ll3).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(this, beans.getData().get(2).getAvatar(), (ImageView) findCachedViewById(R.id.history_people_iv3));
                ((TextView) findCachedViewById(R.id.history_people_name_tv3)).setText(beans.getData().get(2).getName());
                ((TextView) findCachedViewById(R.id.history_people_phone_tv3)).setText(beans.getData().get(2).getPhone());
            } else if (beans.getData().size() >= 2) {
                findCachedViewById(R.id.my_history_people_ll3).setVisibility(View.GONE);
                findCachedViewById(R.id.my_history_people_ll2).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(this, beans.getData().get(1).getAvatar(), (ImageView) findCachedViewById(R.id.history_people_iv2));
                ((TextView) findCachedViewById(R.id.history_people_name_tv2)).setText(beans.getData().get(1).getName());
                ((TextView) findCachedViewById(R.id.history_people_phone_tv2)).setText(beans.getData().get(1).getPhone());
            }
        } else {
            ((TextView) findCachedViewById(R.id.my_history_num)).setText("我的历史访客•" + "0");
            // The label reads "我的历史访客•0" whenever the parsed count is not positive.
            findCachedViewById(R.id.history_have_data_ll).setVisibility(View.GONE);
            findCachedViewById(R.id.my_history_no_data_ll).setVisibility(View.VISIBLE);


        }
    }
    /**
     * 最下面的卡片
     */
    private void upcardview3(OAVisitorAccessBean.CompanyVisitLogBean beans) {
        // Mirrors upcardview2 on the company history data. The result is only seen when
        // ispermisson made the card visible.
        if (Integer.parseInt(beans.getTotalCount()) > 0) {
            ((TextView) findCachedViewById(R.id.company_history_num)).setText("公司历史访客•" + beans.getTotalCount());
            findCachedViewById(R.id.company_history_have_data_ll).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.company_historyno_data_ll).setVisibility(View.GONE);
            findCachedViewById(R.id.company_history_people_ll1).setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(this, beans.getData().get(0).getAvatar(), (ImageView) findCachedViewById(R.id.company_history_people_iv1));
            ((TextView) findCachedViewById(R.id.company_history_people_name_tv)).setText(beans.getData().get(0).getName());
            ((TextView) findCachedViewById(R.id.company_history_people_phone_tv)).setText(beans.getData().get(0).getPhone());
            // For example, four entries preview the first three, and the full count of 4 appears
            // only in the label.
            if (beans.getData().size() >= 3) {
                findCachedViewById(R.id.company_history_people_ll2).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(this, beans.getData().get(1).getAvatar(), (ImageView) findCachedViewById(R.id.company_history_people_iv2));
                ((TextView) findCachedViewById(R.id.company_history_people_name_tv2)).setText(beans.getData().get(1).getName());
                ((TextView) findCachedViewById(R.id.company_history_people_phone_tv2)).setText(beans.getData().get(1).getPhone());
                findCachedViewById(R.id.company_history_people_ll3).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(this, beans.getData().get(2).getAvatar(), (ImageView) findCachedViewById(R.id.company_history_people_iv3));
                ((TextView) findCachedViewById(R.id.company_history_people_name_tv3)).setText(beans.getData().get(2).getName());
                ((TextView) findCachedViewById(R.id.company_history_people_phone_tv3)).setText(beans.getData().get(2).getPhone());
            } else if (beans.getData().size() >= 2) {
                findCachedViewById(R.id.company_history_people_ll3).setVisibility(View.GONE);
                findCachedViewById(R.id.company_history_people_ll2).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(this, beans.getData().get(1).getAvatar(), (ImageView) findCachedViewById(R.id.company_history_people_iv2));
                ((TextView) findCachedViewById(R.id.company_history_people_name_tv2)).setText(beans.getData().get(1).getName());
                ((TextView) findCachedViewById(R.id.company_history_people_phone_tv2)).setText(beans.getData().get(1).getPhone());
            }
        } else {
            ((TextView) findCachedViewById(R.id.company_history_num)).setText("公司历史访客•" +"0");
            // The no-data container id is written "company_historyno_data_ll", without an
            // underscore before "no", and must match the layout exactly.
            findCachedViewById(R.id.company_history_have_data_ll).setVisibility(View.GONE);
            findCachedViewById(R.id.company_historyno_data_ll).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id. Ids other than the five registered in initialize
        // fall through without action.
        switch (v.getId()) {
            case R.id.history_more_tv://查看更多的历史访客记录
                intent= new Intent(this, OAVistorHistoryListActivity.class);
                // The two history links open the same list screen, and the only difference is this
                // EXTRA_TYPE, 0 here and 1 for the company card.
                intent.putExtra(IntentKeys.EXTRA_TYPE, 0);
                startActivity(intent);
                break;
            case R.id.invite_more_tv://到 我的邀请
                // The invitation list is started with no extras, unlike the other targets.
                startActivity(new Intent(this, OAMyVisitorListActivity.class));
                break;
            case R.id.company_history_more_tv://查看更多的历史访客记录
                intent= new Intent(this, OAVistorHistoryListActivity.class);
                intent.putExtra(IntentKeys.EXTRA_TYPE, 1);
                startActivity(intent);
                break;
            case R.id.manual_invite_tv:
                intent= new Intent(this, OAAddVisitorActivity.class);
                // The screen's own type is forwarded, and the company id is sent back out as a
                // string to match how it arrived.
                intent.putExtra(IntentKeys.EXTRA_TYPE, type);
                intent.putExtra(IntentKeys.EXTRA_COMPANY_ID, String.valueOf(companyid));
                intent.putExtra(IntentKeys.EXTRA_COMPANY_NAME, companyname);
                startActivity(intent);
                break;
            case R.id.forward_invite_tv:
                // The forward screen gets the company id and name but not the type.
                intent= new Intent(this, OAForwardVisitorActivity.class);
                intent.putExtra(IntentKeys.EXTRA_COMPANY_ID, String.valueOf(companyid));
                intent.putExtra(IntentKeys.EXTRA_COMPANY_NAME, companyname);
                startActivity(intent);
                break;
        }
    }

    /**
     * Looks up a view by id, caching it for later calls.
     */
    public View findCachedViewById(int id) {
        // The map is created on first use, so the method works even when called before any other
        // setup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result from findViewById is stored too, but get then returns null again. A
        // missing id is therefore looked up afresh on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
