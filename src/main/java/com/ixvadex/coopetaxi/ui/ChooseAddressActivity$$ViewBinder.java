/*
 * Connects ChooseAddressActivity's layout to its view fields and click handlers, and later undoes
 * that link. `bind` creates an InnerUnbinder whose constructor looks up each required view by id
 * through the Finder and stores it on the activity. It also attaches debounced click listeners
 * that call the activity's handler methods. The unbinder keeps its own reference to every view
 * that got a listener, so that `unbind` can detach those listeners after clearing the activity's
 * fields. `unbind` can succeed only once; a second call throws.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each `bind` call returns a new unbinder tied to this target, and that unbinder owns the
    // listeners it attaches.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until `unbind`; a null target marks an unbinder that has already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends ChooseAddressActivity> implements Unbinder {
    protected T target;

    /**
     * These seven references exist only so `unbind` can remove click listeners, including from the
     * map button, which has no field on the activity.
     */
    private View airportsSectionView;
    private View tellDriverSectionView;
    private View saveButtonView;
    private View chooseFromMapView;
    private View addressFromMapRadioView;
    private View tellDriverRadioView;
    private View airportsRadioView;

    /**
     * Every lookup here is required: if an id is missing from the layout, the Finder throws with
     * the quoted description and binding stops partway through.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recent_addresses_recyclerview, "field 'recyclerView'", RecyclerView.class);
      target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
      target.selectFromMapHeader = finder.findRequiredViewAsType(source, R.id.select_address_map_header, "field 'selectFromMapHeader'", TextView.class);
      target.airportsHeader = finder.findRequiredViewAsType(source, R.id.airports_header, "field 'airportsHeader'", TextView.class);
      // One lookup serves both the field and the click handler; `castView` converts the found view
      // to the field's declared type.
      View view = finder.findRequiredView(source, R.id.airports_button, "field 'airportsSection' and method 'onAirports'");
      target.airportsSection = finder.castView(view, R.id.airports_button, "field 'airportsSection'");
      airportsSectionView = view;
      // The debouncing listener drops a click that arrives right after another, so a quick double
      // tap calls `onAirports` once rather than starting two activities.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onAirports();
        }
      });
      target.tellDriverHeader = finder.findRequiredViewAsType(source, R.id.tell_driver_header, "field 'tellDriverHeader'", TextView.class);
      view = finder.findRequiredView(source, R.id.tell_driver_button, "field 'tellDriverSection' and method 'onTellDriver'");
      target.tellDriverSection = finder.castView(view, R.id.tell_driver_button, "field 'tellDriverSection'");
      tellDriverSectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onTellDriver();
        }
      });
      target.recentHeader = finder.findRequiredViewAsType(source, R.id.recent_header, "field 'recentHeader'", TextView.class);
      view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onSave'");
      target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
      saveButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onSave();
        }
      });
      // This button is bound only to a method, so no activity field is set; the view is kept
      // solely for `unbind`.
      view = finder.findRequiredView(source, R.id.choose_address_from_map_button, "method 'onChooseFromMap'");
      chooseFromMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onChooseFromMap();
        }
      });
      // The three radio buttons forward to the activity's `*Radio` methods, which open the same
      // flows as the matching cards or buttons.
      view = finder.findRequiredView(source, R.id.address_from_map_radio_button, "method 'onChooseFromMapRadio'");
      addressFromMapRadioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onChooseFromMapRadio();
        }
      });
      view = finder.findRequiredView(source, R.id.tell_driver_radio_button, "method 'onTellDriverRadio'");
      tellDriverRadioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onTellDriverRadio();
        }
      });
      view = finder.findRequiredView(source, R.id.airports_radio_button, "method 'onAirportsRadio'");
      airportsRadioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onAirportsRadio();
        }
      });
      // The list order (map, tell-driver, airports) must match the indices used by pickAddress and
      // onActivityResult. These radio buttons also got click listeners above.
      target.nonRecyclerButtons = Utils.listOf(
          (RadioButton) finder.findRequiredView(source, R.id.address_from_map_radio_button, "field 'nonRecyclerButtons'"), 
          (RadioButton) finder.findRequiredView(source, R.id.tell_driver_radio_button, "field 'nonRecyclerButtons'"), 
          (RadioButton) finder.findRequiredView(source, R.id.airports_radio_button, "field 'nonRecyclerButtons'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // `unbind` sets `this.target` to null at the end, so a second call fails here instead of
      // touching views that have already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Activity fields are cleared first, so after `unbind` the activity no longer references any
      // bound view.
      target.recyclerView = null;
      target.address = null;
      target.selectFromMapHeader = null;
      target.airportsHeader = null;
      target.airportsSection = null;
      target.tellDriverHeader = null;
      target.tellDriverSection = null;
      target.recentHeader = null;
      target.saveButton = null;
      target.nonRecyclerButtons = null;

      // Listeners are removed so these views can no longer call into the activity, and each
      // reference is then dropped.
      airportsSectionView.setOnClickListener(null);
      airportsSectionView = null;
      tellDriverSectionView.setOnClickListener(null);
      tellDriverSectionView = null;
      saveButtonView.setOnClickListener(null);
      saveButtonView = null;
      chooseFromMapView.setOnClickListener(null);
      chooseFromMapView = null;
      addressFromMapRadioView.setOnClickListener(null);
      addressFromMapRadioView = null;
      tellDriverRadioView.setOnClickListener(null);
      tellDriverRadioView = null;
      airportsRadioView.setOnClickListener(null);
      airportsRadioView = null;

      // Cleared last, marking this unbinder as used up.
      this.target = null;
    }
  }
}
