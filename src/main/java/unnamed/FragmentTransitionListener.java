/*
 * Finishes a fragment animator's transition when it ends. It releases the animated view from its
 * container, re-applies the operation's final state on pops, tells the animation loader the
 * transition is over, and logs a verbose message.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentTransitionListener extends AnimatorListenerAdapter {
    public final ViewGroup container;

    public final View view;

    public final boolean isPop;

    public final TransitionOperation operation;

    public final FragmentAnimationLoader effectsController;

    public FragmentTransitionListener(ViewGroup group, View view,
                           boolean isPop, TransitionOperation operation,
                           FragmentAnimationLoader effectsController) {
        this.container = group;
        this.view = view;
        this.isPop = isPop;
        this.operation = operation;
        this.effectsController = effectsController;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ends the container's hold on the view, so a view already removed from the container can
        // now leave it.
        container.endViewTransition(view);
        // Only pop operations restore the view to operation.finalState.
        if (isPop) {
            ButtonHighlighter.applyState(view, operation.finalState);
        }
        effectsController.endTransition();
        // The verbose message is written only when FragmentLogging enables level 2.
        if (FragmentLogging.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation
                    + " has ended.");
        }
    }
}
