/*
 * Shows the list of notice categories from the server under a header with contact actions, and
 * opens a category's message list on tap. initView registers with EventBus and sets up the list,
 * the retry tap and pull-to-refresh. initData shows the loading panel and calls getData, which on
 * success rebuilds the header and refills mList in place. A failed request, or a reply whose code
 * is not 100, hides loading, shows the error panel and ends any refresh. EventBus events with code
 * 21 or EVENT_REFERSH_MESSAGE reload through initData, and onDestroy unregisters.
 */
package com.dortatia.dortatia.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.MessageListActivity;
import com.dortatia.dortatia.adapter.MessageAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NoticeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeMessageFragment extends BaseNewFragment {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    private LinearLayout lin_im;
    private MessageAdapter messageAdapter;
    /**
     * Adapter's list. It is only cleared and refilled, never replaced, so the adapter made in
     * initRecyclerView keeps seeing the current items.
     */
    private List<NoticeData> mList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_message_fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(View view) {
        // This registration pairs with the unregister in onDestroy; events sent before initView
        // are not received.
        EventBus.getDefault().register(this);
        initRecyclerView();
        // Retry goes through initData, so the loading panel shows before the request.
        errorView.setOnClickListener(v -> {
            initData();
        });
        // Pull-to-refresh calls getData directly, keeping the current list and header on screen.
        // getData ends the refresh whether the request succeeds or fails.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        recyclerview.setLayoutManager(manager);
        messageAdapter = new MessageAdapter(getContext(), mList);
        recyclerview.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records an analytics event under a fixed label with the tapped item's title. It
                // then opens MessageListActivity with the notice type as a string and the title.
                TCAgent.onEvent(getContext(),"消息列表",mList.get(position).getTitle());
                Intent intent=new Intent(getContext(), MessageListActivity.class);
                intent.putExtra("type",""+mList.get(position).getNotice_type());
                intent.putExtra("title",mList.get(position).getTitle());
                startActivity(intent);
            }
        });
    }
    @Override
    protected void initData() {
        // Also called by the retry tap and by EventBus events, so loading is reshown on each
        // reload.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
            getData();
    }

    private void getData() {
            // Fetches the notice list on an IO thread and delivers it on the main thread until the
            // DESTROY event. The filter drops null replies, so they never reach onNext.
            RetroAdapter.getService().getNoticeData()
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<List<NoticeData>>>bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ModelBase<List<NoticeData>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // false marks the pull-to-refresh as failed. The panels switch to the
                            // error state even when a list is already shown.
                            smartRefreshLayout.finishRefresh(false);
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(ModelBase<List<NoticeData>> listModelBase) {
                            // The refresh ends before the code check, so a reply whose code is not
                            // 100 still stops the refresh indicator.
                            smartRefreshLayout.finishRefresh();
                            if (listModelBase.getCode() == 100) {
                                loadingView.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);
                                // The header is rebuilt on every success. addHeaderView first
                                // removes the old header, so only one stays.
                                addHeaderView();
                                mList.clear();
                                mList.addAll(listModelBase.getData());
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                // RxJava's subscriber wrapper passes this exception to onError,
                                // which shows the error panel for a reply whose code is not 100.
                                throw new RuntimeException("");
                            }
                        }
                    });
    }
    private void addHeaderView() {
        messageAdapter.removeAllHeaderView();
        View header_view = View.inflate(getContext(), R.layout.layout_message_head, null);
        lin_im = (LinearLayout)header_view.findViewById(R.id.lin_im);
        TextView tv_zixun=(TextView)header_view.findViewById(R.id.tv_zixun);
        TextView tv_400=(TextView)header_view.findViewById(R.id.tv_400);
        // The consult tap hands the view to ImUtils.doImAllot, and the other tap dials a fixed
        // number.
        tv_zixun.setOnClickListener(v -> {
            ImUtils.doImAllot(getContext(),tv_zixun);
        });
        tv_400.setOnClickListener(v -> {
            IntentUtils.dailPhone(getContext(),"4000000000");
        });
        messageAdapter.addHeaderView(header_view);
        // Logs the login state and two stored IM flags; nothing else here reads these values.
        Log.e("dev1",UserSessionUtil.isLogin()+"-----");
        Log.e("dev2",!((Boolean)SharedPreferencesUtil.getData("im_list",false))+"-----");
        Log.e("dev3",ConfigPreference.getInstance().getBooleanValue("im_login")+"-----");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first, so unregister runs only when initView has registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //接收消息
    @Subscribe(threadMode
            = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
            // Code 21 and EVENT_REFERSH_MESSAGE both reload through initData, which shows the
            // loading panel first.
            if (event.getCode() == 21 || event.getCode() == EventCodeConstant.EVENT_REFERSH_MESSAGE) {
                Log.e("dev","3333");
                    initData();
            }

    }
}
