/*
 * List of parsed updates with lookup by architecture. findForDevice takes the device's
 * architecture name from DeviceArch and returns the first entry, in list order, whose matchesArch
 * accepts it, or null when none does.
 */
package com.telratro.simpleupdater.models;

import com.telratro.simpleupdater.storage.DeviceArch;

import java.util.ArrayList;

public class UpdateList extends ArrayList<Update> {

    //--------------------------------------------------------------------------------
    // @Methods - Public
    //--------------------------------------------------------------------------------
    public Update findForDevice() {
        String arch = DeviceArch.getArch();
        return findByArch(arch);
    }

    public Update findByArch(String arch) {
        Update update = null;

        for (Update upd : this) {
            if (upd.matchesArch(arch)) {
                update = upd;
                break;
            }
        }

        return update;
    }

}
