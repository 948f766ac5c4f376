/*
 * Connects MainActivity's view fields and click handlers to the views under a source view. The
 * constructor fills each field: required views go through Butter Knife's findRequired helpers,
 * which fail when the view is absent, and the three nullable ones use findViewById and may stay
 * null. Each clickable view gets a debouncing listener that calls the matching target method, and
 * is kept in a field so unbind can later detach the listener. unbind clears everything and can
 * succeed only once.
 */
package be.renritra.intervaltrainer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the optional fallback click wrapper, and stays null when the layout lacks that view.
   */
  private View view2131558540;

  private View view2131558531;

  private View view2131558523;

  private View view2131558525;

  private View view2131558527;

  private View view2131558529;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", LinearLayout.class);
    target.prepareDurationText = Utils.findRequiredViewAsType(source, R.id.prepareDurationText, "field 'prepareDurationText'", TextView.class);
    target.roundDurationText = Utils.findRequiredViewAsType(source, R.id.roundDurationText, "field 'roundDurationText'", TextView.class);
    target.restDurationText = Utils.findRequiredViewAsType(source, R.id.restDurationText, "field 'restDurationText'", TextView.class);
    target.roundCountText = Utils.findRequiredViewAsType(source, R.id.roundCountText, "field 'roundCountText'", TextView.class);
    // These three lookups may return null, matching the @Nullable fields in MainActivity.
    target.adview = source.findViewById(R.id.adView);
    target.adFallback = source.findViewById(R.id.ad_fallback);
    view = source.findViewById(R.id.ad_fallback_click_wrapper);
    target.adFallbackClickWrapper = view;
    // A listener is attached only when the view exists; unbind checks the same field before
    // detaching.
    if (view != null) {
      view2131558540 = view;
      // The debouncing listener drops a second click that arrives right after the first, so a
      // handler such as startWorkout is not run twice by a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.fallBackClicked();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.startWorkoutButton, "method 'startWorkout'");
    view2131558531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkout();
      }
    });
    // All three duration rows share showTimePicker; passing p0 lets that method pick the value by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.rowPrepareDuration, "method 'showTimePicker'");
    view2131558523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rowRoundDuration, "method 'showTimePicker'");
    view2131558525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rowRestDuration, "method 'showTimePicker'");
    view2131558527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rowRounds, "method 'showRounds'");
    view2131558529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRounds(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.wrapper = null;
    target.prepareDurationText = null;
    target.roundDurationText = null;
    target.restDurationText = null;
    target.roundCountText = null;
    target.adview = null;
    target.adFallback = null;
    target.adFallbackClickWrapper = null;

    // Only the optional wrapper is null-checked; the other five were assigned unconditionally in
    // the constructor.
    if (view2131558540 != null) {
      view2131558540.setOnClickListener(null);
      view2131558540 = null;
    }
    view2131558531.setOnClickListener(null);
    view2131558531 = null;
    view2131558523.setOnClickListener(null);
    view2131558523 = null;
    view2131558525.setOnClickListener(null);
    view2131558525 = null;
    view2131558527.setOnClickListener(null);
    view2131558527 = null;
    view2131558529.setOnClickListener(null);
    view2131558529 = null;

    this.target = null;
  }
}
