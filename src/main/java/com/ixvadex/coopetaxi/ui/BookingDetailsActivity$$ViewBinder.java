/*
 * Binds the views of BookingDetailsActivity's layout to its fields and wires the cancel button's
 * click to onCancel, in the form Butter Knife uses. bind creates an InnerUnbinder, whose
 * constructor looks up each view by id from the source and stores it on the target. The unbinder's
 * unbind method later clears those fields and the click listener again.
 */
package com.ixvadex.coopetaxi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class BookingDetailsActivity$$ViewBinder<T extends BookingDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BookingDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the cancel button view so that unbind can still remove its click listener after the
     * target's field has been cleared.
     */
    private View view2131624084;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from the source or the view is not of the
      // expected type. The description text names the field in that error.
      target.username = finder.findRequiredViewAsType(source, R.id.active_username, "field 'username'", TextView.class);
      target.pickup = finder.findRequiredViewAsType(source, R.id.active_pickup_address, "field 'pickup'", TextView.class);
      target.dropoff = finder.findRequiredViewAsType(source, R.id.active_dropoff_address, "field 'dropoff'", TextView.class);
      target.date = finder.findRequiredViewAsType(source, R.id.active_date, "field 'date'", TextView.class);
      target.service = finder.findRequiredViewAsType(source, R.id.active_service, "field 'service'", TextView.class);
      target.price = finder.findRequiredViewAsType(source, R.id.active_price, "field 'price'", TextView.class);
      target.status = finder.findRequiredViewAsType(source, R.id.active_status, "field 'status'", TextView.class);
      // The cancel button is looked up once and used both for the field and for the listener, so
      // its description names both.
      view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancel'");
      target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
      view2131624084 = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // a quick double tap does not call onCancel twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancel();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind throws, because target was set to null at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.username = null;
      target.pickup = null;
      target.dropoff = null;
      target.date = null;
      target.service = null;
      target.price = null;
      target.status = null;
      target.cancelButton = null;

      view2131624084.setOnClickListener(null);
      view2131624084 = null;

      this.target = null;
    }
  }
}
