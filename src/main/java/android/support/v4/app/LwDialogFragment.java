package android.support.v4.app;

/**
 * A DialogFragment shown under its class name as tag. It lives in this package because the
 * state-loss variant sets DialogFragment's package-private show flags.
 */
public class LwDialogFragment extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    /**
     * Like show, but commits even after the activity saved its state.
     */
    public void showAllowingStateLoss(FragmentActivity activity) {
        mDismissed = false;
        mShownByMe = true;
        activity.getSupportFragmentManager().beginTransaction()
                .add(this, getClass().getName())
                .commitAllowingStateLoss();
    }

}
