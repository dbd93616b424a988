/*
 * Ties AboutActivity's about_link view to its onLinkClick method. bind builds an InnerUnbinder,
 * whose constructor finds the view and attaches a debouncing click listener. unbind later removes
 * that listener and drops the references, so the view no longer calls back into the activity.
 */
package com.ixvadex.coopetaxi.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View aboutLinkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when source has no about_link view, so binding must come after the
      // layout is in place.
      view = finder.findRequiredView(source, R.id.about_link, "method 'onLinkClick'");
      aboutLinkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLinkClick();
        }
      });
    }

    @Override
    public void unbind() {
      // target is cleared at the end of the first call, so a second unbind throws instead of
      // touching views again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      aboutLinkView.setOnClickListener(null);
      aboutLinkView = null;

      this.target = null;
    }
  }
}
