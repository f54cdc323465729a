// Stand-in for XMVP (io.xujiaji.xmvp): androidx fragment base with presenter creation and lazy loading.
package io.xujiaji.xmvp.view.base.v4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.utils.GenericHelper;

public abstract class XBaseFragment<P extends XBasePresenter> extends Fragment {
    protected P presenter;
    protected View rootView;
    private boolean viewCreated;
    /** A pager made this page its current one (a fragment added on its own gets no such hint). */
    private boolean shown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = GenericHelper.newPresenter(this, XBaseFragment.class);
        if (presenter != null) presenter.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) onArgumentsHandle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        onInitCircle();
        onListenerCircle();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // With isInViewPager() false the page counts as shown as soon as it has a view; otherwise
        // only once a pager has shown it.
        if (!isInViewPager() || (shown && !isHidden())) onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) presenter.end();
    }

    /** A pager page comes into view: lazy load once its view exists. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        shown = isVisibleToUser;
        if (isVisibleToUser && viewCreated && !isHidden()) onLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && viewCreated && getUserVisibleHint()) onLazyLoad();
    }

    /** Runs in onCreate when the fragment has arguments. */
    public void onArgumentsHandle(@NonNull Bundle bundle) {
    }

    public abstract int layoutId();

    public void onInitCircle() {
    }

    public void onListenerCircle() {
    }

    /** Runs each time the page is shown with its view created (setUserVisibleHint / onHiddenChanged). */
    public void onLazyLoad() {
    }

    /** False makes onLazyLoad run right after the view is created, without waiting to be shown. */
    public boolean isInViewPager() {
        return true;
    }
}
