/*
 * Checks the message centre and its per-type lists under Robolectric, against the API server that
 * Host starts. It covers each category's newest notice, lists opened by a tap or by a type extra,
 * unread badges on the home tabs, and what a new user may see. Rows.row binds a list's rows at
 * phone size before a row's views are read. Tests needing a user of their own call
 * LiveTest.newUser first.
 */
package com.dortatia.dortatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.activity.user.MessageActivity;
import com.dortatia.dortatia.activity.user.MessageListActivity;
import com.dortatia.dortatia.fragment.DiscoveryFragment;
import com.dortatia.dortatia.fragment.UserFragment;
import com.dortatia.dortatia.media.LiveTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void theMessageCentreListsCategoriesThenOneCategorysMessages() {
        MessageActivity centre = Host.start(MessageActivity.class);
        RecyclerView categories = centre.findViewById(R.id.recycler_view);
        // The count itself is the failure message, so a short list shows how many categories came
        // back.
        assertTrue("" + categories.getAdapter().getItemCount(), categories.getAdapter().getItemCount() >= 2);
        RegisterTest.tapRow(categories, 0);
        Intent open = Host.nextStarted();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity messages = Host.start(MessageListActivity.class, open);
        assertTrue(((RecyclerView) messages.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
    }

    @Test
    public void eachCategoryShowsItsNewestNoticeAndEachTypeAskedForListsItsNotices() {
        RecyclerView categories = Host.start(MessageActivity.class).findViewById(R.id.recycler_view);
        // Row 2 of the centre is bound before its subtitle is read. The same notice must head the
        // list that the tap opens.
        assertEquals("墨尔本看房团6月出发", ((TextView) Rows.row(categories, 2).findViewById(R.id.activity_subtitle)).getText().toString());
        RegisterTest.tapRow(categories, 2); // 活动消息
        MessageListActivity events = Host.start(MessageListActivity.class, Host.nextStarted());
        assertEquals("墨尔本看房团6月出发", ((TextView) Rows.row(events.findViewById(R.id.recycler_view), 0).findViewById(R.id.title)).getText().toString());
        MessageListActivity list = null;
        // Each pass starts a new list screen from a type extra alone. After the loop, list holds
        // the type 10 screen, whose first row is read below.
        for (String pushed : new String[]{"9", "10"}) { // the lists a push opens
            list = Host.start(MessageListActivity.class, new Intent().putExtra("type", pushed));
            assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
        // a new project's notice shows its house's own price
        RecyclerView houses = Rows.row(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.recycler_view);
        assertEquals("￥7,800,000", ((TextView) Rows.row(houses, 0).findViewById(R.id.house_value1)).getText().toString());
    }

    @Test
    public void theHomeTabsMessageBadgeShowsUntilEveryNoticeIsRead() {
        String me = LiveTest.newUser();
        assertEquals(View.VISIBLE, badge(new DiscoveryFragment(), R.id.tv_message));
        assertEquals(View.VISIBLE, badge(new UserFragment(), R.id.tv_message_red)); // the user tab's too
        RecyclerView categories = Host.start(MessageActivity.class).findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, Rows.row(categories, 0).findViewById(R.id.red_actvity).getVisibility());
        assertNotNull(Rows.row(categories, 0).findViewById(R.id.red_actvity).getBackground()); // a red dot
        // The later checks count on opening the list of each of the five types, 1, 2, 3, 9 and 10,
        // to have every notice read.
        for (String type : new String[]{"1", "2", "3", "9", "10"}) {
            Host.start(MessageListActivity.class, new Intent().putExtra("type", type));
        }
        LiveTest.login(me); // a new session: the app keeps pages it read for 30 s
        assertEquals(View.GONE, badge(new DiscoveryFragment(), R.id.tv_message));
        assertEquals(View.GONE, badge(new UserFragment(), R.id.tv_message_red));
        categories = Host.start(MessageActivity.class).findViewById(R.id.recycler_view);
        // Once read, the category dot turns INVISIBLE, not GONE as the tab badges do.
        assertEquals(View.INVISIBLE, Rows.row(categories, 0).findViewById(R.id.red_actvity).getVisibility());
    }

    @Test
    public void aNewUserSeesNoOtherUsersOrderNoticesNorTheirOrder() {
        LiveTest.newUser();
        RecyclerView categories = Host.start(MessageActivity.class).findViewById(R.id.recycler_view);
        // For a user with no orders the category subtitle is the fixed empty text, and the list it
        // opens has no data.
        assertEquals("暂无房源动态", ((TextView) Rows.row(categories, 1).findViewById(R.id.activity_subtitle)).getText().toString());
        RegisterTest.tapRow(categories, 1); // 房源动态
        MessageListActivity orders = Host.start(MessageListActivity.class, Host.nextStarted());
        assertTrue(((BaseQuickAdapter) ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter()).getData().isEmpty());
        // the demo user's order that its notice opens stays closed to another user
        ListOrderDetailActivity other = Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "1"));
        assertEquals(View.VISIBLE, other.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals("", ((TextView) other.findViewById(R.id.tv_status)).getText().toString());
    }

    /**
     * Hosts the fragment in a bare AppCompatActivity and commits at once so its view exists. It
     * then settles so the fragment's requests come back before the badge's visibility is read.
     */
    private static int badge(Fragment tab, int id) {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Host.settle();
        return home.findViewById(id).getVisibility();
    }
}
