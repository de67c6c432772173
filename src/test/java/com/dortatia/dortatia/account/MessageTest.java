package com.dortatia.dortatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.MessageActivity;
import com.dortatia.dortatia.activity.user.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void theMessageCentreListsCategoriesThenOneCategorysMessages() {
        MessageActivity centre = Host.start(MessageActivity.class);
        RecyclerView categories = centre.findViewById(R.id.recycler_view);
        assertTrue("" + categories.getAdapter().getItemCount(), categories.getAdapter().getItemCount() >= 2);
        RegisterTest.tapRow(categories, 0);
        Intent open = Host.nextStarted();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity messages = Host.start(MessageListActivity.class, open);
        assertTrue(((RecyclerView) messages.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
    }
}
