/*
 * Supplies three pages for a looping RollPagerView of client case cards. Each page inflates
 * layout_manager_item and, depending on its position, fills the photo, name, service type,
 * property location, rent or price, and testimonial with fixed text. Pages other than position 0
 * also log an analytics event through TCAgent each time they are built.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class ManagerAdapter extends LoopPagerAdapter {
    /**
     * Kept only so the analytics calls in getView have a context.
     */
    private Context context;

    public ManagerAdapter(Context context, RollPagerView viewPager) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflated with a null parent, so the XML root's layout_* attributes are not applied
        // against the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_manager_item, null);
        GlideImageView img = (GlideImageView) view.findViewById(R.id.img);
        TextView name = (TextView) view.findViewById(R.id.txt_name);
        TextView location = (TextView) view.findViewById(R.id.txt_location);
        TextView rent = (TextView) view.findViewById(R.id.txt_rent);
        TextView content = (TextView) view.findViewById(R.id.txt_content);
        TextView nameType = (TextView) view.findViewById(R.id.txt_name_type);
        // Position 0 is its own branch, and so is position 2; position 1, or any other value,
        // falls to the final else.
        if (position == 0) {
            img.setImageResource(R.drawable.img_li);
            name.setText("李女士");
            nameType.setText("委托出租");
            location.setText("房产所在地：  美国  旧金山");
            rent.setText("租金: 2500 美元 /月");
            content.setText("由于工作原因及语言障碍等关系，管理海外的房产非常麻烦，之前在有路上委托了自己的美国房产，有路的物业管家及时的与我联系并帮我找到了美国很专业的托管机构，每月都可以在APP上查看自己的租金及账单，有路托管服务，节省了我大量的时间和精力。");
        } else if (position == 2) {
            // The event is logged inside getView, so it fires every time the pager builds this
            // page, which can happen repeatedly as pages loop.
            TCAgent.onEvent(context, "有路管家", "查看案例");

            img.setImageResource(R.drawable.img_liu);
            name.setText("刘先生");
            nameType.setText("委托出租");
            location.setText("房产所在地：  澳大利亚 悉尼");
            rent.setText("租金: 3100 澳元 /月");
            content.setText("我的这套房产买的时候是包租的，收益也不错，在即将要过包租期后，在有路上委托了出租，有路的物业管家效率非常高，在很短的时间内就帮忙找到了专业机构打理，租金还比之前的高，真的很省心。");
        } else {
            // Reached for position 1; it logs the same event as position 2 before filling its own
            // fixed content.
            TCAgent.onEvent(context, "有路管家", "查看案例");
            img.setImageResource(R.drawable.img_zhang);
            name.setText("张先生");
            nameType.setText("委托出售");
            location.setText("房产所在地：  英国  伦敦");
            rent.setText("售价:  2,300,000英镑/套");
            content.setText("无意中在有路网上看到了可以托管出售，本来只是抱着试试看的态度发布了自己的房子，结果有路网的物业管家在很短的时间内就帮我找到了好的买主，并且后续的成交过户也是管家帮忙办理，真的很方便。");
        }
        return view;
    }

    @Override
    public int getRealCount() {
        // Three real pages, matching the branches for positions 0, 1 and 2 in getView.
        return 3;
    }


    public void setList() {
    }
}
