// Replacement for the maker's base fragment: a support-library fragment.
package com.evvenix.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
