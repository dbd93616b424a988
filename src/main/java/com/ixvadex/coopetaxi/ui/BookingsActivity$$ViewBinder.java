/*
 * Fills BookingsActivity's recyclerView and emptyView fields from the recycler_view and empty_view
 * views, checking the type of each. Both fields are set back to null on unbind. Unbinding twice
 * throws, since the first call clears target.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class BookingsActivity$$ViewBinder<T extends BookingsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BookingsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // Both views are required: a missing or mistyped one makes binding fail instead of leaving
      // the field null, which updateEmptyView relies on.
      target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.emptyView = null;

      this.target = null;
    }
  }
}
