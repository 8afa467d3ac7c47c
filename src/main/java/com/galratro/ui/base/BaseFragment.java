package com.galratro.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

/**
 * The library's fragments: once the view exists, runs initView, initVariable and initListener.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so the three hooks below can find the fragment's views.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initVariable();
        initListener();
    }

    /**
     * Called first, once the fragment's view exists.
     */
    protected abstract void initView();

    protected abstract void initVariable();

    protected abstract void initListener();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onClick(View v) {
    }
}
