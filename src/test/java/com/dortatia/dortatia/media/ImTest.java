/*
 * Robolectric tests of the chat screens: the conversation list in ImFragment, the consult button,
 * and P2PMessageActivity showing a house link card and one's own text. Each test logs in through
 * LiveTest, then either puts a message into the NIM message service or taps a button. It then
 * follows the intent that Host.nextStarted hands back and starts the next screen with Host.start.
 * ImFragment is added to a bare AppCompatActivity. Message lists are measured and laid out at 480
 * by 1600 so that their rows exist to be found.
 */
package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.fragment.ImFragment;
import com.dortatia.dortatia.im.session.extension.LinkAttachment;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.dortatia.dortatia.im.session.SessionHelper;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImTest {

    @Test
    public void aHouseCardInTheAdvisorsConversationOpensTheHouse() {
        // Logs the demo account in before any message is sent or the conversation list is built.
        LiveTest.login();
        // The advisor (staff account "staff_1") sends a house card; the NIM stand-in keeps it.
        LinkAttachment card = new LinkAttachment();
        // The title, describe, money type and price fill the card's views checked below, and
        // house_id gives the card a house to open.
        card.setTitle("悉尼海港公寓");
        card.setDescribe("三室两厅");
        card.setMoney_type("$");
        card.setPrice("120万起");
        card.setHouse_id("1");
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("staff_1", SessionTypeEnum.P2P, "", card), false);

        // commitNow attaches the fragment at once, so its views exist before Host.settle runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImFragment()).commitNow();
        Host.settle();
        // Walks from messages_fragment down two first children to the first conversation row. This
        // depends on the list's nesting and takes the staff_1 conversation to be first.
        ViewGroup rows = (ViewGroup) ((ViewGroup) host.findViewById(R.id.messages_fragment)).getChildAt(0);
        rows = (ViewGroup) rows.getChildAt(0);
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        // A custom attachment shows in the row's second child as this fixed summary, not as its
        // title.
        assertEquals("[图文链接]", ((TextView) row.getChildAt(1)).getText().toString());
        row.performClick();
        Intent session = Host.nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("staff_1", session.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));

        P2PMessageActivity chat = Host.start(P2PMessageActivity.class, session);
        RecyclerView list = chat.getMessageListView();
        // Exactly one item, the card sent above, so the card views found below belong to it.
        assertEquals(1, list.getAdapter().getItemCount());
        // Without measure and layout the RecyclerView has no child views, and findViewById would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        TextView title = list.findViewById(R.id.title);
        assertTrue(title.getText().toString().startsWith("悉尼海港公寓"));
        // The money type "$" and the price "120万起" sit in two views; read together they give
        // "$120万起".
        assertEquals("$120万起", ((TextView) list.findViewById(R.id.describe)).getText() + "" + ((TextView) list.findViewById(R.id.tv_unit)).getText());
        ((View) title.getParent().getParent()).performClick();
        // Tapping the card's view two levels above the title starts HouseDetailActivity.
        Intent house = Host.nextStarted();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
    }

    @Test
    public void aConsultLogsOneInUnderOnesOwnAccountAndOpensTheAdvisersChat() {
        // A fresh account, so the NIM account checked below belongs to this user rather than the
        // demo account.
        LiveTest.newUser();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImFragment()).commitNow();
        host.findViewById(R.id.tv_im).performClick();
        Host.settle();
        // The consult tap starts the adviser's chat, and the adviser's account is read from that
        // intent.
        String adviser = Host.nextStarted().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT);
        assertEquals(UserSessionUtil.getUserId(), NimUIKit.getAccount());
        assertNotEquals(NimUIKit.getAccount(), adviser);
    }

    @Test
    public void aConsultThatCannotReachTheServerTakesItsLoadingPopupAway() {
        LiveTest.login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImFragment()).commitNow();
        // Host.offline runs the tap with no server to reach. The lambda returns null only because
        // it must return a value.
        Host.offline(() -> {
            host.findViewById(R.id.tv_im).performClick();
            Host.settle();
            return null;
        });
        // After the failure, the loading popup must be gone, and the window alpha must be back at
        // exactly 1.0 (zero delta).
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1.0f, host.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void onesOwnTextSitsOnTheRightInABubble() {
        LiveTest.login();
        // A text from the logged-in user to account "2", so the chat holds one's own message.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("2", SessionTypeEnum.P2P, "还在售吗？"), false);
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "2");
        RecyclerView list = Host.start(P2PMessageActivity.class, Host.nextStarted()).getMessageListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        TextView text = list.findViewById(android.R.id.text1);
        assertEquals("还在售吗？", text.getText().toString());
        View bubble = (View) text.getParent();
        // 240 is half of the 480 width, so a bubble whose left edge lies past it sits in the right
        // half. A non-null background shows that it is drawn as a bubble.
        assertTrue(bubble.getBackground() != null && bubble.getLeft() > 240);
    }
}
