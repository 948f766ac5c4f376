/*
 * Bottom-sheet dialog that lists a fixed set of bell sounds in a RecyclerView and forwards the
 * user's pick to a SoundSelectedListener. onCreateView inflates the layout and binds the views
 * with ButterKnife. onViewCreated then fills the adapter and passes it whatever listener is held
 * at that moment, so callers must call setOnSoundSelectedListener before the view is created. This
 * fragment does not store the choice itself; the listener decides what to save and whether to
 * dismiss.
 */
package be.renritra.intervaltrainer.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.renritra.intervaltrainer.R;
import be.renritra.intervaltrainer.adapters.SoundsAdapter;
import be.renritra.intervaltrainer.interfaces.SoundSelectedListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SoundPickerFragment extends BottomSheetDialogFragment {
    public static final String TAG = "SoundPickerFragment";
    /**
     * Bound by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SoundsAdapter soundsAdapter;
    private SoundSelectedListener onSoundSelectedListener;

    public static SoundPickerFragment newInstance() {
        Bundle args = new Bundle();

        SoundPickerFragment fragment = new SoundPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_soundpicker, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getString(R.string.dialog_fragment_soundpicker_title));
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // sounds and titles are parallel lists: the title at each index labels the raw resource at
        // the same index. A new sound must be added to both lists at the same position, or labels
        // shift onto the wrong sounds.
        final ArrayList<Integer> sounds = new ArrayList<>();
        sounds.add(R.raw.bell);
        sounds.add(R.raw.buzzer);
        sounds.add(R.raw.ding);
        sounds.add(R.raw.rooster);
        sounds.add(R.raw.tada);
        sounds.add(R.raw.gong);

        final ArrayList<String> titles = new ArrayList<>();
        titles.add("Boxing bell (default)");
        titles.add("Buzzer");
        titles.add("Ding");
        titles.add("Rooster");
        titles.add("Tada");
        titles.add("Gong");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        soundsAdapter = new SoundsAdapter();
        recyclerView.setAdapter(soundsAdapter);
        soundsAdapter.setSounds(sounds, titles);
        // A listener set after this line only updates the field and is never passed to this
        // adapter.
        soundsAdapter.setOnSoundSelectedListener(onSoundSelectedListener);
    }

    public void setOnSoundSelectedListener(SoundSelectedListener onSoundSelectedListener) {
        this.onSoundSelectedListener = onSoundSelectedListener;
    }

    public SoundSelectedListener getOnSoundSelectedListener() {
        return onSoundSelectedListener;
    }
}
