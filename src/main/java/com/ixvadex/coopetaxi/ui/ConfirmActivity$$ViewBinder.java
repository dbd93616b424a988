/*
 * Binds ConfirmActivity's views and its confirm click to the activity with ButterKnife. bind
 * creates an InnerUnbinder, whose constructor looks up the resend and pin views by id and stores
 * them in the target's fields. It also attaches a debouncing click listener to the confirm view
 * that calls onConfirm. unbind undoes this once, and a second call throws.
 */
package com.ixvadex.coopetaxi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

import me.philio.pinentry.PinEntryView;

public class ConfirmActivity$$ViewBinder<T extends ConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfirmActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the confirm view so unbind can detach its listener later.
     */
    private View view2131624100;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted text names the field in the error ButterKnife raises when the view is missing
      // or has another type.
      target.resend = finder.findRequiredViewAsType(source, R.id.resend, "field 'resend'", TextView.class);
      target.pinView = finder.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", PinEntryView.class);
      view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
      view2131624100 = view;
      // The debouncing listener drops rapid repeat clicks, so a double tap cannot start two login
      // requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onConfirm();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already nulled and fails here, instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.resend = null;
      target.pinView = null;

      view2131624100.setOnClickListener(null);
      view2131624100 = null;

      this.target = null;
    }
  }
}
