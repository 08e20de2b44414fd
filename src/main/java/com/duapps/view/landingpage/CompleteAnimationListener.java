package com.duapps.view.landingpage;

/**
 * Set on CompleteMarkStarView for its completion animation.
 */
public interface CompleteAnimationListener {
}
