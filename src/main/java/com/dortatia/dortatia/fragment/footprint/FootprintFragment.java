/*
 * Fetches a list through getZuji for one category, picked by the integer type that newInstance
 * stores in the arguments and onAttach reads back. onCreateView inflates and binds the layout only
 * once. It then wires pull-to-refresh and the retry panel and calls requestData. requestData runs
 * the request off the main thread and returns to the main thread to install the adapter for that
 * type, plus a scroll listener that moves and retitles the floating headText. The same type
 * decides where btn_guang leads. Any EventBus event equal to a fixed string reloads the list
 * without showing the loading panel.
 */
package com.dortatia.dortatia.fragment.footprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.activity.home.NewsActivity;
import com.dortatia.dortatia.activity.home.QuestionEncyclopediaActivity;
import com.dortatia.dortatia.adapter.footadapter.EncyclopediaAdapter;
import com.dortatia.dortatia.adapter.footadapter.EndLessOnScrollListener;
import com.dortatia.dortatia.adapter.footadapter.FinancialAdapter;
import com.dortatia.dortatia.adapter.footadapter.GuideAdapter;
import com.dortatia.dortatia.adapter.footadapter.HouseSourceAdapter;
import com.dortatia.dortatia.adapter.footadapter.QuestionAdapter;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ZujiData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FootprintFragment extends BaseFragment {
    /**
     * Cached across onCreateView calls, so inflating, binding, initUI and the first request happen
     * once per fragment instance. Later calls return this same view with its current adapter.
     */
    private View rootView;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initUI and handed to every EndLessOnScrollListener built in requestData, so
     * initUI has to run before a successful response arrives.
     */
    LinearLayoutManager mLayoutManager;

    @Bind(R.id.tv_header_view)
    TextView headText;

    @Bind(R.id.net_error_panel)
    View net_error_panel;

    @Bind(R.id.loading_layout)
    View loading_layout;

    @Bind(R.id.re_nodata)
    RelativeLayout re_nodata;

    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Bind(R.id.btn_guang)
    Button btn_guang;

    /**
     * Category selector, 0 when no argument was given. The values 1 to 5 pick the adapter in
     * requestData and the destination in setEvents, and the value is sent to getZuji as a decimal
     * string. Any other value matches no case in either switch.
     */
    private int type;
    /**
     * The listener that requestData last attached, kept so the next successful response can remove
     * it before adding its own. Without this, each reload would stack one more listener on the
     * RecyclerView.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Compared against the Integer tag of the list row just below headText: a tag of 2 lets that
     * row push the header up, while a tag of 3 pins it at translation 0.
     */
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    /**
     * Stores type in the arguments bundle, which Android keeps when it recreates the fragment, and
     * onAttach reads it back from there.
     */
    public static FootprintFragment newInstance(int type) {
        FootprintFragment myFragment = new FootprintFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);

        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh calls requestData(true), which leaves the loading and error panels as they
     * are and relies on the refresh header. Both request callbacks close that header with
     * finishRefresh.
     */
    public void initUI() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            requestData(true);
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first onCreateView on an instance builds the view and starts the first load;
        // later calls reuse the existing views and adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_footprint_house, container, false);
            ButterKnife.bind(this, rootView);
            initUI();
            requestData(false);
            // Tapping the error panel retries with the loading panel shown; setEvents assigns the
            // same listener again on every call.
            net_error_panel.setOnClickListener(v -> {
                requestData(false);
            });
        }
        // Reports an analytics event through TCAgent on every onCreateView, including calls that
        // reuse the cached view.
        TCAgent.onEvent(getActivity(), "我的足迹", "房源");
        // The guard is needed because greenrobot EventBus rejects registering the same subscriber
        // twice. onCreateView can run several times, while onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every onCreateView; repeated calls simply replace the click listeners on the
        // same cached views.
        setEvents();
        return rootView;
    }

    private void setEvents() {
        // Destination by type: 1 opens the house list and 2 opens a web view at the URL stored
        // under "fund_list_url" in ConfigPreference. 3 starts NewsActivity, and 4 and 5 open the
        // question encyclopedia screen with argument 0 or 1. Any other type makes the tap do
        // nothing.
        btn_guang.setOnClickListener(v -> {
            switch (type) {
                case 1: {
                    HouseListActivity.openHouseListActivituy(getContext());
                }
                break;

                case 2: {
                    CommonWebViewActivity.openCommonWebView(getContext(), ConfigPreference.getInstance().getStringValue("fund_list_url"));
                }
                break;

                case 3: {
                    startActivity(new Intent(getContext(), NewsActivity.class));
                }
                break;

                case 4: {
                    QuestionEncyclopediaActivity.openQuestionEncyActivity(getContext(), 0);
                }
                break;

                case 5: {
                    QuestionEncyclopediaActivity.openQuestionEncyActivity(getContext(), 1);
                }
                break;
            }
        });

        net_error_panel.setOnClickListener(v -> {
            requestData(false);
        });
    }

    /**
     * Passing false shows the loading panel and hides the error panel before the request, which is
     * the path for the first load and for retries. Passing true, used by pull-to-refresh and
     * onEvent, leaves both panels untouched.
     */
    private void requestData(boolean showDefaultLoadingMode) {
        if (!showDefaultLoadingMode) {
            loading_layout.setVisibility(View.VISIBLE);
            net_error_panel.setVisibility(View.GONE);
        }
        // type is sent as text, so 3 becomes "3", and the network call runs on the io scheduler.
        // bindUntilEvent(DESTROY) unsubscribes when the fragment is destroyed, so no callback
        // reaches a destroyed fragment. Null responses are dropped before onNext. The callbacks
        // run on the main thread because they change views.
        RetroAdapter.getService().getZuji(type + "").subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<ZujiData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        smartRefreshLayout.finishRefresh(false);
                        ToastHelper.toast("error");
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<ZujiData>> response) {
                        // The refresh is marked successful as soon as any response arrives, even
                        // when the code check below then routes to the error panel.
                        smartRefreshLayout.finishRefresh(true);
                        // Success needs code 100 and non-null data. Anything else hides the
                        // loading panel, shows the error panel and keeps the current adapter.
                        if (response.getCode() == 100 && response.getData() != null) {
                            // Detaching the old listener first means only the listener created in
                            // this call stays active.
                            if (mScrollListener != null) {
                                mRecyclerView.removeOnScrollListener(mScrollListener);
                            }
                            // Each case replaces the RecyclerView's adapter with a new one built
                            // from the response list, then attaches a fresh header listener. The
                            // five cases differ only in the adapter class.
                            switch (type) {
                                case 1: {
                                    HouseSourceAdapter adapter = new HouseSourceAdapter(getActivity(), response.getData());
                                    mRecyclerView.setAdapter(adapter);
                                    EndLessOnScrollListener mEndlessListener = new EndLessOnScrollListener(mLayoutManager) {
                                        @Override
                                        public void onRScrolled(RecyclerView recyclerView, int dx, int dy, int left) {
                                            // The meaning of left is defined by
                                            // EndLessOnScrollListener. At 1 or more the header is
                                            // shown and updated; below 1 it is hidden.
                                            if (left >= 1) {
                                                int sectionTo;
                                                headText.setVisibility(View.VISIBLE);
                                                // Finds the row at the top edge of the list, probed
                                                // at the header's horizontal centre at y 0. Its
                                                // content description becomes the header text, and a
                                                // null description keeps the previous text.
                                                View titleUnderView = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, 0);
                                                if (titleUnderView == null) {
                                                } else {
                                                    if (titleUnderView.getContentDescription() != null) {
                                                        headText.setText(String.valueOf(titleUnderView.getContentDescription()));
                                                    }
                                                }
                                                // Probes one pixel below the header's bottom edge to
                                                // find the row that would meet the header next.
                                                View v = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, headText.getMeasuredHeight() + 1);
                                                if (v == null) {
                                                } else {
                                                    if (v.getTag() == null) {
                                                    } else {
                                                        // The cast unboxes the tag, so row tags must be
                                                        // Integers; any other tag type throws
                                                        // ClassCastException here.
                                                        sectionTo = (int) v.getTag();
                                                        // Example: with a header height of 40 and a row top
                                                        // of 30, dealtY is -10. For a HAS_STICKY_VIEW row
                                                        // with a top above 0, the header shifts up 10 px as
                                                        // the row pushes it. Once the row top is 0 or less,
                                                        // the translation goes back to 0.
                                                        int dealtY = v.getTop() - headText.getMeasuredHeight();
                                                        if (sectionTo == HAS_STICKY_VIEW) {
                                                            if (v.getTop() > 0) {
                                                                headText.setTranslationY(dealtY);
                                                            } else {
                                                                headText.setTranslationY(0);
                                                            }
                                                        } else if (sectionTo == NONE_STICKY_VIEW) {
                                                            headText.setTranslationY(0);
                                                        }
                                                    }
                                                }
                                            } else {
                                                headText.setVisibility(View.GONE);
                                            }
                                        }

                                    };
                                    // Assigning and adding in one expression keeps mScrollListener
                                    // pointing at the listener that is actually attached.
                                    mRecyclerView.addOnScrollListener(mScrollListener = mEndlessListener);
                                }
                                break;

                                // Uses FinancialAdapter. The listener matches case 1, except that
                                // sectionTo starts at 0, a value that is always overwritten from
                                // the tag before it is read.
                                case 2: {
                                    FinancialAdapter adapter = new FinancialAdapter(getActivity(), response.getData());
                                    mRecyclerView.setAdapter(adapter);
                                    EndLessOnScrollListener mEndlessListener = new EndLessOnScrollListener(mLayoutManager) {
                                        @Override
                                        public void onRScrolled(RecyclerView recyclerView, int dx, int dy, int left) {
                                            if (left >= 1) {
                                                int sectionTo = 0;
                                                headText.setVisibility(View.VISIBLE);
                                                View titleUnderView = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, 0);
                                                if (titleUnderView == null) {
                                                } else {
                                                    if (titleUnderView.getContentDescription() != null) {
                                                        headText.setText(String.valueOf(titleUnderView.getContentDescription()));
                                                    }
                                                }
                                                View v = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, headText.getMeasuredHeight() + 1);
                                                if (v == null) {
                                                } else {
                                                    if (v.getTag() == null) {
                                                    } else {
                                                        sectionTo = (int) v.getTag();
                                                        int dealtY = v.getTop() - headText.getMeasuredHeight();
                                                        if (sectionTo == HAS_STICKY_VIEW) {
                                                            if (v.getTop() > 0) {
                                                                headText.setTranslationY(dealtY);
                                                            } else {
                                                                headText.setTranslationY(0);
                                                            }
                                                        } else if (sectionTo == NONE_STICKY_VIEW) {
                                                            headText.setTranslationY(0);
                                                        }
                                                    }
                                                }
                                            } else {
                                                headText.setVisibility(View.GONE);
                                            }
                                        }

                                    };
                                    mRecyclerView.addOnScrollListener(mScrollListener = mEndlessListener);
                                }
                                break;

                                // Uses GuideAdapter with the same header listener as case 2.
                                case 3: {
                                    GuideAdapter adapter = new GuideAdapter(getActivity(), response.getData());
                                    mRecyclerView.setAdapter(adapter);
                                    EndLessOnScrollListener mEndlessListener = new EndLessOnScrollListener(mLayoutManager) {
                                        @Override
                                        public void onRScrolled(RecyclerView recyclerView, int dx, int dy, int left) {
                                            if (left >= 1) {
                                                int sectionTo = 0;
                                                headText.setVisibility(View.VISIBLE);
                                                View titleUnderView = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, 0);
                                                if (titleUnderView == null) {
                                                } else {
                                                    if (titleUnderView.getContentDescription() != null) {
                                                        headText.setText(String.valueOf(titleUnderView.getContentDescription()));
                                                    }
                                                }
                                                View v = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, headText.getMeasuredHeight() + 1);
                                                if (v == null) {
                                                } else {
                                                    if (v.getTag() == null) {
                                                    } else {
                                                        sectionTo = (int) v.getTag();
                                                        int dealtY = v.getTop() - headText.getMeasuredHeight();
                                                        if (sectionTo == HAS_STICKY_VIEW) {
                                                            if (v.getTop() > 0) {
                                                                headText.setTranslationY(dealtY);
                                                            } else {
                                                                headText.setTranslationY(0);
                                                            }
                                                        } else if (sectionTo == NONE_STICKY_VIEW) {
                                                            headText.setTranslationY(0);
                                                        }
                                                    }
                                                }
                                            } else {
                                                headText.setVisibility(View.GONE);
                                            }
                                        }

                                    };
                                    mRecyclerView.addOnScrollListener(mScrollListener = mEndlessListener);
                                }
                                break;

                                // Uses QuestionAdapter with the same header listener as case 2.
                                case 4: {
                                    QuestionAdapter adapter = new QuestionAdapter(getActivity(), response.getData());
                                    mRecyclerView.setAdapter(adapter);
                                    EndLessOnScrollListener mEndlessListener = new EndLessOnScrollListener(mLayoutManager) {
                                        @Override
                                        public void onRScrolled(RecyclerView recyclerView, int dx, int dy, int left) {
                                            if (left >= 1) {
                                                int sectionTo = 0;
                                                headText.setVisibility(View.VISIBLE);
                                                View titleUnderView = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, 0);
                                                if (titleUnderView == null) {
                                                } else {
                                                    if (titleUnderView.getContentDescription() != null) {
                                                        headText.setText(String.valueOf(titleUnderView.getContentDescription()));
                                                    }
                                                }
                                                View v = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, headText.getMeasuredHeight() + 1);
                                                if (v == null) {
                                                } else {
                                                    if (v.getTag() == null) {
                                                    } else {
                                                        sectionTo = (int) v.getTag();
                                                        int dealtY = v.getTop() - headText.getMeasuredHeight();
                                                        if (sectionTo == HAS_STICKY_VIEW) {
                                                            if (v.getTop() > 0) {
                                                                headText.setTranslationY(dealtY);
                                                            } else {
                                                                headText.setTranslationY(0);
                                                            }
                                                        } else if (sectionTo == NONE_STICKY_VIEW) {
                                                            headText.setTranslationY(0);
                                                        }
                                                    }
                                                }
                                            } else {
                                                headText.setVisibility(View.GONE);
                                            }
                                        }

                                    };
                                    mRecyclerView.addOnScrollListener(mScrollListener = mEndlessListener);
                                }
                                break;

                                // Uses EncyclopediaAdapter with the same header listener as case
                                // 2.
                                case 5: {
                                    EncyclopediaAdapter adapter = new EncyclopediaAdapter(getActivity(), response.getData());
                                    mRecyclerView.setAdapter(adapter);
                                    EndLessOnScrollListener mEndlessListener = new EndLessOnScrollListener(mLayoutManager) {
                                        @Override
                                        public void onRScrolled(RecyclerView recyclerView, int dx, int dy, int left) {
                                            if (left >= 1) {
                                                int sectionTo = 0;
                                                headText.setVisibility(View.VISIBLE);
                                                View titleUnderView = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, 0);
                                                if (titleUnderView == null) {
                                                } else {
                                                    if (titleUnderView.getContentDescription() != null) {
                                                        headText.setText(String.valueOf(titleUnderView.getContentDescription()));
                                                    }
                                                }
                                                View v = recyclerView.findChildViewUnder(headText.getMeasuredWidth() / 2, headText.getMeasuredHeight() + 1);
                                                if (v == null) {
                                                } else {
                                                    if (v.getTag() == null) {
                                                    } else {
                                                        sectionTo = (int) v.getTag();
                                                        int dealtY = v.getTop() - headText.getMeasuredHeight();
                                                        if (sectionTo == HAS_STICKY_VIEW) {
                                                            if (v.getTop() > 0) {
                                                                headText.setTranslationY(dealtY);
                                                            } else {
                                                                headText.setTranslationY(0);
                                                            }
                                                        } else if (sectionTo == NONE_STICKY_VIEW) {
                                                            headText.setTranslationY(0);
                                                        }
                                                    }
                                                }
                                            } else {
                                                headText.setVisibility(View.GONE);
                                            }
                                        }

                                    };
                                    mRecyclerView.addOnScrollListener(mScrollListener = mEndlessListener);
                                }
                                break;
                            }

                            // An empty list still gets its adapter and listener; re_nodata is
                            // shown alongside it.
                            if (response.getData().isEmpty()) {
                                re_nodata.setVisibility(View.VISIBLE);
                            } else {
                                re_nodata.setVisibility(View.GONE);
                            }
                            // A successful load hides both status panels, leaving the list or the
                            // no-data view visible.
                            loading_layout.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.GONE);
                        } else {
                            loading_layout.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Unregistering in onDestroy rather than when
        // the view is detached means events still reach the fragment while its cached view is off
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the parameter is Object, greenrobot EventBus delivers every posted event to this
     * method. Only an event equal to this string triggers a reload, and the reload uses
     * requestData(true), so the loading panel is not shown.
     */
    public void onEvent(Object event) {
        if (event.equals("shuaxin")) {
            requestData(true);
        }
    }
}
