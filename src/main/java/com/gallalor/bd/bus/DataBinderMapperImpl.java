/*
 * Turns Android data-binding requests for this module's layouts into concrete binding objects. A
 * layout resource id is first mapped to a small private index, the root view's tag is checked
 * against the tag expected for that layout, and the matching binding class is constructed. Two
 * further tables answer the reverse questions: which layout resource id a tag string belongs to,
 * and which name a numeric binding-variable id has. All tables are filled in static initializers
 * and only read afterwards. Layouts or ids that the tables do not contain produce null or zero
 * rather than an exception.
 */
package com.gallalor.bd.bus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.databinding.BusHomeFragmentBindingImpl;
import com.gallalor.bd.bus.databinding.BusLineSearchFragmentBindingImpl;
import com.gallalor.bd.bus.databinding.BusStationSearchFragmentBindingImpl;
import com.gallalor.bd.bus.databinding.DialogBusLineCollectResultBindingImpl;
import com.gallalor.bd.bus.databinding.DialogConfirmBindingImpl;
import com.gallalor.bd.bus.databinding.DialogLocationPermissionTipsBindingImpl;
import com.gallalor.bd.bus.databinding.DialogLocationPermssionHintBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusLineCollectionBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusLineDetailLayoutBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusMyLineCollectionBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusStationCollectionBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusStationDetailLayoutBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusStationListBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusStationMapBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentPlanDetailBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentPlanMainBindingImpl;
import com.gallalor.bd.bus.databinding.ItemPlanDetailEndBindingImpl;
import com.gallalor.bd.bus.databinding.ItemPlanDetailRouterLineBindingImpl;
import com.gallalor.bd.bus.databinding.ItemPlanDetailStartBindingImpl;
import com.gallalor.bd.bus.databinding.ItemPlanDetailStepBindingImpl;
import com.gallalor.bd.bus.databinding.ItemPlanDetailStepItemBindingImpl;
import com.gallalor.bd.bus.databinding.ItemPlanDetailWalkBindingImpl;
import com.gallalor.bd.bus.databinding.ItemPlanSearchHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Central mapper for this module; it also reports the other mappers it depends on. Adding a layout
 * means touching the index constants, the id lookup, the switch in getDataBinder and the tag table
 * together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices run from 1 to 23 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key, so 0 has to stay free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_BUSHOMEFRAGMENT = 1;

  private static final int LAYOUT_BUSLINESEARCHFRAGMENT = 2;

  private static final int LAYOUT_BUSSTATIONSEARCHFRAGMENT = 3;

  private static final int LAYOUT_DIALOGBUSLINECOLLECTRESULT = 4;

  private static final int LAYOUT_DIALOGCONFIRM = 5;

  private static final int LAYOUT_DIALOGLOCATIONPERMISSIONTIPS = 6;

  private static final int LAYOUT_DIALOGLOCATIONPERMSSIONHINT = 7;

  private static final int LAYOUT_FRAGMENTBUSLINECOLLECTION = 8;

  private static final int LAYOUT_FRAGMENTBUSLINEDETAILLAYOUT = 9;

  private static final int LAYOUT_FRAGMENTBUSMYLINECOLLECTION = 10;

  private static final int LAYOUT_FRAGMENTBUSSTATIONCOLLECTION = 11;

  private static final int LAYOUT_FRAGMENTBUSSTATIONDETAILLAYOUT = 12;

  private static final int LAYOUT_FRAGMENTBUSSTATIONLIST = 13;

  private static final int LAYOUT_FRAGMENTBUSSTATIONMAP = 14;

  private static final int LAYOUT_FRAGMENTPLANDETAIL = 15;

  private static final int LAYOUT_FRAGMENTPLANMAIN = 16;

  private static final int LAYOUT_ITEMPLANDETAILEND = 17;

  private static final int LAYOUT_ITEMPLANDETAILROUTERLINE = 18;

  private static final int LAYOUT_ITEMPLANDETAILSTART = 19;

  private static final int LAYOUT_ITEMPLANDETAILSTEP = 20;

  private static final int LAYOUT_ITEMPLANDETAILSTEPITEM = 21;

  private static final int LAYOUT_ITEMPLANDETAILWALK = 22;

  private static final int LAYOUT_ITEMPLANSEARCHHISTORY = 23;

  /**
   * Keys are R.layout resource ids and values are the private indices above. The initial capacity
   * of 23 equals the number of entries put below, so filling the table needs no regrowth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // One entry per layout, each pairing the resource id with its own index. A layout that is
    // missing here is never reached by the switch, even if it has a case there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_home_fragment, LAYOUT_BUSHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_line_search_fragment, LAYOUT_BUSLINESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_station_search_fragment, LAYOUT_BUSSTATIONSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bus_line_collect_result, LAYOUT_DIALOGBUSLINECOLLECTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_permission_tips, LAYOUT_DIALOGLOCATIONPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_permssion_hint, LAYOUT_DIALOGLOCATIONPERMSSIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_line_collection, LAYOUT_FRAGMENTBUSLINECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_line_detail_layout, LAYOUT_FRAGMENTBUSLINEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_my_line_collection, LAYOUT_FRAGMENTBUSMYLINECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_station_collection, LAYOUT_FRAGMENTBUSSTATIONCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_station_detail_layout, LAYOUT_FRAGMENTBUSSTATIONDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_station_list, LAYOUT_FRAGMENTBUSSTATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_station_map, LAYOUT_FRAGMENTBUSSTATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_detail, LAYOUT_FRAGMENTPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_main, LAYOUT_FRAGMENTPLANMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_detail_end, LAYOUT_ITEMPLANDETAILEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_detail_router_line, LAYOUT_ITEMPLANDETAILROUTERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_detail_start, LAYOUT_ITEMPLANDETAILSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_detail_step, LAYOUT_ITEMPLANDETAILSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_detail_step_item, LAYOUT_ITEMPLANDETAILSTEPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_detail_walk, LAYOUT_ITEMPLANDETAILWALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_search_history, LAYOUT_ITEMPLANSEARCHHISTORY);
  }

  /**
   * Builds the binding for a single root view. It looks up the private index, requires a tag on
   * the view, then picks the case for that index and compares the tag with the one string that
   * layout's root must carry.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped resource id yields 0, which skips the whole block and falls through to the final
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the inflated view really comes from the requested layout. A
      // known layout whose root has no tag fails fast here instead of binding the wrong view
      // hierarchy.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace for the layout id R.layout.dialog_confirm: the lookup gives 5, case
      // LAYOUT_DIALOGCONFIRM runs, and the tag must equal "layout/dialog_confirm_0" to return a
      // DialogConfirmBindingImpl. Any other tag throws IllegalArgumentException with the received
      // value in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_BUSHOMEFRAGMENT: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison and reaches the throw, rather than failing with a cast error.
          if("layout/bus_home_fragment_0".equals(tag)) {
            return new BusHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSLINESEARCHFRAGMENT: {
          if("layout/bus_line_search_fragment_0".equals(tag)) {
            return new BusLineSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus_line_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSSTATIONSEARCHFRAGMENT: {
          if("layout/bus_station_search_fragment_0".equals(tag)) {
            return new BusStationSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus_station_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUSLINECOLLECTRESULT: {
          if("layout/dialog_bus_line_collect_result_0".equals(tag)) {
            return new DialogBusLineCollectResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bus_line_collect_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONPERMISSIONTIPS: {
          if("layout/dialog_location_permission_tips_0".equals(tag)) {
            return new DialogLocationPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONPERMSSIONHINT: {
          if("layout/dialog_location_permssion_hint_0".equals(tag)) {
            return new DialogLocationPermssionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_permssion_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSLINECOLLECTION: {
          if("layout/fragment_bus_line_collection_0".equals(tag)) {
            return new FragmentBusLineCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_line_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSLINEDETAILLAYOUT: {
          if("layout/fragment_bus_line_detail_layout_0".equals(tag)) {
            return new FragmentBusLineDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_line_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSMYLINECOLLECTION: {
          if("layout/fragment_bus_my_line_collection_0".equals(tag)) {
            return new FragmentBusMyLineCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_my_line_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSSTATIONCOLLECTION: {
          if("layout/fragment_bus_station_collection_0".equals(tag)) {
            return new FragmentBusStationCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_station_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSSTATIONDETAILLAYOUT: {
          if("layout/fragment_bus_station_detail_layout_0".equals(tag)) {
            return new FragmentBusStationDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_station_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSSTATIONLIST: {
          if("layout/fragment_bus_station_list_0".equals(tag)) {
            return new FragmentBusStationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_station_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSSTATIONMAP: {
          if("layout/fragment_bus_station_map_0".equals(tag)) {
            return new FragmentBusStationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_station_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANDETAIL: {
          if("layout/fragment_plan_detail_0".equals(tag)) {
            return new FragmentPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANMAIN: {
          if("layout/fragment_plan_main_0".equals(tag)) {
            return new FragmentPlanMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANDETAILEND: {
          if("layout/item_plan_detail_end_0".equals(tag)) {
            return new ItemPlanDetailEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANDETAILROUTERLINE: {
          if("layout/item_plan_detail_router_line_0".equals(tag)) {
            return new ItemPlanDetailRouterLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_router_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANDETAILSTART: {
          if("layout/item_plan_detail_start_0".equals(tag)) {
            return new ItemPlanDetailStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANDETAILSTEP: {
          if("layout/item_plan_detail_step_0".equals(tag)) {
            return new ItemPlanDetailStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANDETAILSTEPITEM: {
          if("layout/item_plan_detail_step_item_0".equals(tag)) {
            return new ItemPlanDetailStepItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_step_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANDETAILWALK: {
          if("layout/item_plan_detail_walk_0".equals(tag)) {
            return new ItemPlanDetailWalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_walk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANSEARCHHISTORY: {
          if("layout/item_plan_search_history_0".equals(tag)) {
            return new ItemPlanSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_search_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are not in the lookup. Each of the 23 indices has a case that
    // either returns a binding or throws.
    return null;
  }

  /**
   * Variant for layouts that inflate into several root views. Null or empty input returns null at
   * once. Otherwise only the first view's tag is tested, and no branch here builds a binding, so
   * every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The remaining roots are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. It maps a tag string such as
   * "layout/fragment_plan_main_0" back to R.layout.fragment_plan_main. A null tag and a tag that
   * is not in the table both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialisation under the Java
    // rules, so the tag table is built only when a tag lookup is first needed. The null check
    // above is still needed before this point because the tag is used directly as the map key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded, so a missing key returns 0 instead of throwing a NullPointerException
    // from the null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id into its name through InnerBrLookup. For example, 4 gives
   * "data". SparseArray.get returns null for an id outside 0 to 10, and that null is passed
   * straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the five other mappers that sit beside this one. Fresh instances are created on every
   * call, and the capacity of 5 matches the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base-adapters mapper comes first, followed by the library mappers in the fixed
    // order below. Any caller that walks the list sees them in this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable names, indexed by contiguous ids 0 to 10. Id 0 is "_all", and
   * names that differ only slightly, such as errorDes and errorDescription, or isTransparent and
   * mIsTransparent, are separate ids.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 equals the number of names put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "data");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "hasKeyword");
      sKeys.put(8, "isTransparent");
      sKeys.put(9, "mIsTransparent");
      sKeys.put(10, "resource");
    }
  }

  /**
   * Holder for the tag-to-layout table. Its keys must be exactly the strings the switch in
   * getDataBinder compares against, and its values the same R.layout ids used as keys in
   * INTERNAL_LAYOUT_ID_LOOKUP, or the two directions of lookup will disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 23 matches the number of layouts, one tag string per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each tag has the form "layout/" plus the layout file name plus "_0", and it must match the
      // value checked in the corresponding switch case.
      sKeys.put("layout/bus_home_fragment_0", R.layout.bus_home_fragment);
      sKeys.put("layout/bus_line_search_fragment_0", R.layout.bus_line_search_fragment);
      sKeys.put("layout/bus_station_search_fragment_0", R.layout.bus_station_search_fragment);
      sKeys.put("layout/dialog_bus_line_collect_result_0", R.layout.dialog_bus_line_collect_result);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_location_permission_tips_0", R.layout.dialog_location_permission_tips);
      sKeys.put("layout/dialog_location_permssion_hint_0", R.layout.dialog_location_permssion_hint);
      sKeys.put("layout/fragment_bus_line_collection_0", R.layout.fragment_bus_line_collection);
      sKeys.put("layout/fragment_bus_line_detail_layout_0", R.layout.fragment_bus_line_detail_layout);
      sKeys.put("layout/fragment_bus_my_line_collection_0", R.layout.fragment_bus_my_line_collection);
      sKeys.put("layout/fragment_bus_station_collection_0", R.layout.fragment_bus_station_collection);
      sKeys.put("layout/fragment_bus_station_detail_layout_0", R.layout.fragment_bus_station_detail_layout);
      sKeys.put("layout/fragment_bus_station_list_0", R.layout.fragment_bus_station_list);
      sKeys.put("layout/fragment_bus_station_map_0", R.layout.fragment_bus_station_map);
      sKeys.put("layout/fragment_plan_detail_0", R.layout.fragment_plan_detail);
      sKeys.put("layout/fragment_plan_main_0", R.layout.fragment_plan_main);
      sKeys.put("layout/item_plan_detail_end_0", R.layout.item_plan_detail_end);
      sKeys.put("layout/item_plan_detail_router_line_0", R.layout.item_plan_detail_router_line);
      sKeys.put("layout/item_plan_detail_start_0", R.layout.item_plan_detail_start);
      sKeys.put("layout/item_plan_detail_step_0", R.layout.item_plan_detail_step);
      sKeys.put("layout/item_plan_detail_step_item_0", R.layout.item_plan_detail_step_item);
      sKeys.put("layout/item_plan_detail_walk_0", R.layout.item_plan_detail_walk);
      sKeys.put("layout/item_plan_search_history_0", R.layout.item_plan_search_history);
    }
  }
}
