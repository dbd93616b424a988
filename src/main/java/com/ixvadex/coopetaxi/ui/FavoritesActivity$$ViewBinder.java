/*
 * Ties FavoritesActivity to its layout. recycler_view and empty_view go into its recyclerView and
 * emptyView fields, each checked by type, and add_favorite_button calls onAddFavorite through a
 * debouncing listener. unbind clears both fields, removes the button listener and drops target. A
 * second unbind throws because target is already null.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class FavoritesActivity$$ViewBinder<T extends FavoritesActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FavoritesActivity> implements Unbinder {
    protected T target;

    private View addFavoriteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
      // The button view is held only in addFavoriteView, so unbind can reach it; the activity has
      // no field for it.
      view = finder.findRequiredView(source, R.id.add_favorite_button, "method 'onAddFavorite'");
      addFavoriteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAddFavorite();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.emptyView = null;

      // Removing the listener stops the button from calling onAddFavorite on a released activity.
      addFavoriteView.setOnClickListener(null);
      addFavoriteView = null;

      this.target = null;
    }
  }
}
