package welrerex.lib.common;

import android.support.v4.app.Fragment;

/**
 * Base for the app's fragments, which run inside a BaseActivity.
 */
public class BaseFragment extends Fragment {
    public void showTitle(String title) {
        ((BaseActivity) getActivity()).showTitle(title);
    }
}
