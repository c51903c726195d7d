package com.telratro.mediadroid.actions;

import com.telratro.mediadroid.R;

/**
 * Hands the stream to Wiseplay; offered only when Wiseplay can open it.
 */
public class WiseplayAction extends AppPlayerAction {

    @Override
    public int getLabelRes() {
        return R.string.wiseplay;
    }

    @Override
    protected String getPlayerPackage() {
        return "com.wiseplay";
    }
}
