/*
 * Builds a home screen from a company index and keeps it fresh. findView creates every view
 * binding and adapter once. initialize then calls loadCompanyIndex, which picks the logged-in or
 * logged-out API. That API's listener fills the banner, the two-part sections for types 4, 5 and
 * 6, and three horizontal lists. Later refreshes arrive from pull-to-refresh, event-bus codes,
 * grid delete callbacks and confirmed deletes: they either reload the whole index or call
 * loadKnowList, whose listener refills one section through the same fillKnowSection. Login state
 * is read afresh on each call and gates loading, clicks and banner taps.
 */
package com.app.zsha.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.library.activity.BaseFragment;
import com.app.library.utils.event.Event;
import com.app.library.utils.event.EventBusHelper;
import com.app.library.utils.event.EventCode;
import com.app.library.utils.ScreenUtils;
import com.app.library.widget.MyNestedScrollView;
import com.app.zsha.R;
import com.app.zsha.api.CompanyIndexApi;
import com.app.zsha.api.NonLoginCompanyIndexApi;
import com.app.zsha.api.MomentDeleteTask;
import com.app.zsha.api.HotBoWenApi;
import com.app.zsha.activity.CompanyIndexSearch2Activity;
import com.app.zsha.activity.CompanyIndexSearch3Activity;
import com.app.zsha.activity.CompanyIndexSearch4Activity;
import com.app.zsha.activity.CreateAllStasusActivity;
import com.app.zsha.activity.KnowDetailActivity;
import com.app.zsha.activity.KnowSearchActivity;
import com.app.zsha.activity.WebViewActivity;
import com.app.zsha.activity.zuanshi.NewsAnnouncementDetailActivity;
import com.app.zsha.activity.zuanshi.NewsAnnouncementListActivity;
import com.app.zsha.adapter.FirstListAdapter;
import com.app.zsha.adapter.HotCompanyAdapter;
import com.app.zsha.adapter.HotEnterpriseHAdapter;
import com.app.zsha.adapter.HotJobSeekerAdapter;
import com.app.zsha.adapter.KnowMainAdapter;
import com.app.zsha.bean.BananerBean;
import com.app.zsha.bean.CompanyIndexBean;
import com.app.zsha.bean.HotCompanyBean;
import com.app.zsha.bean.HotJobSeekerBean;
import com.app.zsha.bean.HotMerchantsRentBean;
import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.bean.KnowHotBoWenControlBean;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.city.activity.CityCompanyDetailActivity;
import com.app.zsha.city.activity.LoginActivity;
import com.app.zsha.oa.request.RentPostDeleteTask;
import com.app.zsha.oa.activity.OAMerchantsDetailActivity;
import com.app.zsha.oa.hr.activity.MineResumeDetailActivity;
import com.app.zsha.oa.hr.activity.OARecruitmentJobOfferListActivity;
import com.app.zsha.shop.bean.MyShopsBean;
import com.app.zsha.utils.SpaceItemDecoration;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.DensityUtils;
import com.app.zsha.utils.ToastUtil2;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.widget.BannerViewHolder;
import com.app.zsha.common.DaoSharedPreferences;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.a_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d_2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All nine adapters are created once in findView and kept in fields. Every later load only refills
 * those same adapters, so click listeners, delete listeners and layout managers set in findView
 * stay attached across reloads.
 */
