package com.raldenia.common.app;

import android.support.v4.app.Fragment;

/**
 * Base page of the company's screens.
 */
public class RaldeniaFragment extends Fragment {
}
