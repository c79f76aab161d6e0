/*
 * Numbers eleven data-binding layouts with small consecutive indices in a static table, and
 * reports the data binding library's base-adapters mapper as its only dependency.
 */
package online.calsarex.client.android;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

import st.uboo.android.client.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds;

  static {
    // The initial capacity of 11 matches the eleven entries below, so the table is sized to hold
    // them without growing.
    layoutIds = new SparseIntArray(11);
    layoutIds.put(R.layout.frag_email_confirm, 1);
    layoutIds.put(R.layout.frag_email_submit, 2);
    layoutIds.put(R.layout.frag_email_success, 3);
    layoutIds.put(R.layout.frag_login_button, 4);
    layoutIds.put(R.layout.frag_main, 5);
    layoutIds.put(R.layout.frag_support_link, 6);
    layoutIds.put(R.layout.frag_update_required, 7);
    layoutIds.put(R.layout.include_client_info, 8);
    layoutIds.put(R.layout.include_login_button, 9);
    layoutIds.put(R.layout.include_logo, 10);
    layoutIds.put(R.layout.include_switch_button, 11);
  }

  /**
   * Builds a new one-element list on every call, so callers never share or change an earlier
   * result.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList dependencies = new ArrayList(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }
}
