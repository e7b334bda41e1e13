package com.zalmenia.footballprediction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Base of the old-version fragments, the home of their getLifecycleActivity() calls. */
public abstract class EskiFragment extends Fragment {
    public FragmentActivity getLifecycleActivity() { return getActivity(); }
}
