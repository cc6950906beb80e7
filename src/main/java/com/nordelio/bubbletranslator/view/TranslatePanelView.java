/*
 * Floating panel that shows a source text beside its translation, with spinners to choose the
 * source and target languages. Each spinner lists display names from a type array. Its selection
 * maps by index into a matching value array of language codes. Choosing an entry stores both the
 * code and the name through Settings. When the panel is built, each spinner is set to the entry
 * for the stored code. Tapping the close icon goes to a listener the owner registers.
 */
package com.nordelio.bubbletranslator.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordelio.bubbletranslator.R;
import com.nordelio.bubbletranslator.utils.Settings;

import java.util.Arrays;

import widget.com.pluto.floatingview.FloatingViewManager;

public class TranslatePanelView extends FrameLayout {

    private CloseClickListener mCloseClickListener;
    private fromSelectedListener mFromSelectedListener;
    private toSelectedListener mToSelectedListener;
    private FloatingViewManager mFloatingViewManager;

    private Context       mContext;
    private Settings mSettings    = null;

    private Spinner fromLanguageSpinner, toLanguageSpinner;
    private TextView originalText, translatedText;
    private ImageView closeButton;
    private Resources resources;
    private static String TAG = TranslatePanelView.class.getSimpleName();

    public TranslatePanelView(Context context) {
        super(context);
        this.mContext      = context;
        // Settings is shared, so language choices made here are visible to any other user of the
        // same instance.
        this.mSettings = Settings.getInstance(context);
        resources = mContext.getResources();
        // The selection listeners must exist before init runs, because init attaches them.
        mFromSelectedListener = new fromSelectedListener(resources);
        mToSelectedListener = new toSelectedListener(resources);
        init();
    }

    private void init() {
        inflate(mContext, R.layout.bubble_head, this);
        fromLanguageSpinner = findViewById(R.id.sp_fromLanguage);
        toLanguageSpinner = findViewById(R.id.sp_toLanguage);
        originalText = findViewById(R.id.tv_input);
        translatedText = findViewById(R.id.tv_output);
        closeButton = findViewById(R.id.iv_close);

        //Set Spinner on item selected listener
        ArrayAdapter<CharSequence> fromAdapter = ArrayAdapter.createFromResource(mContext, R.array.languageFromType, R.layout.spinner_item);
        fromAdapter.setDropDownViewResource(R.layout.dropdown_item);
        fromLanguageSpinner.setAdapter(fromAdapter);
        // The stored choice is applied before the listener is attached. Spinner delivers selection
        // callbacks later, so the listener may still run once for this first selection and write
        // back the same code and name.
        setFromLanguageSpinner();
        fromLanguageSpinner.setOnItemSelectedListener(mFromSelectedListener);

        ArrayAdapter<CharSequence> toAdapter = ArrayAdapter.createFromResource(mContext, R.array.languageToType, R.layout.spinner_item);
        toAdapter.setDropDownViewResource(R.layout.dropdown_item);
        toLanguageSpinner.setAdapter(toAdapter);
        setToLanguageSpinner();
        toLanguageSpinner.setOnItemSelectedListener(mToSelectedListener);

        closeButton.setOnClickListener(new OnCloseButtonClickListener());
    }

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        this.mCloseClickListener = closeClickListener;
    }

    /**
     * The source text keeps any styling it carries as a CharSequence; the translation is set as a
     * plain String.
     */
    public void setTranslateText(CharSequence originalString, String translatedString) {
        originalText.setText(originalString);
        translatedText.setText(translatedString);
    }

    /**
     * Callback for the close icon, so the owner can decide how to dismiss the panel.
     */
    public interface CloseClickListener
    {
        void onClick();
    }

    public void setFromLanguageSpinner(){
        // The stored code is looked up in the value array, and that index selects an entry in the
        // spinner, which is built from the type array. The two arrays must therefore line up entry
        // for entry; if "en" is at index 3, the fourth name is shown.
        int position  = Arrays.asList(resources.getStringArray(R.array.languageFromValue)).indexOf(mSettings.getFromLanguage());
        fromLanguageSpinner.setSelection(position);
    }

    public void setToLanguageSpinner(){
        int position  = Arrays.asList(resources.getStringArray(R.array.languageToValue)).indexOf(mSettings.getToLanguage());
        toLanguageSpinner.setSelection(position);
    }

    /**
     * Both arrays are loaded once, and the spinner position indexes into each of them directly.
     */
    private class fromSelectedListener implements AdapterView.OnItemSelectedListener {
        private Resources resources;
        final String[] selectedValues;
        final String[] selectedTypes;

        public fromSelectedListener(Resources res){
            this.resources = res;
            this.selectedValues = resources.getStringArray(R.array.languageFromValue);
            this.selectedTypes  = resources.getStringArray(R.array.languageFromType);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            String selectedFromLanguage = selectedValues[pos];
            String selectedFromLanguageType = selectedTypes[pos];
            // The code and the display name are saved together, so the stored pair always comes
            // from the same row.
            mSettings.setFromLanguage(selectedFromLanguage);
            mSettings.setFromLanguageType(selectedFromLanguageType);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    private class toSelectedListener implements AdapterView.OnItemSelectedListener {
        private Resources resources;
        final String[] selectedValues;
        final String[] selectedTypes;

        public toSelectedListener(Resources res){
            this.resources = res;
            this.selectedValues = resources.getStringArray(R.array.languageToValue);
            this.selectedTypes  = resources.getStringArray(R.array.languageToType);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            String selectedToLanguage = selectedValues[pos];
            String selectedToLanguageType = selectedTypes[pos];
            // The same pairing applies to the target language, drawn from the "to" arrays.
            mSettings.setToLanguage(selectedToLanguage);
            mSettings.setToLanguageType(selectedToLanguageType);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }
    private class OnCloseButtonClickListener implements OnClickListener {

        @Override public void onClick(View v) {
            // With no listener registered, a tap on the close icon does nothing.
            if (mCloseClickListener != null) {
                mCloseClickListener.onClick();
            }
        }
    }
}
