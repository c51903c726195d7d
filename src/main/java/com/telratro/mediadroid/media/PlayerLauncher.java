/*
 * Chooses how to play a Vimedia. Actions are registered into a static list shared by the whole
 * process. launch asks each action, in registration order, whether it accepts the media. It runs a
 * single match directly, shows a chooser for several, or shows a toast for none. Running means
 * asking the action for a Task and running it only when the task says it can.
 */
package com.telratro.mediadroid.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.telratro.mediadroid.R;
import com.telratro.mediadroid.actions.PlayerAction;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a media with the registered actions that accept it: one runs at once, several are
 * offered in a chooser, none shows a message.
 */
public class PlayerLauncher {
    private static final List<PlayerAction> ACTIONS = new ArrayList<>();

    /**
     * Adds the actions in order; an action of an already registered class is skipped.
     */
    public static void register(PlayerAction... actions) {
        for (PlayerAction action : actions) {
            boolean known = false;
            for (PlayerAction registered : ACTIONS) {
                // Classes are compared exactly, so a subclass of a registered action is still
                // added; the loop does not stop early on a match.
                known |= registered.getClass() == action.getClass();
            }
            if (!known) {
                ACTIONS.add(action);
            }
        }
    }

    public static void launch(final FragmentActivity activity, final Vimedia media, final MdObject object) {
        final List<PlayerAction> accepted = new ArrayList<>();
        for (PlayerAction action : ACTIONS) {
            if (action.accepts(activity, media)) {
                accepted.add(action);
            }
        }
        // Chooser rows keep registration order, so the first registered accepting action is listed
        // first.
        if (accepted.size() == 1) {
            run(accepted.get(0), activity, media, object);
        } else if (accepted.size() > 1) {
            ArrayAdapter<PlayerAction> adapter = new ArrayAdapter<PlayerAction>(activity, android.R.layout.select_dialog_item, accepted) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The default row text comes from toString; the label resource and icon
                    // replace it for each accepting action.
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setText(getItem(position).getLabelRes());
                    view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconRes(), 0, 0, 0);
                    return view;
                }
            };
            new AlertDialogWrapper.Builder(activity)
                    .setTitle(R.string.play_with)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissed first, so the chooser is gone before the chosen task
                            // starts.
                            dialog.dismiss();
                            // which indexes the adapter, and the adapter is backed by accepted, so
                            // the same position picks the action.
                            run(accepted.get(which), activity, media, object);
                        }
                    })
                    .show();
        } else {
            Toast.makeText(activity, R.string.no_player_accepts, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the intent for a result; a missing activity is logged instead of thrown.
     */
    public static void launch(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("PlayerLauncher", "No activity for " + intent, e);
        }
    }

    private static void run(PlayerAction action, FragmentActivity activity, Vimedia media, MdObject object) {
        PlayerAction.Task task = action.createTask(activity, media, object);
        // A task that reports it cannot run is dropped without any message here.
        if (task.canRun()) {
            task.run();
        }
    }
}
