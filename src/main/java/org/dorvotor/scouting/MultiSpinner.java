/*
 * Shows a spinner whose closed view is one comma-separated summary of the checked items. A click
 * opens a multi-choice dialog instead of a dropdown. setItems stores the items and builds a
 * parallel boolean array of checks, and it must run before any selection call so the arrays line
 * up. The dialog edits that check array in place: OK and select-all keep the edits, and Cancel,
 * back or a tap outside restores a snapshot taken when the dialog opened. Every change to the
 * checks ends in refreshAdapter, which rewrites the single-entry adapter the spinner displays.
 */
package org.dorvotor.scouting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import unnamed.MultiSpinnerListener;

/**
 * This custom Spinner implementation allows the user to select multiple options from the dropdown.
 */
public final class MultiSpinner extends androidx.appcompat.widget.AppCompatSpinner {
    // The adapter showing the summary text is created on first use.
    private final Lazy<ArrayAdapter<String>> itemAdapterHolder = LazyKt.lazy(() -> createSimpleAdapter(this));

    /**
     * After setItems, items, savedSelection and selection always have the same length, index for
     * index; all three start empty.
     */
    private String[] items       = new String[0];
    /**
     * Holds the checks as they were when the dialog opened or when OK or select-all was last
     * pressed, so Cancel can restore them.
     */
    private boolean[] savedSelection = new boolean[0];
    private boolean[] selection   = new boolean[0];

    private String title  = "";
    private String hint   = "";

    /**
     * When true, the dialog gets a neutral button that checks every item.
     */
    private boolean selectAllEnabled = true;

    public MultiSpinner(Context context) {
        super(context);
        // Calls super.setAdapter directly because this class's setAdapter override ignores its
        // argument; the first call also creates the lazy summary adapter.
        super.setAdapter(getItemAdapter());
    }

    public MultiSpinner(Context context, int mode) {
        super(context, mode);
        super.setAdapter(getItemAdapter());
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setAdapter(getItemAdapter());
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setAdapter(getItemAdapter());
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        super.setAdapter(getItemAdapter());
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
        super.setAdapter(getItemAdapter());
    }

    /**
     * The adapter starts empty and uses the platform's one-line spinner item layout;
     * refreshAdapter fills it.
     */
    public static ArrayAdapter createSimpleAdapter(MultiSpinner spinner) {
        return new ArrayAdapter(spinner.getContext(), android.R.layout.simple_spinner_item);
    }

    /**
     * Joins the checked items in index order, for example items {"A","B","C"} with checks
     * {true,false,true} give "A, C".
     */
    private String getAdapterString() {
        StringBuilder builder = new StringBuilder();
        boolean addedItems = false;
        for (int idx = 0; idx < items.length; ++idx) {
            if (selection[idx]) {
                if (addedItems) {
                    builder.append(", ");
                }
                builder.append(items[idx]);
                addedItems = true;
            }
        }
        // With nothing checked, or no items at all, the spinner shows the hint instead of an empty
        // string.
        return addedItems ? builder.toString() : hint;
    }

    private ArrayAdapter<String> getItemAdapter() {
        return this.itemAdapterHolder.getValue();
    }

    /**
     * Clearing before adding keeps exactly one entry, so the spinner always displays the current
     * summary.
     */
    public void refreshAdapter() {
        getItemAdapter().clear();
        getItemAdapter().add(getAdapterString());
    }

    public String getHint() {
        return this.hint;
    }

    public String[] getItems() {
        return this.items;
    }

    public boolean getSelectAllEnabled() {
        return this.selectAllEnabled;
    }

    /**
     * Indices come out in ascending order.
     */
    public Collection<Integer> getSelectedIndices() {
        Collection<Integer> out = new ArrayList<Integer>();
        int idx = 0;
        for (boolean value : selection) {
            if (value) {
                out.add(idx);
            }
            ++idx;
        }

        return out;
    }

    public Collection<String> getSelectedStrings() {
        Collection<String> out = new ArrayList<String>();
        int idx = 0;
        // Uses the same index into selection, relying on setItems having sized both arrays
        // equally.
        for (String item : items) {
            if (selection[idx]) {
                out.add(item);
            }
            ++idx;
        }

        return out;
    }

