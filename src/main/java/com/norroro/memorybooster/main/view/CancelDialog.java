/*
 * A dialog with a title, a message and up to two buttons, built from a fixed layout and a custom
 * theme. Callers fill in the text and wire the buttons after construction, and each setter writes
 * straight to its view.
 */
package com.norroro.memorybooster.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tools.clean.memorybooster.R;

public class CancelDialog extends Dialog{

    private TextView titleView;
    private TextView messageView;

    private TextView cancelButton;
    private TextView okButton;



    /**
     * The layout is inflated in the constructor, so every view reference exists before any setter
     * runs. An id that is absent from that layout leaves its field null.
     */
    public CancelDialog(Context context) {

        super(context, R.style.MyTheme_CustomDialog);
        setContentView(R.layout.memory_booster_cancel_dialog);
        titleView = (TextView) findViewById(R.id.titleTV);
        messageView = (TextView) findViewById(R.id.messageTV);


        okButton = (TextView) findViewById(R.id.ok_btn);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
    }

    /**
     * Overrides Dialog's title so the text goes into the layout's own title view instead of the
     * window title.
     */
    @Override
    public void setTitle(int resId){
        String title = getContext().getString(resId);
        titleView.setText(title);
    }


    public void setMessage(String text){
        messageView.setText(text);
    }

    /**
     * The label is uppercased in the default locale, then the listener is attached and the button
     * is made visible. setOkButton does the same steps for the other button.
     */
    public void setCancelButton(int textId,final View.OnClickListener listener){

        String text = getContext().getResources().getString(textId).toUpperCase();
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setOkButton(int textId,final View.OnClickListener listener){
        String text = getContext().getResources().getString(textId).toUpperCase();
        okButton.setText(text);
        okButton.setOnClickListener(listener);
        okButton.setVisibility(View.VISIBLE);
    }




}
