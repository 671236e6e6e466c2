/*
 * Drives 个人信息 through the static helpers imported from AccountScreens. Each test registers its own
 * phone number, starts the app as that member, opens the drawer's first row and waits for the
 * nickname to show. Edits are made on child screens, and returnResult hands their results back to
 * 个人信息. Each save is confirmed by the "修改成功" toast before the next edit starts. The results are
 * then read back from the server with memberOnServer, not only from the screen.
 */
package com.torrato.aomeijia.ui.recommended;

import static com.torrato.aomeijia.ui.login.AccountScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.ui.login.PortraitSettigActivity;
import com.torrato.aomeijia.ui.recommended.activity.EditNameActivity;
import com.torrato.aomeijia.ui.recommended.activity.PersonalInformationActivity;
import com.torrato.aomeijia.ui.recommended.activity.SelectSexActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** 个人信息: reached from the drawer's first row while logged in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    /**
     * Registers phone with the password first123, then opens the drawer's first row as that
     * member; a non-empty nickname shows that the member's info reply has arrived.
     */
    private PersonalInformationActivity open(String phone) throws Exception {
        register(phone, "first123");
        final PersonalInformationActivity info = (PersonalInformationActivity) drawerRow(startAs(phone, "first123"), 0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(info, R.id.tv_nickname).length() > 0;
            }
        });
        return info;
    }

    /**
     * Clearing the shown toasts after a match means the next awaitSaved has to see a new "修改成功"
     * and cannot be satisfied by this one.
     */
    private void awaitSaved() throws Exception {
        awaitToast("修改成功");
        ShadowToast.reset();
    }

    @Test
    public void editNicknameSexAndBirthday() throws Exception {
        PersonalInformationActivity info = open("13300133001");
        click(info, R.id.layout_nickname);
        EditNameActivity edit = next(info);
        type(edit, R.id.et_name, "小明");
        click(edit, R.id.tv_save);
        // The edit screen has set its result; once info handles it, the "修改成功" toast awaited next
        // is expected.
        returnResult(info, edit);
        awaitSaved();
        click(info, R.id.tv_sex);
        SelectSexActivity sex = next(info);
        click(sex, R.id.layout_boy);
        returnResult(info, sex);
        awaitSaved();
        // The birthday picker is a dialog, not an activity, so its NumberPicker and 确定 button are
        // found by walking the dialog's view tree with find.
        click(info, R.id.layout_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class, null)).setValue(100);
        // The first NumberPicker found was set to 100; the assertion below expects the saved
        // birthday to begin with "2000-" after this choice.
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        awaitSaved();

        // The server's copy is read with the original password; member_sex "1" is checked together
        // with 男 on the screen.
        JSONObject member = memberOnServer("13300133001", "first123");
        assertEquals("小明", member.getString("member_nick"));
        assertEquals("1", member.getString("member_sex"));
        assertTrue(member.getString("member_birthday"), member.getString("member_birthday").startsWith("2000-"));
        assertEquals("男", text(info, R.id.tv_sex));
    }

    /** Opens the avatar screen from 个人信息 and waits for the server's default avatars. */
    private PortraitSettigActivity openPortrait(PersonalInformationActivity info) throws Exception {
        click(info, R.id.layout_select_photo);
        final PortraitSettigActivity portrait = next(info);
        // A non-null adapter on the grid is taken as the sign that the server's default avatars
        // have arrived.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((GridView) portrait.findViewById(R.id.gridview_gv)).getAdapter() != null;
            }
        });
        return portrait;
    }

    @Test
    public void chosenDefaultAvatarIsSaved() throws Exception {
        PersonalInformationActivity info = open("13300133003");
        PortraitSettigActivity portrait = openPortrait(info);
        ((GridView) portrait.findViewById(R.id.gridview_gv)).performItemClick(null, 2, 0);
        // With grid position 2 chosen, foundation_right_text confirms the choice; the saved avatar
        // is expected to be head2.png under the address TestServer.url() returns.
        click(portrait, R.id.foundation_right_text);
        returnResult(info, portrait);
        awaitSaved();

        assertEquals(TestServer.url() + "/img/head2.png", memberOnServer("13300133003", "first123").getString("member_avatar"));
    }

    @Test
    public void pickedPictureIsUploadedAsTheAvatar() throws Exception {
        PersonalInformationActivity info = open("13300133002");
        PortraitSettigActivity portrait = openPortrait(info);
        ((GridView) portrait.findViewById(R.id.gridview_gv)).performItemClick(null, 0, 0);
        // Position 0 of the grid opens a popup instead of choosing an avatar; its album_tv entry
        // starts the picture picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album_tv).performClick();

        // A few fixed bytes that the test later reads back from the uploaded avatar's address.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 'J', 'P', 'G', 7};
        File picked = File.createTempFile("picked", ".jpg");
        // The screen first asks for ACTION_PICK; answering with the temp file's Uri makes it start
        // a crop request on that same Uri.
        Intent pick = shadowOf(portrait).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(portrait).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(portrait).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop request's "output" extra names where the cropped image should go, so the test
        // writes the bytes there itself before answering the crop with RESULT_OK.
        FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath());
        out.write(picture);
        out.close();
        shadowOf(portrait).receiveResult(crop, Activity.RESULT_OK, null);
        // Receiving the crop result finishes the avatar screen, and returnResult then hands its
        // result to info.
        assertTrue(portrait.isFinishing());
        returnResult(info, portrait);
        awaitSaved();

        String avatar = memberOnServer("13300133002", "first123").getString("member_avatar");
        assertTrue(avatar, avatar.startsWith(TestServer.url() + "/oss/Upload/shop/avatar/"));
        // A single read is expected to return all the bytes at once; served holds exactly
        // picture.length of them, so any extra bytes go unseen.
        InputStream in = new URL(avatar).openStream();
        byte[] served = new byte[picture.length];
        assertEquals(picture.length, in.read(served));
        in.close();
        assertArrayEquals(picture, served);
    }

    /** The first view of type cls (with text, if given) under root. */
    private static View find(View root, Class<?> cls, String text) {
        // The text check casts root to TextView, so a non-null text only works with a cls that is
        // TextView or a subclass. The search is depth-first with children in order, and the first
        // match wins.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
