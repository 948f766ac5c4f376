package be.renritra.intervaltrainer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import be.renritra.intervaltrainer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SoundPickerFragment's recyclerView under source; unbind clears it.
 */
public class SoundPickerFragment_ViewBinding<T extends SoundPickerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SoundPickerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws if the view is absent or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
