package com.telratro.mediadroid.links.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telratro.mediadroid.dialogs.ChooserDialog;
import com.telratro.mediadroid.dialogs.PromptDialog;
import com.telratro.mediadroid.models.MdEntry;
import com.telratro.mediadroid.prompts.CancelDownloadsPrompt;
import com.telratro.mediadroid.prompts.DeleteVideoPrompt;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoRetrieverTest {
    private FragmentActivity activity;
    private VideoRetriever<MdEntry> retriever;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        retriever = new VideoRetriever<MdEntry>(fragment, new MdEntry()) {
        };
    }

    private static Vimedia media(String url) {
        Vimedia media = new Vimedia();
        media.streamUrl = url;
        return media;
    }

    private String played() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : ((Vimedia) intent.getParcelableExtra("media")).streamUrl;
    }

    @Test
    public void oneSourcePlaysTwoOpenTheChooser() {
        retriever.onRetrieved(VideoResult.of(media("http://host/one.mp4")), "http://host/", null);
        assertEquals("http://host/one.mp4", played());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ChooserDialog.class.getName()));

        VideoResult result = VideoResult.of(media("http://host/a.mp4"));
        result.add(media("http://host/b.mp4"));
        retriever.onRetrieved(result, "http://host/", null);
        assertNull(played());
        ChooserDialog chooser = (ChooserDialog) activity.getSupportFragmentManager().findFragmentByTag(ChooserDialog.class.getName());
        chooser.onClick(chooser.getDialog(), 1);
        assertEquals("http://host/b.mp4", played());
    }

    private void confirm(PromptDialog.Module module) {
        PromptDialog.newInstance(module).showAllowingStateLoss(activity);
        shadowOf(Looper.getMainLooper()).idle();
        PromptDialog dialog = (PromptDialog) activity.getSupportFragmentManager().findFragmentByTag(PromptDialog.class.getName());
        ((MaterialDialog) dialog.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptsRunTheirActionOnConfirm() throws Exception {
        confirm(new CancelDownloadsPrompt());
        assertEquals("com.telratro.dl.action.CANCEL_ALL", shadowOf(activity).getNextStartedService().getAction());

        File video = File.createTempFile("video", ".mp4");
        Parcel parcel = Parcel.obtain();
        parcel.writeString(video.getPath());
        parcel.setDataPosition(0);
        DeleteVideoPrompt prompt = DeleteVideoPrompt.CREATOR.createFromParcel(parcel);
        confirm(DeleteVideoPrompt.CREATOR.createFromParcel(copy(prompt)));
        assertFalse(video.exists());
    }

    private static Parcel copy(DeleteVideoPrompt prompt) {
        Parcel parcel = Parcel.obtain();
        prompt.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
