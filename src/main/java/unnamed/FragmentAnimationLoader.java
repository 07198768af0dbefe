/*
 * Chooses and loads the enter or exit animation for a fragment operation, once per loader. It
 * picks a resource from the fragment's stored animations, or failing that from its transition
 * code. It then loads that resource either as a view Animation or as an Animator and wraps the
 * result in a RatingBarTintHelper. The result, null included, is cached through animationLoaded,
 * so later calls return it without reading the fragment again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.dorvotor.scouting.R;

public final class FragmentAnimationLoader extends ReceiverMenuBase {

    /**
     * Selects the pop variants of the fragment's animations. It must be set before the first
     * loadAnimation call, because the result is cached.
     */
    public boolean isPop;
    public boolean animationLoaded;
    public RatingBarTintHelper animation;

    public FragmentAnimationLoader(FragmentOperation operation, CancelSignal signal) {
        super(operation, signal);
    }

    public final RatingBarTintHelper loadAnimation(Context context) {
        boolean enter;
        int anim;

        // The cached result is returned even when it is null, so an empty or failed lookup is not
        // retried.
        if (this.animationLoaded) {
            return this.animation;
        }

        FragmentOperation operation = (FragmentOperation) this.source;
        HostedFragment fragment = operation.fragment;

        // A final state of 2 counts as entering; every other state uses the exit animation.
        enter = operation.finalState == 2;

        boolean isPop = this.isPop;

        int nextAnim = 0;

        FragmentAnimInfo fragAnim = fragment.animationInfo;
        if (fragAnim != null) {
            nextAnim = fragAnim.nextTransition;
        }
        if (fragAnim == null) {
            anim = 0;
        } else if (isPop) {
            anim = enter ? fragAnim.popEnterAnim : fragAnim.popExitAnim;
        } else {
            anim = enter ? fragAnim.enterAnim : fragAnim.exitAnim;
        }

        // The fragment's stored animations are reset to 0 after being read, so the same ids are
        // not picked up again by a later operation.
        fragment.setAnimations(0, 0, 0, 0);

        RatingBarTintHelper result = null;

        View fragView = fragment.view;
        if (fragView != null && fragView.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.view.setTag(R.id.visible_removing_fragment_view_tag, null);
        }

        ViewGroup fragContainer = fragment.view;
        // A container with a layout transition animates its own children, so no animation is loaded then
        if (fragContainer == null || fragContainer.getLayoutTransition() == null) {
            // The transition code is consulted only when no explicit animation was set. Example:
            // nextAnim 4099 with enter true picks fragment_fade_enter. An unlisted code gives -1,
            // which is nonzero and so still goes on to loading.
            if (anim == 0 && nextAnim != 0) {
                if (nextAnim == 4097) {
                    if (enter) {
                        anim = R.animator.fragment_open_enter;
                    } else {
                        anim = R.animator.fragment_open_exit;
                    }
                } else if (nextAnim == 8194) {
                    if (enter) {
                        anim = R.animator.fragment_close_enter;
                    } else {
                        anim = R.animator.fragment_close_exit;
                    }
                } else if (nextAnim == 8197) {
                    if (enter) {
                        // These two codes resolve the activity animation attributes from the
                        // context's theme instead of naming fixed resources.
                        anim = CommonUtils.resolveAttributeResource(context, android.R.attr.activityCloseEnterAnimation);
                    } else {
                        anim = CommonUtils.resolveAttributeResource(context, android.R.attr.activityCloseExitAnimation);
                    }
                } else if (nextAnim == 4099) {
                    if (enter) {
                        anim = R.animator.fragment_fade_enter;
                    } else {
                        anim = R.animator.fragment_fade_exit;
                    }
                } else if (nextAnim != 4100) {
                    anim = -1;
                } else if (enter) {
                    anim = CommonUtils.resolveAttributeResource(context, android.R.attr.activityOpenEnterAnimation);
                } else {
                    anim = CommonUtils.resolveAttributeResource(context, android.R.attr.activityOpenExitAnimation);
                }
            }

            if (anim != 0) {
                // The resource type name decides which loader is tried first: anim resources go to
                // AnimationUtils, and anything else goes straight to AnimatorInflater.
                boolean isAnim = "anim".equals(context.getResources().getResourceTypeName(anim));
                boolean successfulAnimation = false;
                if (isAnim) {
                    try {
                        Animation loadedAnimation = AnimationUtils.loadAnimation(context, anim);
                        if (loadedAnimation != null) {
                            result = new RatingBarTintHelper(loadedAnimation);
                        }
                        // Marked successful even when loadAnimation returns null, so no Animator
                        // attempt follows and result stays null.
                        successfulAnimation = true;
                    } catch (Resources.NotFoundException e) {
                        throw e;
                    } catch (RuntimeException e2) {
                    }
                }
                if (!successfulAnimation) {
                    try {
                        Animator animator = AnimatorInflater.loadAnimator(context, anim);
                        if (animator != null) {
                            result = new RatingBarTintHelper(animator, 13, false);
                        }
                    } catch (RuntimeException e3) {
                        // If the resource was of type anim, the Animator failure is rethrown.
                        // Otherwise the resource gets a final try as a view Animation, and a
                        // failure there propagates to the caller.
                        if (isAnim) {
                            throw e3;
                        }
                        Animation fallbackAnimation = AnimationUtils.loadAnimation(context, anim);
                        if (fallbackAnimation != null) {
                            result = new RatingBarTintHelper(fallbackAnimation);
                        }
                    }
                }
            }
        }
        this.animation = result;
        this.animationLoaded = true;

        return result;
    }
}
