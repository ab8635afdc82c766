package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins in stubs/ (ad services are not part of this project): the plain
 * view or dialog they show in place of an ad, with no network. A tap on the label is the player's
 * click, the Close button the player's close, which takes the view away. Callbacks go to the main
 * thread, as ad SDKs do.
 */
public final class PlainAd {

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static LinearLayout view(Context context, String label, final Runnable click, final Runnable close) {
        final LinearLayout view = new LinearLayout(context);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.run();
            }
        });
        Button button = new Button(context);
        button.setText("Close");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(view);
                close.run();
            }
        });
        view.addView(text);
        view.addView(button);
        return view;
    }

    public static void dialog(Activity activity, String label, Runnable click, final Runnable close) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view(activity, label, click, new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                close.run();
            }
        }));
        dialog.show();
    }

    public static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
