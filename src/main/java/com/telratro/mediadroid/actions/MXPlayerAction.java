package com.telratro.mediadroid.actions;

import com.telratro.mediadroid.R;

/**
 * Hands the stream to MX Player; offered only when MX Player can open it.
 */
public class MXPlayerAction extends AppPlayerAction {

    @Override
    public int getLabelRes() {
        return R.string.mx_player;
    }

    @Override
    protected String getPlayerPackage() {
        return "com.mxtech.videoplayer.ad";
    }
}
