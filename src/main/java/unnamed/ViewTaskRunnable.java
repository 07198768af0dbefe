/*
 * Bundles many small deferred UI tasks into one Runnable. The kind, fixed at construction, selects
 * the branch run() takes and the type the single target is cast to. Callers post an instance to a
 * view, handler or animation frame. When it runs it drives list auto-scrolling, resets fragment
 * and drawable state, starts database sync requests, fades a scrollbar, shows a dialog or the soft
 * keyboard, or resets pager scroll state. Only the auto-scroll branch reposts itself; every other
 * branch does its work once and returns.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;
import java.util.WeakHashMap;

import org.valvavik.database.DBSyncService;
import org.valvavik.yearly.MatchActivity;
import org.dorvotor.scouting.R;

/**
 * A target whose type does not match the one its kind's branch casts to fails with
 * ClassCastException when run, so kind and target must always be chosen together.
 */
public final class ViewTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 18 have their own cases; every other value,
     * negative ones included, falls to the pager branch.
     */
    public final int kind;
    /**
     * The object every branch acts on. Its required type depends on kind.
     */
    public final Object target;

    public ViewTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // One frame of list auto-scrolling. It scrolls by an amount taken from the ramp,
                // then reposts itself for the next animation frame until the scroller stops
                // animating.
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                PopupContent popupContent = autoScroller.view;
                ScrollRamp scroller = autoScroller.scroller;
                // When animating is false the loop ends without reposting, so clearing that flag
                // from outside stops the scroll.
                if (autoScroller.animating) {
                    // needsReset restarts the ramp from now with no stop time, so the scroll speed
                    // builds up again from the start of its curve.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.lastTime = scroller.startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // A stopTime of zero or less means no stop was requested. Otherwise frames
                    // continue only until rampDownDuration milliseconds past stopTime, after which
                    // animating is cleared.
                    if (scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDownDuration) {
                        if (autoScroller.shouldAnimate()) {
                            // Sent once per reset: a cancel event (action 3) at position 0,0 goes
                            // to the popup content, so any touch gesture already in progress there
                            // is ended before the list moves under it.
                            if (autoScroller.needsCancel) {
                                autoScroller.needsCancel = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                popupContent.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            // lastTime is set by the reset above. Zero means the ramp was never
                            // started and no elapsed time can be measured, which leads to the
                            // exception below.
                            if (scroller.lastTime != 0) {
                                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                                float value = scroller.getValueAt(currentAnimationTimeMillis);
                                // Elapsed time is measured from the previous frame. lastTime is
                                // advanced before scrolling, so the next frame measures only its
                                // own interval.
                                long elapsed = currentAnimationTimeMillis - scroller.lastTime;
                                scroller.lastTime = currentAnimationTimeMillis;
                                // 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                                // Example: v = 0.5, 16 ms elapsed and velocity 0.25 give 16 × 1 ×
                                // 0.25 = 4 pixels.
                                float delta = elapsed * (value * 4.0f + -4.0f * value * value) * scroller.velocity;
                                // The cast truncates toward zero, so a delta smaller than one
                                // pixel in either direction scrolls nothing; for example 0.9
                                // becomes 0.
                                int scrollBy = (int) delta;
                                autoScroller.listView.scrollListBy(scrollBy);
                                WeakHashMap weakHashMap = ViewHelper.views;
                                // Reposting this same instance on the next animation frame keeps
                                // the loop going. Nothing else in this branch schedules the next
                                // frame.
                                popupContent.postOnAnimation(this);
                                return;
                            }
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        // shouldAnimate() returning false also ends the loop, in the same way as
                        // passing the ramp-down limit.
                        autoScroller.animating = false;
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 1:
                ResultHolder resultHolder = (ResultHolder) this.target;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) resultHolder.result;
                int i2 = bottomSheetBehavior.l;
                // When the behaviour's field l holds 2 it is reset to 0; any other value is left
                // unchanged.
                if (i2 == 2) {
                    if (i2 == 0) {
                        return;
                    }
                    bottomSheetBehavior.l = 0;
                    return;
                }
                return;
            case 2:
                // Calls the static f on the activity component and ignores exactly two failures,
                // matched by their full message text: the IllegalStateException for an
                // already-saved state and the NullPointerException for a missing host handler. Any
                // other exception, or either type with a different message, is rethrown.
                try {
                    androidx.activity.a component = (androidx.activity.a) this.target;
                    androidx.activity.a.f(component);
                    return;
                } catch (IllegalStateException e) {
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e2) {
                    if (TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e2;
                }
            case 3:
                // The static syncing flag keeps a second sync from starting while one is in
                // progress. Nothing happens either when the service is no longer active.
                if (!DBSyncService.syncing) {
                    DBSyncService dBSyncService = (DBSyncService) this.target;
                    if (dBSyncService.active) {
                        String url = AllianceUtils.getSyncUrl(dBSyncService.getApplicationContext());
                        // A URL of one character or less, or one URLUtil rejects, skips this run
                        // without scheduling another.
                        if (url.length() <= 1 || !URLUtil.isValidUrl(url)) {
                            return;
                        }
                        DBSyncService dBSyncService2 = (DBSyncService) this.target;
                        // Forced and full syncs bypass the user preference. Otherwise sync goes
                        // ahead unless enableSyncPref is false.
                        if (!dBSyncService2.forceFullSync && !dBSyncService2.forceSync) {
                            Context applicationContext = dBSyncService2.getApplicationContext();
                            // z starts true, so a NullPointerException while reading preferences
                            // leaves sync enabled.
                            boolean z = true;
                            try {
                                z = PrefsUtil.getDefaultPrefs(applicationContext).getBoolean("enableSyncPref", true);
                            } catch (NullPointerException unused) {
                            }
                            if (!z) {
                                DBSyncService dBSyncService10 = (DBSyncService) this.target;
                                // With sync disabled, the service's syncTask is posted on its
                                // handler after the configured sync interval, instead of syncing
                                // now.
                                dBSyncService10.handler.postDelayed(dBSyncService10.syncTask, AllianceUtils.getSyncInterval(dBSyncService10.getApplicationContext()));
                                return;
                            }
                        }
                        // The flag is set before the notification is shown and the request queued,
                        // so a run arriving meanwhile stops at the check above.
                        DBSyncService.syncing = true;
                        DBSyncService dBSyncService5 = (DBSyncService) this.target;
                        dBSyncService5.showNotification(dBSyncService5.getString(R.string.notify_sync_starting));
                        DBSyncService dBSyncService3 = (DBSyncService) this.target;
                        // An incremental sync sends the time of lastSync as the timestamp
                        // parameter. A forced or pending full sync sends no timestamp.
                        if (!dBSyncService3.forceFullSync && !dBSyncService3.fullSyncPending) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("password", ((DBSyncService) this.target).password);
                            hashMap.put("type", "sync");
                            hashMap.put("timestamp", String.valueOf(((DBSyncService) this.target).lastSync.getTime()));
                            hashMap.put("version", DBSyncService.version);
                            DBSyncService dBSyncService4 = (DBSyncService) this.target;
                            // Both the success and the error responses go to a
                            // SyncResponseListener on this service; the two listeners are told
                            // apart by the 1 and 2 passed with them.
                            dBSyncService4.requestQueue.add(new SyncRequest(url, new SyncResponseListener(dBSyncService4, 1), new SyncResponseListener(dBSyncService4, 2), hashMap, 3));
                        } else {
                            // fullSyncPending is cleared before the request is sent, so a later
                            // run goes back to incremental sync unless another full sync is
                            // requested.
                            dBSyncService3.fullSyncPending = false;
                            HashMap hashMap = new HashMap();
                            // The full-sync path rereads the password from passPref, empty if
                            // unset, and stores it on the service before sending it. It also reads
                            // the URL again rather than reusing url.
                            dBSyncService3.password = PrefsUtil.getDefaultPrefs(dBSyncService3.getApplicationContext()).getString("passPref", "");
                            hashMap.put("password", dBSyncService3.password);
                            hashMap.put("type", "fullsync");
                            hashMap.put("version", DBSyncService.version);
                            dBSyncService3.requestQueue.add(new SyncRequest(AllianceUtils.getSyncUrl(dBSyncService3.getApplicationContext()), new SyncResponseListener(dBSyncService3, 1), new SyncResponseListener(dBSyncService3, 2), hashMap, 2));
                        }
                    }
                }
                return;
            case 4:
                // The view's transition is ended in its container before the signal completes, so
                // anything waiting on the signal finds the view already out of transition.
                TransitionEndAction endAction = (TransitionEndAction) this.target;
                endAction.container.endViewTransition(endAction.view);
                endAction.signal.complete();
                return;
            case 5:
                DialogHost dialogHost = (DialogHost) this.target;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                return;
            case 6:
                StatefulDrawable drawable = (StatefulDrawable) this.target;
                // The drawable's state is updated before invalidateSelf, so the redraw uses the
                // new state.
                drawable.updateState(true);
                drawable.invalidateSelf();
                return;
            case 7:
                PopupContent popupContent2 = (PopupContent) this.target;
                // pendingRunnable is cleared before drawableStateChanged runs, so during that call
                // the view no longer holds this task as pending.
                popupContent2.pendingRunnable = null;
                popupContent2.drawableStateChanged();
                return;
            case 8:
                PendingActionHost host = (PendingActionHost) this.target;
                host.runPending();
                return;
            case 9:
                ScrollbarFader fader = (ScrollbarFader) this.target;
                ValueAnimator valueAnimator = fader.animator;
                int i3 = fader.animationState;
                // State 1 has a running animation, which is cancelled first. State 2 goes straight
                // to the fade. Any other state returns without change.
                if (i3 != 1) {
                    if (i3 != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // The state becomes 3, then the fade runs from the animator's current value to 0
                // over 500 ms. A scrollbar half shown at 0.6 therefore fades from 0.6 instead of
                // jumping to full first.
                ScrollbarFader fader2 = (ScrollbarFader) this.target;
                fader2.animationState = 3;
                ScrollbarFader fader3 = (ScrollbarFader) this.target;
                ValueAnimator valueAnimator2 = fader3.animator;
                // getAnimatedValue is cast to Float, so the animator must hold float values.
                valueAnimator2.setFloatValues(((Float) valueAnimator2.getAnimatedValue()).floatValue(), 0.0f);
                ((ScrollbarFader) this.target).animator.setDuration(500L);
                ((ScrollbarFader) this.target).animator.start();
                return;
            case 10:
                UpdatableView updatable = (UpdatableView) this.target;
                updatable.update(true);
                return;
            case 11:
                androidx.viewpager2.adapter.a adapter = (androidx.viewpager2.adapter.a) this.target;
                adapter.k = false;
                adapter.n();
                return;
            case 12:
                ViewHost viewHost = (ViewHost) this.target;
                viewHost.invalidate();
                return;
            case 13:
                AlertDialog.Builder builder = new AlertDialog.Builder((MatchActivity) this.target);
                // Both buttons get a ContinueDialogListener holding this runnable, 0 for Yes and 1
                // for No. setCancelable(true) lets back close the dialog without either button.
                builder.setMessage("Continue to Tele-Op?").setCancelable(true).setPositiveButton("Yes", new ContinueDialogListener(this, 0)).setNegativeButton("No", new ContinueDialogListener(this, 1));
                builder.show();
                return;
            case 14:
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                ViewGroup viewGroup = itemAdapter.container;
                // The container reports itself to its parent as a focusable view that has become
                // available.
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 15:
                ListRefresher refresher = (ListRefresher) this.target;
                refresher.refresh();
                return;
            case 16:
                SearchView$SearchAutoComplete searchText = (SearchView$SearchAutoComplete) this.target;
                // The keyboard is shown only while f is set, and f is cleared afterwards, so one
                // request opens the keyboard at most once.
                if (searchText.f) {
                    ((InputMethodManager) searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
                    searchText.f = false;
                    return;
                }
                return;
            case 17:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.target;
                staggeredGridLayoutManager.D0();
                return;
            case 18:
                Toolbar toolbar = (Toolbar) this.target;
                ActionMenuView actionMenuView = toolbar.a;
                // Either the menu view or its presenter may be absent; in that case there are no
                // popups to dismiss and nothing happens.
                if (actionMenuView != null) {
                    OverflowPresenter presenter = actionMenuView.t;
                    if (presenter != null) {
                        presenter.dismissPopups();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Sets the pager's scroll state to 0, which ViewPager treats as idle, before
                // calling p().
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.p();
                return;
        }
    }
}
