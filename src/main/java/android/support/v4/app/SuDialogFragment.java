package android.support.v4.app;

/**
 * A DialogFragment that can be shown after the activity saved its state (e.g. from a broadcast).
 * It lives in this package to set DialogFragment's package-private shown flags as show() does.
 */
public class SuDialogFragment extends DialogFragment {

    public void showAllowingStateLoss(FragmentActivity activity) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(this, getClass().getName());
        transaction.commitAllowingStateLoss();
    }
}
