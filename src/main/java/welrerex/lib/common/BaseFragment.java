package welrerex.lib.common;

import android.support.v4.app.Fragment;

/**
 * Base for the app's fragments, which run inside a BaseActivity.
 */
public class BaseFragment extends Fragment {
    public void showMessage(String content) {
        ((BaseActivity) getActivity()).showMessage(content);
    }
}
