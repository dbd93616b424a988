/*
 * Binds an ArrivalDetailsActivity to its layout. bind builds an InnerUnbinder whose constructor
 * looks up five required views by id and stores them in the activity's fields. It also attaches
 * debounced click listeners to the ok and cancel views, which call onOk and onCancel. unbind
 * reverses all of this and may run only once, because it clears target and a second call throws.
 */
package com.ixvadex.coopetaxi.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class ArrivalDetailsActivity$$ViewBinder<T extends com.ixvadex.coopetaxi.ui.ArrivalDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixvadex.coopetaxi.ui.ArrivalDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * view2131624075 keeps the ok view and view2131624076 keeps the cancel view, so unbind can
     * detach their listeners.
     */
    private View view2131624075;

    private View view2131624076;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at bind time if the id is missing from the source or the view
      // is not of the given type; the quoted string names the field in that error.
      target.airline = finder.findRequiredViewAsType(source, R.id.airline, "field 'airline'", android.support.design.widget.TextInputEditText.class);
      target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", android.support.design.widget.TextInputEditText.class);
      target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", android.support.design.widget.TextInputEditText.class);
      target.fromLayout = finder.findRequiredViewAsType(source, R.id.from_input, "field 'fromLayout'", android.support.design.widget.TextInputLayout.class);
      target.from = finder.findRequiredViewAsType(source, R.id.from, "field 'from'", android.support.design.widget.TextInputEditText.class);
      view2131624075 = finder.findRequiredView(source, R.id.ok, "method 'onOk'");
      // The debouncing listener ignores clicks that arrive before the main thread re-enables it
      // after the previous click, so a fast double tap does not call onOk twice.
      view2131624075.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onOk();
        }
      });
      view2131624076 = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
      view2131624076.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onCancel();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.airline = null;
      target.date = null;
      target.time = null;
      target.fromLayout = null;
      target.from = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // activity through them.
      view2131624075.setOnClickListener(null);
      view2131624075 = null;
      view2131624076.setOnClickListener(null);
      view2131624076 = null;

      this.target = null;
    }
  }
}