    /**
     * Returns the live array; writes to it change the state but only reach the summary after
     * refreshAdapter.
     */
    public boolean[] getSelection() {
        return selection;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean performClick() {
        // With no items there is nothing to choose, so the normal spinner click runs instead of
        // the dialog.
        if (items.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setMultiChoiceItems(items, selection, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Writes straight into selection, so the array tracks each tick while
                            // the dialog is open.
                            selection[which] = isChecked;
                        }
                    });

            if (selectAllEnabled) {
                builder.setNeutralButton(R.string.select_all, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets every check to true in the shared array and, as OK does, shows it
                        // and keeps it as the snapshot, since the button also closes the dialog.
                        Arrays.fill(selection, true);
                        refreshAdapter();
                        ArraysKt.copyInto(selection, savedSelection, 0, 0, selection.length);
                    }
                });
            }

            builder.setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    refreshAdapter();
                                    // Updates the snapshot after accepting, so a later Cancel
                                    // returns to this accepted state.
                                    ArraysKt.copyInto(selection, savedSelection, 0, 0, selection.length);
                                }
                            })
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Copies the snapshot back, undoing every tick and select-all
                                    // made since the dialog opened.
                                    ArraysKt.copyInto(savedSelection, selection, 0, 0, savedSelection.length);
                                    refreshAdapter();
                                }
                            })
                    // Back or a tap outside the dialog undoes the ticks as Cancel does.
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ArraysKt.copyInto(savedSelection, selection, 0, 0, savedSelection.length);
                            refreshAdapter();
                        }
                    });

            // Remember the current selection so that cancelling can restore it.
            ArraysKt.copyInto(selection, savedSelection, 0, 0, selection.length);
            builder.create().show();

            return true;
        } else {
            return super.performClick();
        }
    }

    /**
     * Any adapter passed in, from layout attributes or callers, is ignored so the summary adapter
     * cannot be replaced.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Do nothing
    }

    public void setHint(String hint) {
        if (hint == null)
            throw new NullPointerException();
        this.hint = hint;
    }

    public void setItems(Collection<String> items) {
        if (items == null)
            throw new NullPointerException();
        setItems(items.toArray(new String[0]));
    }


    public void setItems(String[] items) {
        if (items == null)
            throw new NullPointerException();
        // The array is stored without copying.
        this.items = items;
        // Fresh arrays sized to the new items mean any earlier selection is dropped and everything
        // starts unchecked.
        final boolean[] selection = new boolean[items.length];
        for (int idx = 0; idx < selection.length; ++idx) {
            selection[idx] = false;
        }
        this.selection = selection;

        final boolean[] savedSelection = new boolean[items.length];
        for (int idx = 0; idx < savedSelection.length; ++idx) {
            savedSelection[idx] = false;
        }
        this.savedSelection = savedSelection;

        refreshAdapter();
    }

    public void setListener(MultiSpinnerListener listener) {
        if (listener == null)
            throw new NullPointerException();
    }

    public void setSelectAllEnabled(boolean selectAllEnabled) {
        this.selectAllEnabled = selectAllEnabled;
    }

    public void setSelectedIndices(Collection<Integer> selectedIndices) {
        if (selectedIndices == null)
            throw new NullPointerException();

        // Clears every check first, so the given indices become the whole selection rather than
        // being added to it.
        Arrays.fill(selection, 0, selection.length, false);
        for (Integer value : selectedIndices) {
            // An index outside the items throws ArrayIndexOutOfBoundsException, and a null element
            // fails on unboxing; repeated indices are harmless.
            this.selection[value] = true;
        }

        refreshAdapter();
    }

    public void setSelectedStrings(Collection<String> selectedStrings) {
        if (selectedStrings == null)
            throw new NullPointerException();

        Arrays.fill(selection, 0, selection.length, false);
        int idx = 0;
        for (String item : items) {
            // Matching uses the collection's contains, so strings not among the items are ignored
            // and items sharing the same text are all checked.
            if (selectedStrings.contains(item)) {
                this.selection[idx] = true;
            }
            ++idx;
        }

        refreshAdapter();
    }

    public void setTitle(String title) {
        if (title == null)
            throw new NullPointerException();
        this.title = title;
    }
}
