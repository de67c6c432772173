/*
 * Robolectric tests that drive the account screens by tapping views and typing text, then check
 * toasts, session values and the screens that get started. The helpers all follow one pattern: tap
 * a view, call Host.settle, then read either the latest toast or the next started intent. open
 * checks that this intent names the expected screen and then starts that screen with it. Both
 * tests log in first with LoginTest.logIn, so the session values they check belong to that login.
 */
package com.dortatia.dortatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatia.dortatia.Gallery;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.EditBrifActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.ModifyProfileActivity;
import com.dortatia.dortatia.activity.home.ModifyActivity;
import com.dortatia.dortatia.activity.home.SetActivity;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.photocore.PhotoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * A tap that shows no toast leaves an earlier toast as the latest one, so a matching result
     * alone does not prove that this tap raised it.
     */
    private static String click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The same intent that the tap produced is used to start the screen, so any extras the tap put
     * on it reach that screen.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        Host.settle();
        Intent intent = Host.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Host.start(expected, intent);
    }

    /** The main screen, just started, on its user tab. */
    private static MainActivity userTab() {
        MainActivity main = Host.start(MainActivity.class);
        click(main, R.id.view_tab_user);
        return main;
    }

    @Test
    public void uploadTheAvatarEditTheNicknameAndPasswordThenLogOut() throws Exception {
        LoginTest.logIn();
        // The user name on the user tab must lead to SetActivity, whose number field reads
        // 13800000000, the same number the password reset test types.
        SetActivity account = open(userTab(), R.id.user_name, SetActivity.class);
        assertEquals("13800000000", ((TextView) account.findViewById(R.id.txt_number)).getText().toString());
        // The camera and storage permissions are granted before the photo row is tapped, so no
        // runtime permission request interrupts the flow.
        shadowOf(account.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.install();
        click(account, R.id.re_photo);
        // The photo row shows a bottom sheet under the tag bottomSheet, and its album entry starts
        // PhotoSelectActivity.
        DialogFragment sheet = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        sheet.getDialog().findViewById(R.id.sheet_album).performClick();
        Host.settle();
        PhotoSelectActivity album = Host.start(PhotoSelectActivity.class, Host.nextStarted());
        // The album layout is walked by position: the content root's first child is the page, the
        // page's second child is the grid (its first picture is picked), and the third child of
        // the page's first child confirms the choice.
        ViewGroup page = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) page.getChildAt(1)).performItemClick(null, 0, 0);
        ((ViewGroup) page.getChildAt(0)).getChildAt(2).performClick();
        Host.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The session icon must be an uploaded file URL, and reading it with ImageIO must give an
        // image 40 pixels wide.
        String icon = UserSessionUtil.getUserIcon();
        assertTrue(icon, icon.contains("/files/upload/"));
        assertEquals(40, ImageIO.read(new URL(icon)).getWidth());
        assertNotNull(((ImageView) account.findViewById(R.id.user_img)).getDrawable());

        // An empty nickname is refused with a prompt. A filled one must reach the session and a
        // freshly started user tab, and the session is read again to show that the new tab left it
        // unchanged.
        ModifyActivity name = open(account, R.id.re_nicheng, ModifyActivity.class);
        assertEquals("请输入新昵称", click(name, R.id.exit));
        type(name, R.id.ed_name, "新昵称");
        assertEquals("修改成功", click(name, R.id.exit));
        assertEquals("新昵称", UserSessionUtil.getUserName());
        assertEquals("新昵称", ((TextView) userTab().findViewById(R.id.user_name)).getText().toString());
        assertEquals("新昵称", UserSessionUtil.getUserName());

        // Typing 123456 as the old password and also as the new one succeeds, so the old password
        // is accepted and the account keeps the same password.
        ModifyActivity password = open(account, R.id.re_xiu, ModifyActivity.class);
        assertEquals("请输入旧密码", click(password, R.id.exit));
        type(password, R.id.ed_oldpass, "123456");
        type(password, R.id.ed_newpass, "123456");
        type(password, R.id.ed_renewpass, "123456");
        assertEquals("修改成功", click(password, R.id.exit));

        // Logging out goes through a confirmation AlertDialog, and its positive button clears the
        // login and finishes the account screen.
        click(account, R.id.exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertFalse(UserSessionUtil.isLogin());
        assertTrue(account.isFinishing());
    }

    @Test
    public void editTheIntroAndTheCreatorBio() {
        LoginTest.logIn();
        SetActivity account = Host.start(SetActivity.class);
        ModifyProfileActivity intro = open(account, R.id.re_introduction, ModifyProfileActivity.class);
        // An empty intro is refused from tv_right; a filled one is saved and read back from the
        // session.
        type(intro, R.id.et_introduce, "");
        assertEquals("请介绍一下自己", click(intro, R.id.tv_right));
        type(intro, R.id.et_introduce, "喜欢海边的房子");
        assertEquals("修改成功", click(intro, R.id.tv_right));
        assertEquals("喜欢海边的房子", UserSessionUtil.getIntroduce());

        // EditBrifActivity hands its text back as a result instead of saving it: after the
        // empty-input prompt, tv_done sets result code 201 with the text under the extra brif.
        EditBrifActivity bio = Host.start(EditBrifActivity.class);
        assertEquals("请输入您的简介", click(bio, R.id.tv_done));
        type(bio, R.id.et_brif, "专注澳洲房产");
        click(bio, R.id.tv_done);
        assertEquals(201, shadowOf(bio).getResultCode());
        assertEquals("专注澳洲房产", shadowOf(bio).getResultIntent().getStringExtra("brif"));
    }
}
