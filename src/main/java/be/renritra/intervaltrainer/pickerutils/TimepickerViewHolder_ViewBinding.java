/*
 * Connects a TimepickerViewHolder to the inflated duration dialog. The constructor finds the
 * minutes and seconds fields by id and stores them in the holder. It then wires the four step
 * buttons to secondsPlus, secondsMin, minutesPlus and minutesMin through debounced click
 * listeners. unbind reverses every step and may be called only once.
 */
package be.renritra.intervaltrainer.pickerutils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import be.renritra.intervaltrainer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimepickerViewHolder_ViewBinding<T extends TimepickerViewHolder> implements Unbinder {
  protected T target;

  /**
   * view2131558566 holds the secondsPlus button, view2131558564 secondsMin, view2131558563
   * minutesPlus and view2131558561 minutesMin. Each is kept only so that unbind can remove its
   * listener.
   */
  private View view2131558566;

  private View view2131558564;

  private View view2131558563;

  private View view2131558561;

  @UiThread
  public TimepickerViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when an id is absent or has the
    // wrong type, so both holder fields are set once construction succeeds.
    target.pickerDialogMinutes = Utils.findRequiredViewAsType(source, R.id.pickerDialogMinutes, "field 'pickerDialogMinutes'", EditText.class);
    target.pickerDialogSeconds = Utils.findRequiredViewAsType(source, R.id.pickerDialogSeconds, "field 'pickerDialogSeconds'", EditText.class);
    view = Utils.findRequiredView(source, R.id.secondsPlus, "method 'secondsPlus'");
    view2131558566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondsPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.secondsMin, "method 'secondsMin'");
    view2131558564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondsMin();
      }
    });
    view = Utils.findRequiredView(source, R.id.minutesPlus, "method 'minutesPlus'");
    view2131558563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minutesPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.minutesMin, "method 'minutesMin'");
    view2131558561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minutesMin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of this method, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerDialogMinutes = null;
    target.pickerDialogSeconds = null;

    // Removing the listeners as well as dropping the references stops all four buttons from
    // calling into the holder.
    view2131558566.setOnClickListener(null);
    view2131558566 = null;
    view2131558564.setOnClickListener(null);
    view2131558564 = null;
    view2131558563.setOnClickListener(null);
    view2131558563 = null;
    view2131558561.setOnClickListener(null);
    view2131558561 = null;

    this.target = null;
  }
}
