/*
 * Callbacks an update run reports to: onUpdateStart before the download, and onUpdateFinish after
 * it, with success telling whether the download completed.
 */
package com.telratro.simpleupdater.models;

public interface UpdateListener {

    //--------------------------------------------------------------------------------
    // @Methods
    //--------------------------------------------------------------------------------
    public void onUpdateStart(Update update);

    public void onUpdateFinish(Update update, boolean success);

}
