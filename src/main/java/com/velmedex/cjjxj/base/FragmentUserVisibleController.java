package com.velmedex.cjjxj.base;

import android.support.v4.app.Fragment;

/**
 * Works out whether a fragment is really shown to the user: its own user-visible hint is set, it
 * is resumed, and its parent fragment (if any) is shown too. Every change is reported through
 * UserVisibleCallback.onVisibleToUserChanged; a parent that shows or hides passes the change on to
 * its child fragments.
 */
public class FragmentUserVisibleController {
    private final Fragment mFragment;
    private final UserVisibleCallback mCallback;
    private boolean mResumed;
    private boolean mWaitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        mFragment = fragment;
        mCallback = callback;
    }

    public void activityCreated() {
        // A page whose parent is not shown yet waits for it.
        mWaitingShowToUser = mFragment.getUserVisibleHint() && !isParentVisible();
    }

    public void resume() {
        mResumed = true;
        if (isVisibleToUser()) {
            changed(true, true);
        } else {
            mWaitingShowToUser = mFragment.getUserVisibleHint() && !isParentVisible();
        }
    }

    public void pause() {
        boolean wasVisible = isVisibleToUser();
        mResumed = false;
        if (wasVisible) {
            changed(false, true);
        }
    }

    /**
     * Called after the fragment's own hint has been set.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean parentVisible = isParentVisible();
        mWaitingShowToUser = isVisibleToUser && !parentVisible;
        // Before resume nothing is reported: resume() does it.
        if (mResumed && parentVisible) {
            changed(isVisibleToUser, false);
        }
    }

    public boolean isVisibleToUser() {
        return mFragment.getUserVisibleHint() && mResumed && isParentVisible();
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        mWaitingShowToUser = waitingShowToUser;
    }

    public boolean isWaitingShowToUser() {
        return mWaitingShowToUser;
    }

    private boolean isParentVisible() {
        Fragment parent = mFragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof UserVisibleCallback) {
            return ((UserVisibleCallback) parent).isVisibleToUser();
        }
        return parent.getUserVisibleHint() && parent.isResumed();
    }

    private void changed(boolean visible, boolean invokeInResumeOrPause) {
        if (visible) {
            mWaitingShowToUser = false;
        }
        mCallback.onVisibleToUserChanged(visible, invokeInResumeOrPause);
        notifyChildren(mFragment, visible);
    }

    /**
     * When the parent shows, its waiting children that can now be seen are shown; when it hides,
     * its shown children are hidden and left waiting for it.
     */
    private static void notifyChildren(Fragment parent, boolean visible) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (!(child instanceof UserVisibleCallback)) {
                continue;
            }
            UserVisibleCallback callback = (UserVisibleCallback) child;
            if (visible && callback.isWaitingShowToUser() && callback.isVisibleToUser()) {
                callback.setWaitingShowToUser(false);
                callback.onVisibleToUserChanged(true, false);
                notifyChildren(child, true);
            } else if (!visible && !callback.isWaitingShowToUser() && child.getUserVisibleHint() && child.isResumed()) {
                callback.setWaitingShowToUser(true);
                callback.onVisibleToUserChanged(false, false);
                notifyChildren(child, false);
            }
        }
    }

    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
