package com.telratro.mediadroid.actions;

import android.content.Intent;

import com.telratro.mediadroid.R;
import com.telratro.vihosts.models.Vimedia;

/**
 * Hands the stream to Wiseplay, asking it to cast the stream.
 */
public class WiseplayCastAction extends WiseplayAction {

    @Override
    public int getLabelRes() {
        return R.string.wiseplay_cast;
    }

    @Override
    protected Intent createIntent(Vimedia media) {
        return super.createIntent(media).putExtra("cast", true);
    }
}
