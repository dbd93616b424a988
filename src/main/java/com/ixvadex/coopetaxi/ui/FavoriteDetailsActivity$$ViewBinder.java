/*
 * Ties FavoriteDetailsActivity to its layout. The favorite_name text field is put in its name
 * field, and the edit and delete buttons call onEdit and onDelete through debouncing click
 * listeners. The two button views are kept here only so unbind can remove their listeners. unbind
 * also clears name and target, so a second call throws.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class FavoriteDetailsActivity$$ViewBinder<T extends FavoriteDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FavoriteDetailsActivity> implements Unbinder {
    protected T target;

    private View editView;
    private View deleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every view here is required; a missing view, or a favorite_name that is not a
      // TextInputEditText, makes binding fail.
      target.name = finder.findRequiredViewAsType(source, R.id.favorite_name, "field 'name'", TextInputEditText.class);
      view = finder.findRequiredView(source, R.id.edit_button, "method 'onEdit'");
      editView = view;
      // DebouncingOnClickListener ignores a click that comes straight after another, so a double
      // tap does not start two requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEdit();
        }
      });
      view = finder.findRequiredView(source, R.id.delete_button, "method 'onDelete'");
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDelete();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.name = null;

      // Removing the listeners stops the buttons from calling back into a target that has been
      // released.
      editView.setOnClickListener(null);
      editView = null;
      deleteView.setOnClickListener(null);
      deleteView = null;

      this.target = null;
    }
  }
}
