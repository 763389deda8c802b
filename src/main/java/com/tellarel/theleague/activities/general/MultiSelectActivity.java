/*
 * A pick-list screen: callers pass an options array and a list of already-selected values, the
 * user toggles rows, and Done returns the chosen options as the result. selections runs parallel
 * to options by index. The adapter draws a check icon from it, and each row's holder flips its own
 * entry when tapped. In single-select mode a tap clears every entry first, so at most one stays
 * set. An optional info button shows a prompt built from global settings, and optional notes text
 * can be shown.
 */
package com.tellarel.theleague.activities.general;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;

public class MultiSelectActivity extends AppCompatActivity {
    public static String DATA_ARGUMENT_EXTRA = "DATA_ARGUMENT";
    public static String SELECTED_ARGUMENT_EXTRA = "SELECTED_ARGUMENT";
    /**
     * Same string as SELECTED_ARGUMENT_EXTRA, so the result comes back under the key the caller
     * used for preselection.
     */
    public static String SELECTED_RESULT_EXTRA ="SELECTED_ARGUMENT";
    public static String IS_MULTI_SELECT_EXTRA = "IS_MULTI_SELECT_ARGUMENT";
    public static String IS_INFO_BUTTON_ENABLED_EXTRA = "IS_INFO_BUTTON_ENABLED";
    public static String NOTES_ARGUMENT = "EXTRA_NOTES";

    private Object[] options;
    /**
     * Parallel to options by index. Boolean entries start as null, so clearSelections must run
     * before any bind or tap unboxes them.
     */
    private Boolean[] selections;
    private Drawable uncheckedIcon;
    private Drawable checkedIcon;
    private boolean isMultiSelect;
    private String extraNotes;
    private boolean isInfoButtonEnabled;

    private void clearSelections() {
        for(int i = 0; i < selections.length; i++) {
            selections[i] = false;
        }
    }

    private void showInfoDialog(View view) {

        Dialog prompt = PromptDialogs.createOkPrompt(
            this,
            CurrentSession.getGlobalSettings().premPrefInfoTitle,
            CurrentSession.getGlobalSettings().premPrefInfoMessage,
            "OK",
            null);

        prompt.show();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView checkView;
        View itemView;
        /**
         * Refreshed on every bind. onClick uses it to index selections.
         */
        Integer position;

        public OptionViewHolder(View view) {
            super(view);
            itemView = view;
            textView = (TextView) view.findViewById(R.id.text);
            checkView = (ImageView) view.findViewById(R.id.check);
            view.setOnClickListener(this);
        }

        public void bind(String text) {
            textView.setText(text);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View view) {
            // Single-select clears before toggling, so tapping the row that is already selected
            // keeps it selected: every entry goes false, then that one flips back to true.
            if (!isMultiSelect) {
                // Clear out all previous selections
                clearSelections();
            }

            selections[position] = !selections[position];
            // Refreshes the whole list, since a single-select tap can change two rows.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created together with the activity, but only bound after onCreate has filled options and
     * selections.
     */
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.multiselect_item, parent, false);
            OptionViewHolder holder = new OptionViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            OptionViewHolder viewHolder = (OptionViewHolder) holder;
            // Each row's text is its option's toString.
            viewHolder.bind(options[position].toString());
            viewHolder.position = position;

            boolean isSelected = selections[position];
            Drawable drawable = isSelected ? checkedIcon : uncheckedIcon;
            viewHolder.checkView.setImageDrawable(drawable);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return options.length;
        }
    };

    /**
     * Results keep option order, not tap order: with options A, B, C, tapping C then A returns A,
     * C. The list is passed as a Serializable LinkedList under SELECTED_RESULT_EXTRA.
     */
    public void finishWithSelection() {
        LinkedList<Object> results = new LinkedList<>();

        for(int i = 0; i < selections.length; i++)
        {
            if( selections[i] ) {
                results.add(options[i]);
            }
        }

        Intent data = new Intent();
        data.putExtra(SELECTED_RESULT_EXTRA, results);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onDoneClicked(View view) {
        finishWithSelection();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiselect_layout);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        Button infoBtn = (Button)findViewById(R.id.info_button);

        Resources res = getResources();
        checkedIcon = res.getDrawable(R.drawable.check);
        uncheckedIcon =  res.getDrawable(R.drawable.uncheck);
        // Absent extras mean no info button and multi-select on.
        isInfoButtonEnabled = getIntent().getBooleanExtra(IS_INFO_BUTTON_ENABLED_EXTRA, false);
        isMultiSelect = getIntent().getBooleanExtra(IS_MULTI_SELECT_EXTRA, true);
        extraNotes = getIntent().getStringExtra(NOTES_ARGUMENT);
        // DATA_ARGUMENT_EXTRA must hold an Object array. Without it, options is null and the next
        // line throws NullPointerException.
        Object[] argumentArray = (Object [])getIntent().getSerializableExtra(DATA_ARGUMENT_EXTRA);
        options = argumentArray;
        selections = new Boolean[options.length];
        // Sets every entry to false before preselection marks some of them true.
        clearSelections();

        if( isInfoButtonEnabled) {
            infoBtn.setVisibility(View.VISIBLE);
            infoBtn.setOnClickListener(this::showInfoDialog);
        } else {
            infoBtn.setVisibility(View.GONE);
        }

        // SELECTED_ARGUMENT_EXTRA must also be present, because the loop does not check for null.
        // Strings match options by equals, other values only by identity. A value that appears at
        // several indexes checks all of them.
        List<Object> selectedList = (List<Object>) getIntent().getSerializableExtra(SELECTED_ARGUMENT_EXTRA);
        for(Object o : selectedList) {
            for(int i = 0; i < options.length; i++) {
                boolean selectedByMatch = false;
                if( o instanceof String) {
                    selectedByMatch = o.equals(options[i]);
                }
                else {
                    selectedByMatch = (o == options[i]);
                }

                if(selectedByMatch) {
                    selections[i] = true;
                }
            }
        }
        recyclerView.setAdapter(adapter);

        Button doneButton = (Button) findViewById(R.id.done);
        doneButton.setOnClickListener(this::onDoneClicked);

        final LinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager("MultiSelect", this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Without notes passed in, the notes view stays in its layout state.
        if(extraNotes != null) {
            TextView notesView = (TextView) findViewById(R.id.extra_notes);
            notesView.setText(extraNotes);
            notesView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

}
