/*
 * Shows a two-pane house listing: a left list of country names and a right list of houses for the
 * chosen country, loaded from the immigration endpoint. initData requests the data and toggles the
 * loading and error panels. On success it hands the data to rendImmi, which builds a fresh panel
 * and swaps it into linArea. The shared select map holds the highlighted country row, which
 * StrAdapter reads and writes. Clicking a row replaces the right-hand ItemAdapter, whose first row
 * carries a country header built by rendUp from the stored immidata.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.adapter.OnItemClickListener;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.ImmigrationData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页Fragment
 */
public class FangChanFragment extends BaseFragment {

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    private View rootView;
    private RecyclerView item_recyclerview;
    private List<ImmigrationData.CountriesBean.HousesBean> houseDatas;
    private ItemAdapter itemAdapter;
    @Bind(R.id.lin_area)
    LinearLayout linArea;
    /**
     * Last successful response. ItemAdapter reads it through rendUp to build each country header,
     * so it must be set before any adapter binds.
     */
    private ImmigrationData immidata;
    /**
     * Panel currently shown in linArea, kept so a reload can remove it before adding the new one.
     */
    private View immiPanel;
    /**
     * Holds one key, "position", the index of the highlighted country row. initData resets it to 0
     * and StrAdapter updates it on click.
     */
    private HashMap<String, Integer> select = new HashMap<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is inflated only on the first call; later view creations reuse it, and the
        // reload below replaces the panel inside it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_imi_fragment, container, false);
        }
        // Binding runs on every view creation so the annotated fields point at views of the
        // current root.
        ButterKnife.bind(this, rootView);

        // Tapping the error panel retries the full request and rebuilds the panel.
        errorView.setOnClickListener(v -> {
            initData();
        });
        initData();
        return rootView;
    }

    private void initData() {
        // Reset the highlight to the first row, matching rendImmi, which opens on country 0.
        select.put("position",0);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and is dropped once the fragment reaches DESTROY.
        // Null responses are skipped, and the chain switches to the main thread before any view is
        // touched.
        RetroAdapter.getService()
                .getImmigration()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(modelBase -> {
                    // Only code 100 with a non-null payload counts as success; any other code
                    // shows the error panel. immidata is stored before rendering because the
                    // adapters created in rendImmi read it.
                    if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                        immidata = modelBase.getData();
                        rendImmi(modelBase.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        // Releases the bound view fields before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    /**
     * Builds a new panel on each call. The left list gets one name per country in response order,
     * and the right list starts with country 0's houses. At least one country is needed, since
     * get(0) throws on an empty list.
     */
    private void rendImmi(ImmigrationData data) {
        View immiView = View.inflate(getContext(), R.layout.layout_immi, null);
        RecyclerView countryRecyclerView = (RecyclerView) immiView.findViewById(R.id.country_recyclerview);
        item_recyclerview = (RecyclerView) immiView.findViewById(R.id.item_recyclerview);
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < data.getCountries().size(); i++) {
            datas.add(data.getCountries().get(i).getName());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countryRecyclerView.setLayoutManager(linearLayoutManager);
        // The right list uses the custom manager with scrolling switched on explicitly.
        LinearLayoutManager linearLayoutManager1 = new CustomLinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        ((CustomLinearLayoutManager) linearLayoutManager1).setScrollEnabled(true);
        item_recyclerview.setLayoutManager(linearLayoutManager1);
        // Selecting a country builds a new ItemAdapter instead of updating the old one, so its
        // header index and house list come from the same position.
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                houseDatas = data.getCountries().get(position).getHouses();
                itemAdapter = new ItemAdapter(houseDatas, position);
                item_recyclerview.setAdapter(itemAdapter);
            }
        };
        StrAdapter strAdapter = new StrAdapter(datas, onItemClickListener);
        countryRecyclerView.setAdapter(strAdapter);
        houseDatas = data.getCountries().get(0).getHouses();

        itemAdapter = new ItemAdapter(houseDatas, 0);
        item_recyclerview.setAdapter(itemAdapter);
        // Remove the previous panel so a retry does not leave two panels stacked in linArea.
        if (immiPanel != null) {
            linArea.removeView(immiPanel);
        }
        immiPanel = immiView;
        linArea.addView(immiView);
    }

    /**
     * Inflates one header for country i and appends it to left_header. When the country has no
     * infos, the header is still added but hidden. Rates fill five fixed label/value pairs by
     * index. A list of three fills the first three pairs and leaves the last two with their layout
     * text, and entries past index 4 are ignored.
     */
    private void rendUp(ImmigrationData data, LinearLayout left_header, int i) {
        View headerView = View.inflate(getContext(), R.layout.layout_immi_right1, null);
        GlideImageView img = (GlideImageView) headerView.findViewById(R.id.img);
        TextView title = (TextView) headerView.findViewById(R.id.img_txt);
        TextView info = (TextView) headerView.findViewById(R.id.immi_info);
        img.loadImage(data.getCountries().get(i).getIcon());
        TextView jvzhu = (TextView) headerView.findViewById(R.id.jvzhu);
        TextView jvzhu_percent = (TextView) headerView.findViewById(R.id.jvzhu_percent);
        TextView fuli_percent = (TextView) headerView.findViewById(R.id.fuli_percent);
        TextView jiaoyu = (TextView) headerView.findViewById(R.id.jiaoyu);
        TextView jiaoyu_percent = (TextView) headerView.findViewById(R.id.jiaoyu_percent);
        TextView touzi = (TextView) headerView.findViewById(R.id.touzi);
        TextView touzi_percent = (TextView) headerView.findViewById(R.id.touzi_percent);
        TextView jiuye = (TextView) headerView.findViewById(R.id.jiuye);
        TextView jiuye_percent = (TextView) headerView.findViewById(R.id.jiuye_percent);
        if (data.getCountries().get(i).getInfos() == null) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            title.setText(data.getCountries().get(i).getInfos().getIntroduce());
            info.setText(data.getCountries().get(i).getInfos().getImmigrant());
            TextView fuli = (TextView) headerView.findViewById(R.id.fuli);
            for (int j = 0; j < data.getCountries().get(i).getInfos().getRates().size(); j++) {
                switch (j) {
                    case 0:
                        jvzhu.setText(data.getCountries().get(i).getInfos().getRates().get(0).getName());
                        jvzhu_percent.setText(data.getCountries().get(i).getInfos().getRates().get(0).getVal());
                        break;
                    case 1:
                        fuli.setText(data.getCountries().get(i).getInfos().getRates().get(1).getName());
                        fuli_percent.setText(data.getCountries().get(i).getInfos().getRates().get(1).getVal());
                        break;
                    case 2:
                        jiaoyu.setText(data.getCountries().get(i).getInfos().getRates().get(2).getName());
                        jiaoyu_percent.setText(data.getCountries().get(i).getInfos().getRates().get(2).getVal());
                        break;
                    case 3:
                        touzi.setText(data.getCountries().get(i).getInfos().getRates().get(3).getName());
                        touzi_percent.setText(data.getCountries().get(i).getInfos().getRates().get(3).getVal());
                        break;
                    case 4:
                        jiuye.setText(data.getCountries().get(i).getInfos().getRates().get(4).getName());
                        jiuye_percent.setText(data.getCountries().get(i).getInfos().getRates().get(4).getVal());
                        break;

                }
            }
        }
        left_header.addView(headerView);
    }

    /**
     * Left list of country names. Highlight state lives in the fragment's select map, not in the
     * adapter, so initData can reset it.
     */
    public class StrAdapter extends RecyclerView.Adapter {
        private List<String> houseDatas;
        private OnItemClickListener listener;

        public StrAdapter(List<String> houseDatas, OnItemClickListener onItemClickListener) {
            this.listener = onItemClickListener;
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_immi_left, parent, false);

            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
            HouseItem holder = (HouseItem) hold;
            holder.textView.setText(houseDatas.get(position));

            // The selected row gets a visible line and a white background, and every other row a
            // grey one. Both branches set both properties because holders are recycled.
            if (select.get("position") == position){
                holder.line.setVisibility(View.VISIBLE);
                holder.lin_immigra.setBackgroundColor(Color.parseColor("#ffffff"));
            }else {
                holder.line.setVisibility(View.GONE);
                holder.lin_immigra.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }

            // Order matters: store the selection and redraw all rows so the highlight moves, then
            // let the listener swap the right list. The position used is the one captured at bind
            // time.
            holder.itemView.setOnClickListener(v -> {
                select.put("position",position);
                notifyDataSetChanged();
                listener.onItemClick(position);
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty rather than throwing.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView textView;
            TextView line;
            RelativeLayout lin_immigra;

            public HouseItem(View convertView) {
                super(convertView);
                textView = (TextView) convertView.findViewById(R.id.immi_country);
                line = (TextView) convertView.findViewById(R.id.line);
                lin_immigra = (RelativeLayout) convertView.findViewById(R.id.lin_immigra);
            }
        }
    }

    /**
     * Right list of houses for one country. index is that country's position in immidata and is
     * used only for the header on the first row.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        private List<ImmigrationData.CountriesBean.HousesBean> houseDatas;
        private int index;

        public ItemAdapter(List<ImmigrationData.CountriesBean.HousesBean> houseDatas, int index) {
            this.houseDatas = houseDatas;
            this.index = index;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_immi_right2, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
            HouseItem holder = (HouseItem) hold;
            // Only the first row shows the country header; other rows hide the container so a
            // recycled holder does not keep it.
            if (position == 0) {
                holder.top_view.setVisibility(View.VISIBLE);
                // rebinding must not stack another header on top of the old one
                holder.top_view.removeAllViews();
                rendUp(immidata, holder.top_view, index);
            } else {
                holder.top_view.setVisibility(View.GONE);
            }
            holder.itemimg.loadImage(houseDatas.get(position).getImg());
            holder.immi_title.setText(houseDatas.get(position).getCity_name() + " " + houseDatas.get(position).getTitle());
            // Room and size collapse when empty, and each branch resets visibility because holders
            // are recycled.
            if (!TextUtils.isEmpty(houseDatas.get(position).getRoom())) {
                holder.immi_room.setVisibility(View.VISIBLE);
                holder.immi_room.setText(houseDatas.get(position).getRoom());
            } else {
                holder.immi_room.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houseDatas.get(position).getSize())) {
                holder.immi_size.setVisibility(View.VISIBLE);
                holder.immi_size.setText(houseDatas.get(position).getSize());
            } else {
                holder.immi_size.setVisibility(View.GONE);
            }
            // The price value is shown as is, with only a ¥ prefix added.
            holder.immi_zongjia.setText("¥" + houseDatas.get(position).getPrice());
            holder.immi_shouyi.setText(houseDatas.get(position).getRent_earn());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A house without a url opens the native detail screen, with its id passed as
                    // the string extra "house_id". Otherwise the url opens in the shared web view
                    // with an empty title.
                    if (TextUtils.isEmpty(houseDatas.get(position).getUrl())) {
                        Intent intent = new Intent(getContext(), HouseDetailActivity.class);
                        intent.putExtra("house_id", houseDatas.get(position).getId() + "");
                        startActivity(intent);
                    } else {
                        CommonWebViewActivity.openCommonWebView(getContext(), houseDatas.get(position).getUrl(), "", false);
                    }
                }
            });
            holder.immi_time.setText(houseDatas.get(position).getInfo());
        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            LinearLayout top_view;
            GlideImageView itemimg;
            TextView immi_title;
            TextView immi_room;
            TextView immi_size;
            TextView immi_zongjia;
            TextView immi_shouyi;
            TextView immi_time;

            public HouseItem(View convertView) {
                super(convertView);
                itemimg = (GlideImageView) convertView.findViewById(R.id.img);
                immi_title = (TextView) convertView.findViewById(R.id.immi_title);
                immi_room = (TextView) convertView.findViewById(R.id.immi_room);
                immi_size = (TextView) convertView.findViewById(R.id.immi_size);
                immi_zongjia = (TextView) convertView.findViewById(R.id.immi_zongjia);
                immi_shouyi = (TextView) convertView.findViewById(R.id.immi_shouyi);
                top_view = (LinearLayout) convertView.findViewById(R.id.top_view);
                immi_time = (TextView) convertView.findViewById(R.id.immi_time);
            }
        }
    }
}
