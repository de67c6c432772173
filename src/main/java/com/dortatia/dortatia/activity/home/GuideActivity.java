/*
 * A two-page setup guide. initContent loads the layout, binds the views, clears the single-select
 * state and opens page one. Each page is inflated into its own container the first time it is
 * shown and reused after that. The next button on page one opens page two, and the toolbar's back
 * navigation returns to page one. Commit on page two, or skip on either page, closes the activity.
 * One map field stores the single-select choice, and every bind of that grid reads it.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 引导
 */
public class GuideActivity extends BaseSlidingActivity {

    /**
     * ButterKnife.bind in initContent fills these four fields and onDestroy clears them, so they
     * are usable only between those two calls.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.skip)
    TextView skip;
    @Bind(R.id.lin_add1)
    LinearLayout lin_add1;
    @Bind(R.id.lin_add2)
    LinearLayout lin_add2;

    /**
     * setContentView must come before ButterKnife.bind because the views are looked up in the
     * layout it inflates.
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Positions start at 0, so -1 matches no row and the single-select grid starts with
        // nothing checked.
        selectionState.put("position", -1);

        showFirstGuide();
        setupBackNavigation();
    }

    // click listener for back button
    private void setupBackNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstGuide();
            }
        });
    }


    /**
     * Hides the toolbar and page two and shows page one. Inflation happens only while lin_add1 is
     * empty, so returning from page two keeps the existing grids and adapters.
     */
    private void showFirstGuide() {
        toolbar.setVisibility(View.GONE);
        lin_add1.setVisibility(View.VISIBLE);
        lin_add2.setVisibility(View.GONE);

        if (lin_add1.getChildCount() <= 0) {
            View view = View.inflate(this, R.layout.layout_guide1, null);
            RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recycler_view1);
            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);

            List<String> options1 = new ArrayList<>();
            options1.add("1");
            options1.add("2");
            options1.add("3");
            options1.add("4");
            options1.add("5");
            options1.add("6");
            options1.add("7");

            List<String> options2 = new ArrayList<>();
            options2.add("1");
            options2.add("2");
            options2.add("3");
            options2.add("4");
            options2.add("5");
            options2.add("6");
            options2.add("7");


            // Setup LayoutManagers
            recyclerView1.setLayoutManager(new GridLayoutManager(this, 4));
            // Group index 0 identifies this grid to the adapter's check listener.
            recyclerView1.setAdapter(new CheckboxAdapter(options1, 0));

            recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
            // Three columns: the seven options fill three rows (3, 3, 1), and only one option can
            // be chosen.
            recyclerView2.setAdapter(new SingleSelectAdapter(options2));

