package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.PublishActivity;
import com.dortatia.dortatia.activity.PublishVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    @Test
    public void aRecordingGoesOnToPublishing() {
        PublishVideoActivity camera = Host.start(PublishVideoActivity.class);
        camera.findViewById(R.id.tv_record).performClick();
        camera.findViewById(R.id.tv_record).performClick();
        Intent publish = Host.nextStarted();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(new File(publish.getStringExtra("filepath")).exists());
        assertTrue(new File(publish.getStringExtra("imgpath")).exists());
    }

    @Test
    public void aStoryIsNeededAndAtLeastFiveCharacters() {
        PublishActivity publish = Host.start(PublishActivity.class, new Intent()
                .putExtra("content", "").putExtra("filepath", "http://127.0.0.1/v.mp4").putExtra("imgpath", "http://127.0.0.1/v.jpg"));
        publish.findViewById(R.id.tv_publish).performClick();
        Host.settle();
        assertEquals(publish.getString(R.string.publish_your_story), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("好房");
        publish.findViewById(R.id.tv_draft).performClick();
        Host.settle();
        assertEquals(publish.getString(R.string.comments_limit5), ShadowToast.getTextOfLatestToast());
    }
}
