/*
 * Gives every screen fragment a fixed setup order and a cached host activity. Subclasses build
 * their views, fill them and then load data, and each reports a title and a tag.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the question and instruction fragments. Once the view of onCreateView exists, and the
 * fragment is attached, it runs initViews, populateData and loadData in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached at attach so the hooks, which run later in onViewCreated, can reach the activity.
        // It is never cleared on detach.
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the view returned by onCreateView is already in place for all
        // three hooks.
        initViews();
        populateData();
        loadData();
    }

    protected abstract void initViews();

    protected abstract void populateData();

    protected abstract void loadData();

    public abstract String getTitle();

    public abstract String getFragmentTag();
}
