/*
 * Loads the "path" picture into the photo view and opens a dialog when the text action is tapped.
 * The dialog holds an input field and a grid of font styles from FontAdapter. Tapping a style
 * turns its drawable id into the resource entry name and loads textfont/<name>.ttf from assets as
 * the overlay TextView's typeface. It then copies the typed text into the overlay and dismisses
 * the dialog.
 */
package com.obdaria.art.editor.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdaria.art.editor.R;
import com.obdaria.art.editor.adapter.FontAdapter;
import com.obdaria.art.editor.colorpicker.CustomDialog;

/**
 * The photo of extra "path", and a Text action that writes typed text over it in a chosen font
 * style. Each style's font is assets/textfont/ under the style's drawable name.
 */
public class PhotoEditorActivity extends AppCompatActivity {

    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.photo));
        text = findViewById(R.id.text);
        findViewById(R.id.text_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog();
            }
        });
    }

    private void showTextDialog() {
        // The view is inflated with no parent because it is handed to CustomDialog rather than
        // attached here.
        View view = getLayoutInflater().inflate(R.layout.dialog_text, null);
        final EditText input = view.findViewById(R.id.input);
        final FontAdapter fontAdapter = new FontAdapter(this);
        GridView fonts = view.findViewById(R.id.fonts);
        fonts.setAdapter(fontAdapter);
        final CustomDialog dialog = new CustomDialog(this, view);
        fonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The font file name comes from the drawable's entry name: an entry named
                // diamondspearls gives textfont/diamondspearls.ttf. Each style drawable therefore
                // needs a .ttf of the same name under assets/textfont.
                String style = getResources().getResourceEntryName(fontAdapter.fontstyle[position]);
                text.setTypeface(Typeface.createFromAsset(getAssets(), "textfont/" + style + ".ttf"));
                text.setText(input.getText());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
