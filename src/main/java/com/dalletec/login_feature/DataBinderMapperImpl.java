/*
 * Connects the login feature's four fragment layouts to their generated data-binding classes for
 * the Android data binding framework. The static LAYOUT_IDS table turns a layout resource id into
 * a local index from 1 to 4. getDataBinder switches on that index and checks the root view's tag
 * before building the binding. getLayoutId does the reverse lookup, from tag to resource id,
 * through LoginLayoutTags. Layouts this mapper does not know give null or 0, so the framework can
 * try the mappers returned by collectDependencies.
 */
package com.dalletec.login_feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.auth.binding.ForgotPasswordBindingImpl;
import app.auth.binding.LoginBinding2;
import app.auth.binding.MigrationBindingImpl;
import app.auth.binding.RegisterBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and callers
   * test for > 0 to tell a known layout from a foreign one.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static {
    LAYOUT_IDS.put(R.layout.fragment_forgot_password, 1);
    LAYOUT_IDS.put(R.layout.fragment_login, 2);
    LAYOUT_IDS.put(R.layout.fragment_migration, 3);
    LAYOUT_IDS.put(R.layout.fragment_register, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers cover the base adapters and the shared presentation module; the framework
    // consults them for any layout id this class answers with null.
    ArrayList<DataBinderMapper> plugins = new ArrayList<DataBinderMapper>(2);
    plugins.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    plugins.add(new com.dalletec.presentation.DataBinderMapperImpl());
    return plugins;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_login gives 2, while a layout id from another module gives 0
    // and falls through to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag was not inflated as a binding layout, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the key stored in LoginLayoutTags exactly; a known layout with any
          // other tag throws below rather than falling back to null.
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_migration_0".equals(tag)) {
            return new MigrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_migration is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // Only the first view's tag is checked for null; whenever this does not throw, it returns
    // null.
    if(views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_register_0" gives R.layout.fragment_register, and any tag
    // outside the four keys gives 0.
    Integer tmpVal = LoginLayoutTags.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  // The module's variables have no names here (no BR table is generated).
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * These keys must match the strings tested in getDataBinder; renaming a layout means changing
   * both places.
   */
  public static class LoginLayoutTags {
    public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(4);

    static {
      TAG_TO_LAYOUT_ID.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      TAG_TO_LAYOUT_ID.put("layout/fragment_login_0", R.layout.fragment_login);
      TAG_TO_LAYOUT_ID.put("layout/fragment_migration_0", R.layout.fragment_migration);
      TAG_TO_LAYOUT_ID.put("layout/fragment_register_0", R.layout.fragment_register);
    }
  }
}
