/*
 * Drawer item that builds a Fragment of a chosen class on demand, giving it any stored arguments
 * plus its drawer position; setFragmentClass must be called before createFragment, or getName
 * fails on null.
 */
package xyz.valrovel.ld.builders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import xyz.valrovel.ld.builders.base.RobotoDrawerItem;

public class FragmentBuilder extends RobotoDrawerItem {
    private Class<? extends Fragment> fragmentClass;
    private Bundle args;

    public Fragment createFragment(Context context, int index) {
        // A fresh Bundle leaves the stored args untouched, and "position" is written after putAll,
        // so it overrides any "position" key already in args.
        Bundle args = new Bundle();

        if (this.args != null) {
            args.putAll(this.args);
        }

        args.putInt("position", index);
        return Fragment.instantiate(context, fragmentClass.getName(), args);
    }

    public FragmentBuilder setFragmentClass(Class<? extends Fragment> clazz) {
        this.fragmentClass = clazz;
        return this;
    }
}
