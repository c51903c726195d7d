package android.support.v4.app;

/**
 * The updater's name for LwDialogFragment, whose showAllowingStateLoss shows it after the
 * activity saved its state (e.g. from a broadcast).
 */
public class SuDialogFragment extends LwDialogFragment {
}
