/*
 * Shows a full-screen sheet over a darkened copy of the last blurred bitmap, with a title, a
 * subtitle, a column of buttons, a cancel button, optional bottom text and an optional text field.
 * In the default result-only mode, onCreate reads all content from the intent extras, and a button
 * tap returns the original extras plus the chosen result code. A subclass instead sets resultOnly
 * to false and fills title, subtitle, sheetButtons and cancelListener before calling
 * super.onCreate, so each tap runs that button's own listener. With no buttons the activity
 * finishes without showing anything.
 */
package com.tellarel.theleague.activities.fullscreenactionsheet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.util.BitmapUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FullScreenActionSheetActivity extends BaseActivity {
    /**
     * Extra keys shared by callers and the sheet; the result intent carries every extra the sheet
     * was started with, plus RESULT_CODE_KEY and, when input is used, INPUT_KEY.
     */
    public static final String RESULT_CODE_KEY = "RESULT_CODE";
    public static final String RESULT_MESSAGE_KEY = "RESULT_MESSAGE";
    public static final String TITLE_KEY = "TITLE";
    public static final String SUBTITLE_KEY = "SUBTITLE";
    public static final String BUTTONS_LIST_KEY = "BUTTONS_LIST";
    public static final String RESULT_LIST_KEY = "RESULT_LIST";
    public static final String CANCEL_BUTTON_KEY = "CANCEL_BUTTON";
    public static final String OBJECT_ID_KEY = "OBJECT_ID";
    public static final String OBJECT_NAME_KEY = "OBJECT_NAME";
    public static final String GENDER_KEY = "GENDER";
    public static final String ALLOW_EXTRA_MESSAGE_KEY = "ALLOW_EXTRA_MESSAGE";
    public static final String POS_IN_LIST_KEY = "POS_IN_LIST";
    public static final String BOTTOM_TEXT_KEY = "BOTTOM_TEXT";
    public static final String USE_INPUT_KEY = "USE_INPUT";
    public static final String INPUT_HINT_KEY = "INPUT_HINT";
    public static final String INPUT_KEY = "INPUT";
    public static final String APP_EVENT_PRESENTER_KEY = "APP_EVENT_PRESENTER";
    public static final int BUTTON_INDEX_1 = 1;
    public static final int BUTTON_INDEX_2 = 2;
    public static final int BUTTON_INDEX_3 = 3;
    public static final int BUTTON_INDEX_4 = 4;
    public static final int BUTTON_INDEX_5 = 5;
    /**
     * Codes a caller may list under RESULT_LIST_KEY; the sheet returns the code at the tapped
     * button's position unchanged.
     */
    public static final int RESULT_CODE_101 = 101;
    public static final int RESULT_CODE_102 = 102;
    public static final int RESULT_CODE_103 = 103;
    public static final int RESULT_CODE_OPTION_A = 104;
    public static final int RESULT_CODE_OPTION_B = 105;
    public static final int RESULT_CODE_OPTION_C = 106;
    public static final int RESULT_CODE_OPTION_D = 107;
    /**
     * Reads GENDER_KEY from the intent and falls back to Gender.Unknown when the extra is absent.
     */
    protected static Gender getGenderExtra(Intent intent) {
        Gender g = (Gender)intent.getSerializableExtra(FullScreenActionSheetActivity.GENDER_KEY);
        if (g == null) {
            return Gender.Unknown;
        }
        return g;
    }
    protected String[] buttonLabels;
    /**
     * Parallel to buttonLabels: the code at index i is returned when button i is tapped, so it
     * needs at least as many entries as there are labels.
     */
    private Integer[] resultCodes;
    private TextView bottomText;
    protected String title;
    protected String subtitle;
    protected String bottomTextValue;
    protected List<Button> buttons = new ArrayList<Button>();
    /**
     * True means content comes from extras and taps return a result; subclasses clear it before
     * super.onCreate to use their own click listeners.
     */
    protected Boolean resultOnly = true;
    protected String cancelButtonText;
    /**
     * Runs before the sheet finishes when the cancel button is tapped; may be null.
     */
    protected View.OnClickListener cancelListener;
    protected String objectId;

    protected int posInList;
    protected boolean useInput = false;
    protected CheckBox checkBox;
    protected View checkboxLayout;
    protected EditText inputField;
    protected String inputHint = "";

    private LinearLayout buttonLayout;
    /**
     * One sheet entry: isPrimary selects the primary button layout over the cancel-button layout,
     * and clickListener is only called when resultOnly is false.
     */
    public class ActionButton {
        public ActionButton(String label, View.OnClickListener listener, boolean isPrimary) {
            this.label = label;
            this.clickListener = listener;
            this.isPrimary = isPrimary;
        }
        public String label;
        public View.OnClickListener clickListener;
        public boolean isPrimary = false;
    }

    protected ArrayList<ActionButton> sheetButtons = new ArrayList<>();


    /**
     * Example in result-only mode: labels {"Yes","No"} with result list {104,105}; tapping "No"
     * (index 1) sets RESULT_CODE to 105, adds the typed text when useInput is set, returns
     * RESULT_OK and finishes.
     */
    private void onButtonClicked(int button, ActionButton actionButton, View v) {
        if (resultOnly) {
            // The started intent's extras are reused, so the caller gets back OBJECT_ID,
            // POS_IN_LIST and any other extras it sent alongside the result code.
            Bundle b = getIntent().getExtras();
            b.putInt(RESULT_CODE_KEY, resultCodes[button]);
            if (useInput) {
                b.putString(INPUT_KEY,inputField.getText().toString());
            }
            Intent data = new Intent();
            data.putExtras(b);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            // Any exception from the subclass listener is dropped and the sheet stays open.
            try {
                actionButton.clickListener.onClick(v);
            }
            catch (Exception e) {
                // Swallow
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_action_sheet);
        this.buttonLayout = (LinearLayout)findViewById(R.id.button_layout);
        this.bottomText = (TextView)findViewById(R.id.bottom_text);
        this.checkboxLayout = findViewById(R.id.checkbox_layout);
        this.checkBox = (CheckBox)findViewById(R.id.checkbox);
        this.inputField = (EditText)findViewById(R.id.input_field);

        TextView titleView = (TextView)findViewById(R.id.title);
        TextView subtitleView = (TextView)findViewById(R.id.subtitle);
        // The backdrop is the last blurred bitmap from BitmapUtil. The filter darkens it with black
        // at alpha 0xBF, which is 191 of 255, so it is about 75% dark.
        View bView = findViewById(R.id.blur_view);
        Bitmap bmp = BitmapUtil.getLastBlurredBitmap();
        bView.setBackground(new BitmapDrawable(getResources(), bmp));
        bView.getBackground().setColorFilter(0xBF000000, PorterDuff.Mode.DARKEN);

        if (resultOnly) {
            // getStringExtra yields null for absent keys, so a missing hint replaces the empty
            // default and a missing bottom text leaves that view untouched.
            title = getIntent().getStringExtra(TITLE_KEY);
            subtitle = getIntent().getStringExtra(SUBTITLE_KEY);
            bottomTextValue = getIntent().getStringExtra(BOTTOM_TEXT_KEY);
            cancelButtonText = getIntent().getStringExtra(CANCEL_BUTTON_KEY);
            buttonLabels = (String[])getIntent().getSerializableExtra(BUTTONS_LIST_KEY);
            objectId = (String)getIntent().getSerializableExtra(OBJECT_ID_KEY);
            posInList = getIntent().getIntExtra(POS_IN_LIST_KEY, 0);
            inputHint = getIntent().getStringExtra(INPUT_HINT_KEY);
            useInput = getIntent().getBooleanExtra(USE_INPUT_KEY, false);
            try {
                resultCodes = (Integer[])getIntent().getSerializableExtra(RESULT_LIST_KEY);
            } catch (Exception e){
                Object[] objArr = (Object[])getIntent().getSerializableExtra(RESULT_LIST_KEY);
                resultCodes = Arrays.copyOf(objArr,objArr.length, Integer[].class);
            }
        }

        // Each label becomes a button in order, and only the first is primary; when buttonLabels
        // is null or empty, any sheetButtons a subclass prepared are kept.
        if (buttonLabels != null && buttonLabels.length > 0) {
            sheetButtons = new ArrayList<>();
            Integer index = 0;
            // Create buttons
            for (String label : buttonLabels) {
                sheetButtons.add(new ActionButton(label, null, index == 0));
                ++index;
            }
        }

        // Don't show if no buttons
        if (sheetButtons.size() == 0) {
            // In result-only mode this happens when BUTTONS_LIST_KEY is absent or empty.
            FullScreenActionSheetActivity.this.finish();
            return;
        }

        // One LayoutParams instance is shared by every button, the cancel button included, so all
        // get the same side and top margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int)getResources().getDimension(R.dimen.btn_side_margin);
        lp.rightMargin = (int)getResources().getDimension(R.dimen.btn_side_margin);
        lp.topMargin = (int)getResources().getDimension(R.dimen.btn_top_margin);
        for (int i = 0; i < sheetButtons.size(); i++) {
            // Copied into a final local so each listener keeps its own position, which
            // onButtonClicked uses to index resultCodes.
            final int buttonIndex = i;
            final ActionButton actionButton = sheetButtons.get(i);
            final Button button = (Button)getLayoutInflater().inflate(actionButton.isPrimary ? R.layout.full_screen_action_sheet_button : R.layout.full_screen_action_sheet_cancel_button, null);
            button.setText(actionButton.label);
            button.setLayoutParams(lp);
            button.setTextColor(0xffffffff);
            buttonLayout.addView(button);

            button.setOnClickListener((v)-> FullScreenActionSheetActivity.this.onButtonClicked(buttonIndex, actionButton, v));

            buttons.add(button);
        }

        // Appended after the sheet buttons; a tap runs cancelListener, if any, and finishes
        // without setting a result.
        final Button button = (Button)getLayoutInflater().inflate(R.layout.full_screen_action_sheet_cancel_button, null);
        button.setLayoutParams(lp);
        button.setText(cancelButtonText);
        buttonLayout.addView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                FullScreenActionSheetActivity.this.finish();
            }
        });

        if (bottomTextValue != null) {
            bottomText.setText(bottomTextValue);
            bottomText.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
        // The field's text is returned under INPUT_KEY by onButtonClicked.
        if(useInput) {
            inputField.setVisibility(View.VISIBLE);
            if (inputHint != null) {
                inputField.setHint(inputHint);
            }
        }
    }
}
