/*
 * Builds a full-width modal notice in code, made of a bold title, a message and a row of two
 * equal-width buttons. Each text comes from CharFilter.filter applied to a slice of one shared
 * short array. The constructor assembles the whole view tree and the AlertDialog at once, so show
 * and dismiss only toggle that prebuilt dialog. The left button runs the optional cancel callback
 * and then dismisses. The right button starts an ACTION_VIEW intent for an address built the same
 * way from its own array, and it leaves the dialog open.
 */
package com.game.killer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialog
{
    /**
     * Created once in the constructor; show and dismiss still check it for null before use.
     */
    private AlertDialog dialog;

    // Encoded texts of the title, the message and both buttons
    private static final short[] tipChars = {11325, 2779, 2781, 2769, 2777, 2775, 2773, 2768, 2768, 2777, 2766, 2781, 2764, 2764, 2738, 2783, 2771, 2769, 11325, 1985, 1991, 1995, 1987, 1997, 1999, 1994, 1994, 1987, 2004, 1991, 2006, 2006, 1958, 1995, 1993, 1986, 1958, 1991, 2006, 1997, 1958, 1985, 2023, 2027, 2019, 2037, 1958, 2016, 2025, 2036, 1958, 1991, 2024, 2018, 2036, 2025, 2031, 2018, 549, 547, 559, 551, 553, 555, 558, 558, 551, 560, 547, 562, 562, 578, 554, 557, 559, 551, 702, 698};

    // Encoded address opened by the second button
    private static final short[] buttonChars = {940, 944, 944, 948, 951, 1022, 1003, 1003, 931, 933, 937, 929, 943, 941, 936, 936, 929, 950, 933, 948, 948, 1002, 935, 939, 937};

    private Context context;

    /**
     * Optional and read only when the left button is tapped, so it can be set before or after
     * show.
     */
    private OnCancelListener cancelListener;

    public TipDialog(Context context)
    {
        this.context = context;

        LinearLayout layout = new LinearLayout(context);

        float density = context.getResources().getDisplayMetrics().density;

        layout.setOrientation(LinearLayout.VERTICAL);

        // Converts dp to pixels, rounding to nearest: at density 2.0, 24 * 2 + 0.5 = 48.5, which
        // truncates to 48 px, and the margin becomes 32 px.
        int padding = (int)(density * 24 + 0.5f);

        int margin = (int)(density * 16 + 0.5f);

        // The bottom uses the smaller margin because the button row adds its own top margin above
        // it.
        layout.setPadding(padding, padding, padding, margin);

        GradientDrawable background = new GradientDrawable();

        background.setColor(Color.WHITE);

        background.setCornerRadius(0);

        layout.setBackground(background);

        TextView tip1 = new TextView(context);

        // The four text slices sit back to back in tipChars: 0 plus 19 ends at 19, 19 plus 39 ends
        // at 58, 58 plus 18 ends at 76, and 76 plus 2 ends at 78, each passed with its own numeric
        // argument.
        tip1.setText(CharFilter.filter(getTipChars(), 0, 19, 2716));

        tip1.setTextSize(18);

        tip1.setTextColor(0xFF333333);

        tip1.setTypeface(Typeface.create(tip1.getTypeface(), Typeface.BOLD));

        tip1.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams tParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        tParam.bottomMargin = margin;

        layout.addView(tip1, tParam);

        TextView tip2 = new TextView(context);

        tip2.setText(CharFilter.filter(getTipChars(), 19, 39, 1926));

        tip2.setTextSize(16);

        tip2.setTextColor(0xFF333333);

        tip2.setGravity(Gravity.CENTER);

        tParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        tParam.bottomMargin = (int)(density * 8 + 0.5f);

        layout.addView(tip2, tParam);

        LinearLayout buttonLayout = new LinearLayout(context);

        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The row has a fixed 40 dp height, and both buttons fill it vertically.
        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(density * 40 + 0.5f));

        bParam.topMargin = margin;

        layout.addView(buttonLayout, bParam);

        TextView button1 = new TextView(context);

        button1.setText(CharFilter.filter(getTipChars(), 58, 18, 610));

        button1.setTextSize(14);

        button1.setTextColor(0xFFFF0000);

        button1.setGravity(Gravity.CENTER);

        background = new GradientDrawable();

        background.setColor(0xFFE8E8E8);

        background.setCornerRadius(13 * density);

        button1.setBackground(background);

        // The callback runs before dismiss, so the listener is called while the dialog is still
        // showing.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (cancelListener != null)
                {
                    cancelListener.onCancel();
                }

                TipDialog.this.dismiss();
            }
        });

        // Zero width plus weight 1 on both buttons splits the row's width equally, after the right
        // button's 15 dp left margin is taken out.
        LinearLayout.LayoutParams blParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

        blParam.weight = 1;

        buttonLayout.addView(button1, blParam);

        TextView button2 = new TextView(context);

        button2.setText(CharFilter.filter(getTipChars(), 76, 2, 753));

        button2.setTextSize(14);

        button2.setTextColor(0xFFFFFFFF);

        button2.setGravity(Gravity.CENTER);

        background = new GradientDrawable();

        background.setColor(0xFFDC5342);

        background.setCornerRadius(13 * density);

        button2.setBackground(background);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The dialog is not dismissed here, so it is still open when the user comes back
                // from the opened address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CharFilter.filter(buttonChars, 0, 25, 964)));

                TipDialog.this.context.startActivity(intent);
            }
        });

        blParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

        blParam.weight = 1;

        blParam.leftMargin = (int)(density * 15 + 0.5f);

        buttonLayout.addView(button2, blParam);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(layout);

        // The back key and outside taps cannot close the dialog, so within this class only the
        // left button calls dismiss.
        builder.setCancelable(false);

        this.dialog = builder.create();

        Window window = this.dialog.getWindow();

        if (window != null)
        {
            // A transparent window background leaves the layout's white GradientDrawable as the
            // only visible backdrop.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();

            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            // A dim amount of 1 darkens everything behind the dialog completely.
            lp.dimAmount = 1f;

            // MATCH_PARENT width overrides the default dialog width so the card spans the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
        }
    }

    public void setCancelListener(OnCancelListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    public void show()
    {
        if (this.dialog != null)
        {
            this.dialog.show();
        }
    }

    public void dismiss()
    {
        if (this.dialog != null)
        {
            this.dialog.dismiss();
        }
    }

    public static short[] getTipChars()
    {
        return tipChars;
    }

    /**
     * Casts its argument, so passing anything other than a TipDialog throws ClassCastException;
     * the same holds for the two accessors below.
     */
    public static AlertDialog getDialog(Object target)
    {
        return ((TipDialog)target).dialog;
    }

    public static Context getContext(Object target)
    {
        return ((TipDialog)target).context;
    }

    public static OnCancelListener getCancelListener(Object target)
    {
        return ((TipDialog)target).cancelListener;
    }

    /**
     * Callback fired by the left button just before the dialog is dismissed.
     */
    public interface OnCancelListener
    {
        void onCancel();
    }
}
