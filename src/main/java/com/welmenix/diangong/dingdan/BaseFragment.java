/*
 * Stores the latest ViewPager visibility hint in isVisible and triggers the subclass's loading
 * when the page becomes visible.
 */
package com.welmenix.diangong.dingdan;

import android.support.v4.app.Fragment;

// ViewPager里的懒加载Fragment：页面对用户可见且已有视图时才调用 lazyLoad（没有视图时由 onCreateView 加载）
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Without a view yet, lazyLoad is skipped here, but the hint is still recorded above.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