            ((TextView) view.findViewById(R.id.guide_next)).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showSecondGuide();
                }
            });

            lin_add1.addView(view);
        }
    }

    /**
     * Mirrors showFirstGuide, but shows the toolbar so the user can go back. The child-count guard
     * again makes page two inflate only once.
     */
    private void showSecondGuide() {
        toolbar.setVisibility(View.VISIBLE);
        lin_add1.setVisibility(View.GONE);
        lin_add2.setVisibility(View.VISIBLE);

        if (lin_add2.getChildCount() <= 0) {
            View view = View.inflate(this, R.layout.layout_guide2, null);
            RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.recycler_view3);
            RecyclerView recyclerView4 = (RecyclerView) view.findViewById(R.id.recycler_view4);
            RecyclerView recyclerView5 = (RecyclerView) view.findViewById(R.id.recycler_view5);
            RecyclerView recyclerView6 = (RecyclerView) view.findViewById(R.id.recycler_view6);

            // All four adapters below share this one list and only read from it.
            List<String> options = new ArrayList<>();
            options.add("1");
            options.add("2");
            options.add("3");
            options.add("4");
            options.add("5");
            options.add("6");
            options.add("7");

            GridLayoutManager layoutManager3 = new GridLayoutManager(this, 4);
            GridLayoutManager layoutManager4 = new GridLayoutManager(this, 4);
            GridLayoutManager layoutManager5 = new GridLayoutManager(this, 4);
            GridLayoutManager layoutManager6 = new GridLayoutManager(this, 4);

            recyclerView3.setLayoutManager(layoutManager3);
            // Group indexes 1 to 4 tell the four grids apart inside CheckboxAdapter's listener.
            recyclerView3.setAdapter(new CheckboxAdapter(options, 1));

            recyclerView4.setLayoutManager(layoutManager4);
            recyclerView4.setAdapter(new CheckboxAdapter(options, 2));

            recyclerView5.setLayoutManager(layoutManager5);
            recyclerView5.setAdapter(new CheckboxAdapter(options, 3));

            recyclerView6.setLayoutManager(layoutManager6);
            recyclerView6.setAdapter(new CheckboxAdapter(options, 4));

            ((TextView) view.findViewById(R.id.guide_commit)).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            lin_add2.addView(view);
        }
    }


    /**
     * Holds the single-select grid's chosen adapter position under the key "position", with -1
     * meaning none. Selecting a row writes to it, and every bind reads it.
     */
    private HashMap<String, Integer> selectionState = new HashMap<>();

    /**
     * Skip is visible on both pages and closes the guide without going through page two.
     */
    @OnClick(R.id.skip)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs after super.onDestroy and sets the bound view fields to null.
        ButterKnife.unbind(this);
    }


    /**
     * Shows one checkbox for each string, tagged with groupIndex so that check changes can be told
     * apart by grid.
     */
    public class CheckboxAdapter extends RecyclerView.Adapter {
        private List<String> items;
        private int groupIndex;

        public CheckboxAdapter(List<String> items, int groupIndex) {
            this.items = items;
            this.groupIndex = groupIndex;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the custom layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox, parent, false);

            // Return a new holder instance
            return new CheckboxHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CheckboxHolder checkboxHolder = (CheckboxHolder) holder;
            checkboxHolder.checkBox.setText(items.get(position));
            // The listener is set again on every bind because holders are recycled. The new
            // listener is tied to the current adapter's groupIndex.
            checkboxHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                    switch (groupIndex){
                        case 0:
                            break;
                    }
                    
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as having zero rows.
            return items != null? items.size() : 0;
        }

        // Provide a direct reference to each of the views within a data item
        // Used to cache the views within the item layout for fast access
        public class CheckboxHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            public CheckboxHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox1);
            }
        }
    }

    /**
     * Shows the options as checkboxes where at most one is checked. The shared selectionState, not
     * the checkbox, decides which one.
     */
    public class SingleSelectAdapter extends RecyclerView.Adapter {
        private List<String> items;

        public SingleSelectAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the custom layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox2, parent, false);

            // Return a new holder instance
            return new SingleSelectHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SingleSelectHolder singleSelectHolder = (SingleSelectHolder) holder;
            singleSelectHolder.checkBox.setText(items.get(position));
            // The stored Integer is unboxed and compared with the row number. For example, after
            // the third option is tapped the value is 2, so only row 2 is bound as checked.
            if (selectionState.get("position") == position)
                singleSelectHolder.checkBox.setChecked(true);
            else
                singleSelectHolder.checkBox.setChecked(false);
            // The whole row takes the tap. The position is fixed when the row is bound, and a
            // later rebind sets a new listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position, v);
                }
            });
        }

        /**
         * Stores the choice and then rebinds every row. For example, picking row 4 while row 1 was
         * chosen sets the value to 4, which checks row 4 and unchecks row 1.
         */
        final void selectPosition(int position, View view) {
            selectionState.put("position", position);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null? items.size() : 0;
        }


        // Provide a direct reference to each of the views within a data item
        // Used to cache the views within the item layout for fast access
        public class SingleSelectHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;

            public SingleSelectHolder(View itemView) {
                super(itemView);
                // Both adapters use the checkBox1 id, although each inflates its own row layout.
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox1);
            }
        }

    }
}