public class CompanyFirstFragment extends BaseFragment {


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_company_first, container, false);
    }

    @Override
    protected void findView() {
        famousImage = (ImageView) findViewById(R.id.famousImgView);
        companyImage = (ImageView) findViewById(R.id.companyImgView);
        peopleImage = (ImageView) findViewById(R.id.peopleImgView);
        nestedScrollView = (MyNestedScrollView) findViewById(R.id.mNestedScrollView);
        showImage = (ImageView) findViewById(R.id.showImgView);
        hideImage = (ImageView) findViewById(R.id.hideImgView);
        setOnScrollAndScrollChangeListener(nestedScrollView, showImage, hideImage);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pulling down calls loadCompanyIndex, so a refresh reloads every section at once, not
        // just the one in view.
        refreshLayout.a(new d_2() {

            @Override
            public void b(j refreshlayout) {
                loadCompanyIndex();
                refreshlayout.c(1000);
            }
        });
        refreshLayout.b(false);
        numberLayout = (LinearLayout) findViewById(R.id.numberLayout);
        banner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        banner.a(pageChangeListener);
        // Banner height is 0.4 of the screen width, truncated by the int cast; for example, 1080
        // px wide gives a 432 px tall banner. The cast on the next line needs the banner's parent
        // to be a RelativeLayout, or it throws ClassCastException.
        int width = ScreenUtils.getInstance().getScreenWidth();
        double screenWidth = width;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 0.4);
        layoutParams.width = width;
        banner.setLayoutParams(layoutParams);
        banner.a(true).a(ConvenientBanner.b_2.ALIGN_PARENT_RIGHT)
                .a(3000L).setManualPageable(true);
        investmentMoreTv = (TextView) findViewById(R.id.searchInvestmentMoreTv);
        investmentRecyclerView = (RecyclerView) findViewById(R.id.investmentRecyclerView);
        // Each of the sections of type 5, 6 and 4 pairs a two-column grid with a vertical list.
        // fillKnowSection or fillMerchantsRentSection puts the first two items in the grid and the
        // rest in the list. Grid adapters get tabChangeListener, and list adapters get
        // deleteListener, which asks for confirmation first.
        setupGridRecycler(investmentRecyclerView);
        investmentAdapter = new KnowMainAdapter<KnowHotBoWenBean>(getActivity());
        investmentAdapter.setType(5);
        investmentAdapter.a(knowItemClickListener);
        investmentAdapter.setOnDeleteListener(tabChangeListener);
        investmentRecyclerView.setAdapter(investmentAdapter);
        investmentRecyclerView2 = (RecyclerView) findViewById(R.id.investmentRecyclerView2);
        investmentRecyclerView2.setLayoutManager(createVerticalLayoutManager());
        // The list adapter is built with the same type number as its grid (5 here), and setType on
        // the grid uses that number too. These numbers must match the branches in fillKnowSection
        // and tabChangeListener for reloads to reach the right section.
        investmentListAdapter = new FirstListAdapter<KnowHotBoWenBean>(getActivity(), 5);
        investmentListAdapter.a(knowItemClickListener);
        investmentListAdapter.setOnDeleteListener(deleteListener);
        investmentRecyclerView2.setAdapter(investmentListAdapter);
        policyTv = (TextView) findViewById(R.id.searchPolicyTv);
        merchantsRentRecyclerView = (RecyclerView) findViewById(R.id.merchantsrentRecyclerView);
        setupGridRecycler(merchantsRentRecyclerView);
        merchantsRentAdapter = new KnowMainAdapter<HotMerchantsRentBean>(getActivity());
        merchantsRentAdapter.setType(6);
        merchantsRentAdapter.a(rentItemClickListener);
        merchantsRentAdapter.setOnDeleteListener(tabChangeListener);
        merchantsRentRecyclerView.setAdapter(merchantsRentAdapter);
        merchantsRentRecyclerView2 = (RecyclerView) findViewById(R.id.merchantsrentRecyclerView2);
        merchantsRentRecyclerView2.setLayoutManager(createVerticalLayoutManager());
        merchantsRentListAdapter = new FirstListAdapter<HotMerchantsRentBean>(getActivity(), 6);
        merchantsRentListAdapter.setOnDeleteListener(deleteListener);
        merchantsRentListAdapter.a(rentItemClickListener);
        merchantsRentRecyclerView2.setAdapter(merchantsRentListAdapter);
        merchantsRentMoreTv = (TextView) findViewById(R.id.searchMerchantsrentMoreTv);
        policyRecyclerView = (RecyclerView) findViewById(R.id.policyRecyclerView);
        setupGridRecycler(policyRecyclerView);
        policyAdapter = new KnowMainAdapter<KnowHotBoWenBean>(getActivity());
        policyAdapter.setType(4);
        policyAdapter.a(knowItemClickListener);
        policyAdapter.setOnDeleteListener(tabChangeListener);
        policyRecyclerView.setAdapter(policyAdapter);
        policyRecyclerView2 = (RecyclerView) findViewById(R.id.policyRecyclerView2);
        policyRecyclerView2.setLayoutManager(createVerticalLayoutManager());
        policyListAdapter = new FirstListAdapter<KnowHotBoWenBean>(getActivity(), 4);
        policyListAdapter.setOnDeleteListener(deleteListener);
        policyListAdapter.a(knowItemClickListener);
        policyRecyclerView2.setAdapter(policyListAdapter);
        famousTv = (TextView) findViewById(R.id.searchFamousTv);
        famousRecyclerView = (RecyclerView) findViewById(R.id.famousRecyclerView);
        famousRecyclerView.setLayoutManager(createHorizontalLayoutManager());
        enterpriseAdapter = new HotEnterpriseHAdapter(getActivity());
        // A tap on an enterprise item copies name, store id, logo, company id and address from the
        // NearbyCompanyBean into a new MyShopsBean. It also sets a fixed store_type and a fixed
        // jump type, then opens the company detail screen with both extras.
        enterpriseAdapter.a(new EasyRVAdapter.a_2<NearbyCompanyBean>() {
                                           @Override
                                           public void a(View view, int position, NearbyCompanyBean object) {
                                               MyShopsBean shopBean = new MyShopsBean();
                                               shopBean.name = object.store_name;
                                               shopBean.storeId = object.store_id;
                                               shopBean.logo = object.logo;
                                               shopBean.companyId = object.company_id;
                                               shopBean.address = object.address;
                                               shopBean.store_type = "3";

                                               Intent intent = new Intent(getActivity(), CityCompanyDetailActivity.class);
                                               intent.putExtra("extra:shop_item", shopBean);
                                               intent.putExtra("extra:jump_to_home_shop_type", 2);
                                               startActivity(intent);
                                           }
                                       }
        );
        famousRecyclerView.setAdapter(enterpriseAdapter);
        companyTv = (TextView) findViewById(R.id.searchCompanyTv);
        companyRecyclerView = (RecyclerView) findViewById(R.id.companyRecyclerView);
        companyRecyclerView.setLayoutManager(createHorizontalLayoutManager());
        companyAdapter = new HotCompanyAdapter(getActivity());
        // A company tap opens the job offer list filtered by that company's companyId.
        companyAdapter.a(new EasyRVAdapter.a_2<HotCompanyBean>() {
            @Override
            public void a(View view, int position, HotCompanyBean object) {
                Intent intent = new Intent(getActivity(), OARecruitmentJobOfferListActivity.class);
                intent.putExtra("extra:company_id", object.companyId);
                startActivity(intent);
            }
        });
        companyRecyclerView.setAdapter(companyAdapter);
        peopleTv = (TextView) findViewById(R.id.searchPeopleTv);
        peopleRecyclerView = (RecyclerView) findViewById(R.id.peopleRecyclerView);
        peopleRecyclerView.setLayoutManager(createHorizontalLayoutManager());
        jobSeekerAdapter = new HotJobSeekerAdapter(getActivity());
        // A job seeker tap opens that member's resume by memberId.
        jobSeekerAdapter.a(new EasyRVAdapter.a_2<HotJobSeekerBean>() {
            @Override
            public void a(View view, int position, HotJobSeekerBean object) {
                Intent intent = new Intent(getActivity(), MineResumeDetailActivity.class);
                intent.putExtra(IntentKeys.EXTRA_MEMBER_ID, object.memberId);
                startActivity(intent);
            }
        });
        peopleRecyclerView.setAdapter(jobSeekerAdapter);
        // When logged out, the three overlay images are made visible. Only the logged-in index
        // listener hides them again; the logged-out listener leaves them shown. Tapping one goes
        // through onClick, which sends a logged-out user to login.
        if(!isLoggedIn()){
            famousImage.setVisibility(View.VISIBLE);
            companyImage.setVisibility(View.VISIBLE);
            peopleImage.setVisibility(View.VISIBLE);
        }
        // Every view registered here routes to onClick, which checks login before anything else.
        // The moreTv view is looked up inline and not kept in a field.
        setViewOnClickListener(this,
                investmentMoreTv,
                policyTv,
                famousTv,
                peopleTv,
                companyTv,
                showImage,
                famousImage,
                companyImage,
                peopleImage,
                findViewById(R.id.moreTv),
                merchantsRentMoreTv);
        underlineTextViews(
                investmentMoreTv,
                policyTv,
                famousTv,
                peopleTv,
                companyTv,
                merchantsRentMoreTv);
    }

    /**
     * Called by the grid adapters. It reloads section 4 or 5 according to its type; 6 from the
     * rent grid reloads the whole index, the only source of the rent section.
     */
    KnowMainAdapter.OnDeleteListener tabChangeListener = new KnowMainAdapter.OnDeleteListener() {
        @Override
        public void onDelete(int type) {
            if (type == 4) {
                loadKnowList(4);
            } else if (type == 5) {
                loadKnowList(5);
            } else if (type == 6) {
                loadCompanyIndex();
            }
        }
    };

    /**
     * Runs from the list adapters. After the user confirms, it branches on the runtime class of
     * object. A KnowHotBoWenBean is deleted by its mid and then only its own section is reloaded,
     * chosen by type. A HotMerchantsRentBean is deleted by its id and then the whole index is
     * reloaded, because the rent section comes only from there.
     */
    FirstListAdapter.OnDeleteListener deleteListener = new FirstListAdapter.OnDeleteListener() {
        @Override
        public void onDelete(Object object, int position, int type) {
            new DialogHelper.DialogBuilder(getActivity())
                    .setMessage("确定要删除该条吗？")
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // object and type are captured from the enclosing onDelete call. An
                            // object of any other class starts no task; the dialog still closes.
                            if (object instanceof KnowHotBoWenBean) {
                                new MomentDeleteTask(new MomentDeleteTask.MomentDeleteListener() {
                                    @Override
                                    public void onSuccess(String successMsg) {
                                        // A type other than 4 or 5 reloads nothing here, yet the
                                        // success toast is still shown.
                                        if (type == 4) {
                                            loadKnowList(4);
                                        } else if (type == 5) {
                                            loadKnowList(5);
                                        }
                                        ToastUtil2.show(getActivity(), "删除成功");
                                    }

                                    @Override
                                    public void onFailure(String message, int errorType) {
                                        ToastUtil2.show(getActivity(), message);
                                    }
                                }).execute(((KnowHotBoWenBean)object).mid);
                            } else if (object instanceof HotMerchantsRentBean) {
                                new RentPostDeleteTask(new RentPostDeleteTask.RentPostDeleteListener() {
                                    @Override
                                    public void onSuccess(String successMsg) {
                                        loadCompanyIndex();
                                        ToastUtil2.show(getActivity(), "删除成功");
                                    }

                                    @Override
                                    public void onFailure(String message, int errorType) {
                                        ToastUtil2.show(getActivity(), message);
                                    }
                                }).execute(((HotMerchantsRentBean)object).id);
                            }
                            // The dialog closes as soon as a task has been started, without
                            // waiting for onSuccess or onFailure; those report the outcome through
                            // a toast.
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    };

    /**
     * Shared by the grid and list of sections 4 and 5. It opens the detail screen with both the
     * author's memberId and the item's mid.
     */
    EasyRVAdapter.a_2<KnowHotBoWenBean> knowItemClickListener = new EasyRVAdapter.a_2<KnowHotBoWenBean>() {
        @Override
        public void a(View view, int position, KnowHotBoWenBean object) {
            Intent intent = new Intent(getActivity(), KnowDetailActivity.class);
            intent.putExtra(IntentKeys.EXTRA_MEMBER_ID, object.memberId);
            intent.putExtra(IntentKeys.EXTRA_ID, object.mid);
            startActivity(intent);
        }
    };

    /**
     * Shared by the rent grid and rent list. It opens the merchants detail screen by item id with
     * a fixed type extra of 0.
     */
    EasyRVAdapter.a_2<HotMerchantsRentBean> rentItemClickListener = new EasyRVAdapter.a_2<HotMerchantsRentBean>() {
        @Override
        public void a(View view, int position, HotMerchantsRentBean object) {
            Intent intent = new Intent(getActivity(), OAMerchantsDetailActivity.class);
            intent.putExtra(IntentKeys.EXTRA_TYPE, 0);
            intent.putExtra(IntentKeys.EXTRA_ID, object.id);
            startActivity(intent);
        }
    };

    /**
     * The load started here writes into adapters and views through its listeners, so those must
     * already exist from findView when a response arrives.
     */
    @Override
    protected void initialize() {
        loadData();
    }

    private void loadData() {
        loadCompanyIndex();
    }

    private SmartRefreshLayout refreshLayout;

    private HotBoWenApi hotBoWenApi;
    /**
     * Fills whichever section matches the type the listener reports. response.data must be
     * non-null, since fillKnowSection calls size() on it. A failure does nothing, so the section
     * keeps its previous items.
     */
    HotBoWenApi.HotBoWenListener knowListener = new HotBoWenApi.HotBoWenListener() {
        @Override
        public void onSuccess(int type, KnowHotBoWenControlBean response) {
            fillKnowSection(type, response.delContorl, response.data);
        }

        @Override
        public void onFailure(String message, int errorType) {

        }
    };


    private CompanyIndexApi companyIndexRequest;
    /**
     * The logged-in listener fills the banner, sections 4 and 5 (from zhengceList and rongziList),
     * the rent section (from zsdata) and the three horizontal lists. It then hides the three
     * overlay images shown to logged-out users. Each list it reads must be non-null.
     */
    CompanyIndexApi.CompanyIndexListener companyIndexListener = new CompanyIndexApi.CompanyIndexListener() {
        @Override
        public void onSuccess(CompanyIndexBean response) {
            setupBanner(response.banner);
            fillKnowSection(4, response.delContorl, response.zhengceList);
            fillKnowSection(5, response.delContorl, response.rongziList);
            fillMerchantsRentSection(response.zsdata);
            enterpriseAdapter.a();
            enterpriseAdapter.b(response.hotCompanyList);
            companyAdapter.a();
            companyAdapter.b(response.hotCompanyJob);
            jobSeekerAdapter.a();
            jobSeekerAdapter.b(response.hotFindworkMember);
            famousImage.setVisibility(View.GONE);
            companyImage.setVisibility(View.GONE);
            peopleImage.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String message, int errorType) {

        }
    };
    private ImageView  famousImage;
    private ImageView  companyImage;
    private ImageView  peopleImage;
    private NonLoginCompanyIndexApi nonLoginRequest;
    /**
     * Differs from the logged-in listener in two ways: it leaves the rent section untouched and
     * keeps the overlay images visible.
     */
    NonLoginCompanyIndexApi.NonLoginListener nonLoginListener = new NonLoginCompanyIndexApi.NonLoginListener() {
        @Override
        public void onSuccess(CompanyIndexBean response) {
            setupBanner(response.banner);
            fillKnowSection(4, response.delContorl, response.zhengceList);
            fillKnowSection(5, response.delContorl, response.rongziList);
            enterpriseAdapter.a();
            enterpriseAdapter.b(response.hotCompanyList);
            companyAdapter.a();
            companyAdapter.b(response.hotCompanyJob);
            jobSeekerAdapter.a();
            jobSeekerAdapter.b(response.hotFindworkMember);
        }

        @Override
        public void onFailure(String message, int errorType) {

        }
    };

    /**
     * Two columns. Vertical scrolling is switched off so vertical drags stay with the enclosing
     * nested scroll view. A new SpaceItemDecoration is added on each call, so each recycler should
     * pass through here only once.
     */
    private void setupGridRecycler(RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(getActivity(), 5.0F), 2));
    }

    /**
     * A vertical list whose own scrolling is off, so the enclosing nested scroll view does all
     * vertical scrolling.
     */
    private LinearLayoutManager createVerticalLayoutManager() {
        return new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Only vertical scrolling is overridden. After setOrientation(HORIZONTAL), LinearLayoutManager
     * still reports horizontal scrolling as allowed, so these rows can be swiped sideways.
     */
    private LinearLayoutManager createHorizontalLayoutManager() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        return manager;
    }

    @Override
    public void onClick(View v) {
        // While logged out, any registered view opens login, whatever was tapped. While logged in,
        // the overlay image ids have no case and fall through to default.
        if(!isLoggedIn()){
            startIntent(LoginActivity.class);
        }else {
            switch (v.getId()) {
                case R.id.showImgView:
                    requireLogin();
                    startActivity(new Intent(getActivity(), CreateAllStasusActivity.class));
                    break;
                case R.id.searchFamousTv:
                    startActivity(new Intent(getActivity(), CompanyIndexSearch2Activity.class));
                    break;
                case R.id.searchPeopleTv:
                    startActivity(new Intent(getActivity(), CompanyIndexSearch4Activity.class));
                    break;
                case R.id.searchCompanyTv:
                    startActivity(new Intent(getActivity(), CompanyIndexSearch3Activity.class));
                    break;
                // The type extras 4, 5 and 6 sent to the search screen are the same section
                // numbers used in fillKnowSection and tabChangeListener.
                case R.id.searchPolicyTv: {
                    Intent intent = new Intent(getActivity(), KnowSearchActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_TYPE, 4);
                    startActivity(intent);
                    break;
                }
                case R.id.searchInvestmentMoreTv: {
                    Intent intent = new Intent(getActivity(), KnowSearchActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_TYPE, 5);
                    startActivity(intent);
                    break;
                }
                case R.id.searchMerchantsrentMoreTv: {
                    Intent intent = new Intent(getActivity(), KnowSearchActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_TYPE, 6);
                    startActivity(intent);
                    break;
                }
                case R.id.moreTv:
                    startActivity(new Intent(getActivity(), NewsAnnouncementListActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Paint.setFlags replaces the paint's whole flag set with the underline flag instead of adding
     * it to the existing flags.
     */
    private void underlineTextViews(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private ImageView showImage;
    private ImageView hideImage;
    private MyNestedScrollView nestedScrollView;

    private KnowMainAdapter investmentAdapter;
    private KnowMainAdapter policyAdapter;
    private KnowMainAdapter merchantsRentAdapter;
    private FirstListAdapter investmentListAdapter;
    private FirstListAdapter policyListAdapter;
    private FirstListAdapter merchantsRentListAdapter;
    private HotEnterpriseHAdapter enterpriseAdapter;
    private HotCompanyAdapter companyAdapter;
    private HotJobSeekerAdapter jobSeekerAdapter;

    /**
     * Clears both adapters, gives both the same delContorl mode, then splits the data. With 5
     * items, indexes 0 to 1 go to the grid and 2 to 4 to the list. With 2 or fewer, everything
     * goes to the grid and the list stays empty after its reset. The subList views stay backed by
     * knowData. A type outside 4, 5 and 6 changes nothing.
     */
    private void fillKnowSection(int type, int delContorl, List<KnowHotBoWenBean> knowData) {
        if (type == 4) {
            policyAdapter.a();
            policyListAdapter.a();
            policyAdapter.setMode(delContorl);
            policyListAdapter.setMode(delContorl);
            if (knowData.size() > 2) {
                policyAdapter.b(knowData.subList(0, 2));
                policyListAdapter.b(knowData.subList(2, knowData.size()));
            } else {
                policyAdapter.b(knowData);
            }
        } else if (type == 5) {
            investmentAdapter.a();
            investmentListAdapter.a();
            investmentAdapter.setMode(delContorl);
            investmentListAdapter.setMode(delContorl);
            if (knowData.size() > 2) {
                investmentAdapter.b(knowData.subList(0, 2));
                investmentListAdapter.b(knowData.subList(2, knowData.size()));
            } else {
                investmentAdapter.b(knowData);
            }
        } else if (type == 6) {
            policyAdapter.a();
            policyListAdapter.a();
            policyAdapter.setMode(delContorl);
            policyListAdapter.setMode(delContorl);
            if (knowData.size() > 2) {
                policyAdapter.b(knowData.subList(0, 2));
                policyListAdapter.b(knowData.subList(2, knowData.size()));
            } else {
                policyAdapter.b(knowData);
            }
        }
    }

    /**
     * Uses the same first-two and rest split as fillKnowSection, but sets no delete mode. With 3
     * items the grid shows 2 and the list 1. knowData must be non-null.
     */
    private void fillMerchantsRentSection(List<HotMerchantsRentBean> knowData) {
        merchantsRentAdapter.a();
        merchantsRentListAdapter.a();
        if (knowData.size() > 2) {
            merchantsRentAdapter.b(knowData.subList(0, 2));
            merchantsRentListAdapter.b(knowData.subList(2, knowData.size()));
        } else {
            merchantsRentAdapter.b(knowData);
        }
    }

    private ConvenientBanner banner;

    /**
     * The holder factory returns a new BannerViewHolder for each request. The tap handler captures
     * this call's banners list and reads banners.get(index). A logged-in tap on an item with an
     * empty id opens its url in a web view; otherwise it opens the news detail by id with is_power
     * false. A logged-out tap goes to requireLogin.
     */
    private void setupBanner(final List<BananerBean> banners) {
        banner.a(new com.bigkoo.convenientbanner.a.a_2() {
            @Override
            public Object b() {
                return createHolder();
            }

            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, banners).a(new a_2() {
            @Override
            public void a(int index) {
                if (isLoggedIn()) {
                    BananerBean item = banners.get(index);
                    if (TextUtils.isEmpty(item.id)) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra(IntentKeys.EXTRA_URL, item.url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), NewsAnnouncementDetailActivity.class);
                        intent.putExtra(IntentKeys.EXTRA_ID, item.id);
                        intent.putExtra("is_power", false);
                        startActivity(intent);
                    }
                }else {
                    requireLogin();
                }
            }
        });
    }

    /**
     * Logged in means stored user info exists and its member_id is non-empty. It reads the
     * preference store on every call, so logging in or out takes effect on the next load or tap
     * without rebuilding the fragment.
     */
    private boolean isLoggedIn() {
        return DaoSharedPreferences.getInstance().getUserInfo() != null && !TextUtils.isEmpty(DaoSharedPreferences.getInstance().getUserInfo().member_id);
    }

    /**
     * Opens login only when the check fails, so it is harmless to call when the user is already
     * logged in.
     */
    private void requireLogin() {
        if (!isLoggedIn()) {
            startIntent(LoginActivity.class);
        }
    }

    private TextView investmentMoreTv;
    private TextView policyTv;     // 政策
    private TextView famousTv;     // 名商
    private TextView peopleTv;     // 人才
    private TextView companyTv;    // 企业
    private TextView merchantsRentMoreTv;    // 租赁

    private RecyclerView  investmentRecyclerView;
    private RecyclerView  investmentRecyclerView2;
    private RecyclerView  merchantsRentRecyclerView;
    private RecyclerView  merchantsRentRecyclerView2;
    private RecyclerView  policyRecyclerView;
    private RecyclerView  policyRecyclerView2;
    private RecyclerView  famousRecyclerView;
    private RecyclerView  companyRecyclerView;
    private RecyclerView  peopleRecyclerView;
    private LinearLayout numberLayout;

    /**
     * The API is chosen on each call from the current login state. Each API object is created
     * lazily once and then reused, so after a login change both may exist, each keeping its own
     * listener.
     */
    private void loadCompanyIndex() {
        if (isLoggedIn()) {
            if (companyIndexRequest == null) {
                companyIndexRequest = new CompanyIndexApi(companyIndexListener);
            }
            companyIndexRequest.request();
        } else {
            if (nonLoginRequest == null) {
                nonLoginRequest = new NonLoginCompanyIndexApi(nonLoginListener);
            }
            nonLoginRequest.request();
        }
    }

    /**
     * One HotBoWenApi instance serves every section type. The requested type is what knowListener
     * receives back to pick the section.
     */
    private void loadKnowList(int type) {
        if (hotBoWenApi == null) {
            hotBoWenApi = new HotBoWenApi(knowListener);
        }
        hotBoWenApi.request(type, 7, 0);
    }

    /**
     * Registered on the banner in findView. On each page change it clears the selected state of
     * every child of numberLayout, then selects the child at position only if one exists. A
     * position past the last child leaves none selected.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < numberLayout.getChildCount(); i++) {
                numberLayout.getChildAt(i).setSelected(false);
            }
            if(position < numberLayout.getChildCount()){
                numberLayout.getChildAt(position).setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Registration lasts from onCreate to onDestroy, so events can reach upDate whenever the
     * fragment instance exists, not only while its view is on screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread, so the reloads it triggers can update views. Codes are compared
     * with event.code.equals, so event.code must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(Event event) {
        // Policy and financing codes reload only section 4 or 5. The company-index code reloads
        // everything. Any other code is ignored.
        if (event.code.equals(EventCode.REFRESH_POLICY)) {
            loadKnowList(4);
        } else if (event.code.equals(EventCode.REFRESH_FINANCING)) {
            loadKnowList(5);
        } else if (event.code.equals(EventCode.REFRESH_COMPANY_INDEX)) {
            loadCompanyIndex();
        }
    }
}
