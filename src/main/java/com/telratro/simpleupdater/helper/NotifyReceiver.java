/*
 * Turns a broadcast carrying an Update under the "update" extra, the key
 * UpdateChecker.sendUpdateBroadcast uses, into the update dialog. The cast requires the receiving
 * context to be a FragmentActivity.
 */
package com.telratro.simpleupdater.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.telratro.simpleupdater.models.Update;

public class NotifyReceiver extends BroadcastReceiver {

    //--------------------------------------------------------------------------------
    // @Override Methods - BroadcastReceiver
    //--------------------------------------------------------------------------------
    @Override
    public void onReceive(Context context, Intent intent) {
        Update update = intent.getParcelableExtra("update");
        NotifyDialog.showUpdate((FragmentActivity) context, update);
    }

}
