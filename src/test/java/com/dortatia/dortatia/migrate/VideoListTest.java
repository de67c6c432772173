/*
 * Robolectric tests for the video screens, the house video player and the country data page. They
 * reach lists through nested fragment managers, read bound rows through Rows, and drive
 * IjkVideoView by calling its methods or clicking its controller. Prices and live states are
 * checked as exact text, so the format each screen uses is part of what is tested.
 */
package com.dortatia.dortatia.migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.home.DataActivity;
import com.dortatia.dortatia.activity.home.PlayVideoActivity;
import com.dortatia.dortatia.activity.home.VideoActivity;
import com.dortatia.dortatia.activity.home.VideoDetailActivity;
import com.dortatia.dortatia.model.VideoMultipleItemData;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /** The play/pause button of the player's controller. */
    private static View playButton(IjkVideoView player) {
        // The player's first child holds its controller. The button is taken as the third child of
        // the first BaseVideoController found there, so a change in the controller's layout
        // changes what is clicked. With no controller, the AssertionError fails the test.
        ViewGroup container = (ViewGroup) player.getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BaseVideoController) {
                return ((ViewGroup) container.getChildAt(i)).getChildAt(2);
            }
        }
        throw new AssertionError("no controller");
    }

    @Test
    public void theVideoTabsListVideosAndADetailPlaysAndPauses() {
        VideoActivity videos = Host.start(VideoActivity.class);
        ViewPager pager = videos.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The list sits two fragment levels down: the activity's first fragment, then the first
        // fragment of that fragment's own child manager.
        RecyclerView list = videos.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // a house video reads its house's price in 万; the lives tab holds each live once, under its state
        assertEquals("620万起", ((TextView) Rows.row(list, 0).findViewById(R.id.video_value)).getText().toString());
        pager.setCurrentItem(2);
        Host.settle();
        List<String> states = new ArrayList<>();
        // Every child fragment is scanned, and only those whose type argument is "3" are read.
        // Each row's state is taken from the first entry of its nested data.
        for (Fragment tab : videos.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if ("3".equals(tab.getArguments().getString("type"))) {
                for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter()).getData()) {
                    states.add(((VideoMultipleItemData) row).getData().getData().get(0).getState());
                }
            }
        }
        // Each live must appear once, in this exact order of states.
        assertEquals(Arrays.asList("直播中", "预告", "回放"), states);

        VideoDetailActivity detail = Host.start(VideoDetailActivity.class,
                new Intent().putExtra("house_id", "1"));
        // The detail writes the price with ¥ and no 起, unlike the list row for the same house.
        assertEquals("¥620万", ((TextView) detail.findViewById(R.id.video_value)).getText().toString()); // the house's price
        assertEquals("6.2%", ((TextView) detail.findViewById(R.id.fang_price)).getText().toString()); // and its growth
        IjkVideoView player = detail.findViewById(R.id.player);
        // The player is already playing once the detail has started; calling pause must move it to
        // the paused state.
        assertEquals(IjkVideoView.STATE_PLAYING, player.getCurrentPlayState());
        player.pause();
        assertEquals(IjkVideoView.STATE_PAUSED, player.getCurrentPlayState());
    }

    @Test
    public void aHouseVideoPlaysFromItsAddressAndPauses() {
        PlayVideoActivity play = Host.start(PlayVideoActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:8807/img/video.mp4"));
        IjkVideoView player = play.findViewById(R.id.player);
        assertEquals(IjkVideoView.STATE_PLAYING, player.getCurrentPlayState());
        // Clicking the controller's button, rather than calling pause, must pause the player.
        playButton(player).performClick();
        assertEquals(IjkVideoView.STATE_PAUSED, player.getCurrentPlayState());
    }

    @Test
    public void theCountryDataPageShowsHotCitiesAndRisesInItsFragments() {
        DataActivity data = Host.start(DataActivity.class);
        View country = data.getSupportFragmentManager().getFragments().get(0).getView();
        // The first fragment's list holds two hot cities.
        assertEquals(2, ((RecyclerView) country.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // the price-rise ranking fragment: a header row and one row per city
        assertEquals(3, ((ViewGroup) country.findViewById(R.id.rise_container)).getChildCount());
    }

    @Test
    public void theRecommendedGuideOpensItsOwnRecord() {
        VideoActivity videos = Host.start(VideoActivity.class);
        RecyclerView list = videos.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // Row 2's picture is clicked; the opened class is not checked, only the title of the
        // VideoDetailActivity started from that intent.
        Rows.row(list, 2).findViewById(R.id.img).performClick(); // 墨尔本生活指南
        VideoDetailActivity guide = Host.start(VideoDetailActivity.class, Host.nextStarted());
        assertEquals("墨尔本生活指南", ((TextView) guide.findViewById(R.id.title)).getText().toString());
    }
}
