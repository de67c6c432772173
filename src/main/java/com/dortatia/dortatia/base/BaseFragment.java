package com.dortatia.dortatia.base;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the fragments that build their own view in onCreateView; it gives them
 * bindUntilEvent/bindToLifecycle.
 */
public class BaseFragment extends RxFragment {
}
