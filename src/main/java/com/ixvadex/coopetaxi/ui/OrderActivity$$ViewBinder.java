/*
 * Connects OrderActivity to its layout through Butter Knife. bind returns an InnerUnbinder whose
 * constructor looks up six TextViews by id and stores them directly in the activity's
 * package-visible fields. It then finds five buttons and gives each a debouncing click listener
 * that calls the matching activity handler. The buttons are kept privately so unbind can later
 * detach those listeners. unbind clears the activity fields, then the listeners, then the target,
 * and it may run only once.
 */
package com.ixvadex.coopetaxi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens here, before bind returns, so a layout that lacks any of the listed ids
    // fails at bind time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields exist only so unbind can reach the buttons again and remove their
     * listeners; the activity has no field for them.
     */
    private View choosePickupAddressButton;

    private View chooseDropoffAddressButton;

    private View choosePickupTimeButton;

    private View choosePaymentButton;

    private View confirmBookingButton;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the member that needed the view, and it is used in the error
      // raised when the id is not found in source.
      target.pickupAddress = finder.findRequiredViewAsType(source, R.id.pickup_address, "field 'pickupAddress'", TextView.class);
      target.dropoffAddress = finder.findRequiredViewAsType(source, R.id.dropoff_address, "field 'dropoffAddress'", TextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.order_date_time, "field 'time'", TextView.class);
      target.payment = finder.findRequiredViewAsType(source, R.id.order_payment, "field 'payment'", TextView.class);
      target.timeNeededToPickup = finder.findRequiredViewAsType(source, R.id.time_needed_to_address, "field 'timeNeededToPickup'", TextView.class);
      target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
      // One local is reused for every button, and each button is saved to its own field before its
      // listener is attached.
      View view;
      view = finder.findRequiredView(source, R.id.choose_pickup_address_button, "method 'onChoosePickupAddress'");
      this.choosePickupAddressButton = view;
      // The debouncing listener drops a second tap that arrives before the first has been handled,
      // so a quick double tap does not run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChoosePickupAddress();
        }
      });
      view = finder.findRequiredView(source, R.id.choose_dropoff_address_button, "method 'onChooseDropoffAddress'");
      this.chooseDropoffAddressButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChooseDropoffAddress();
        }
      });
      view = finder.findRequiredView(source, R.id.choose_pickup_time_button, "method 'onChoosePickupTime'");
      this.choosePickupTimeButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChoosePickupTime();
        }
      });
      view = finder.findRequiredView(source, R.id.choose_payment_button, "method 'onChoosePayment'");
      this.choosePaymentButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChoosePayment();
        }
      });
      view = finder.findRequiredView(source, R.id.confirm_booking_button, "method 'onConfirm'");
      this.confirmBookingButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConfirm();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbind that has already finished, so a second call throws instead
      // of touching buttons that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pickupAddress = null;
      target.dropoffAddress = null;
      target.time = null;
      target.payment = null;
      target.timeNeededToPickup = null;
      target.price = null;

      // Removing the listener drops the anonymous listener's reference to target, so the button no
      // longer reaches the activity through it.
      this.choosePickupAddressButton.setOnClickListener(null);
      this.choosePickupAddressButton = null;
      this.chooseDropoffAddressButton.setOnClickListener(null);
      this.chooseDropoffAddressButton = null;
      this.choosePickupTimeButton.setOnClickListener(null);
      this.choosePickupTimeButton = null;
      this.choosePaymentButton.setOnClickListener(null);
      this.choosePaymentButton = null;
      this.confirmBookingButton.setOnClickListener(null);
      this.confirmBookingButton = null;

      this.target = null;
    }
  }
}
