package com.telratro.mediadroid.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LwDialogFragment;
import android.text.TextUtils;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.telratro.mediadroid.media.PlayerLauncher;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;
import com.telratro.vihosts.models.VimediaList;

import java.util.ArrayList;

/**
 * Lists the sources found for an entry and plays the one the user picks.
 */
public class ChooserDialog extends LwDialogFragment implements DialogInterface.OnClickListener {

    private ArrayList<Vimedia> sources;

    @Override
    public Dialog onCreateDialog(Bundle state) {
        sources = getArguments().getParcelableArrayList("sources");
        String[] items = new String[sources.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = getLabel(sources.get(i));
        }
        AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(getActivity());
        builder.setItems(items, this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MdObject entry = getArguments().getParcelable("entry");
        PlayerLauncher.launch(getActivity(), sources.get(which), entry);
    }

    /**
     * The quality label, else the title, else the stream URL.
     */
    private static String getLabel(Vimedia media) {
        if (!TextUtils.isEmpty(media.quality)) {
            return media.quality;
        }
        return TextUtils.isEmpty(media.title) ? media.streamUrl : media.title;
    }

    public static void show(FragmentActivity activity, VimediaList sources, MdObject entry) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("sources", new ArrayList<Vimedia>(sources));
        args.putParcelable("entry", entry);
        ChooserDialog dialog = new ChooserDialog();
        dialog.setArguments(args);
        dialog.showAllowingStateLoss(activity);
    }
}
