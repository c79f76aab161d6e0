/*
 * Empty base type shared by the app's fragments.
 */
package online.calsarex.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
