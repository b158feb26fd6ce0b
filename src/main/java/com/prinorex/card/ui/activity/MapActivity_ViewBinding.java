/*
 * Has no click handlers, so unbind only clears mapView before the base part unbinds.
 */
package com.prinorex.card.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

/**
 * Binds mapView of MapActivity on top of the base bindings.
 */
public class MapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no listener captures it.
   */
  public MapActivity_ViewBinding(MapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with IllegalStateException if the layout lacks mapView or it is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    super.unbind();
  }
}
