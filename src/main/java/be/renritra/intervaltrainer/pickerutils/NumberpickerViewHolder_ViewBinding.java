/*
 * Connects a NumberpickerViewHolder to an inflated dialog view. The constructor finds the required
 * views by id and stores the EditText in the holder's pickerDialogNumber. It also wires the plus
 * and minus buttons to numberPlus and numberMin through debounced click listeners. unbind reverses
 * this and may be called only once.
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

public class NumberpickerViewHolder_ViewBinding<T extends NumberpickerViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the numberPlus button's listener; view2131558568 does the same
   * for numberMin.
   */
  private View view2131558570;

  private View view2131558568;

  @UiThread
  public NumberpickerViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pickerDialogNumber = Utils.findRequiredViewAsType(source, R.id.pickerDialogNumber, "field 'pickerDialogNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.numberPlus, "method 'numberPlus'");
    view2131558570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.numberMin, "method 'numberMin'");
    view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberMin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerDialogNumber = null;

    // Removing the listeners as well as dropping the references stops the buttons from calling
    // into the holder.
    view2131558570.setOnClickListener(null);
    view2131558570 = null;
    view2131558568.setOnClickListener(null);
    view2131558568 = null;

    this.target = null;
  }
}
