/*
 * Shows a layout as a dialog and then returns its views by id, so buildDialog must run before
 * either lookup.
 */
package mic.app.gastosdiarios.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Builds and shows a dialog from a layout, then hands out its views by id.
 */
public class CustomDialog {
    private final Context context;
    /**
     * Null until buildDialog runs; each new build replaces it, and both lookups search only the
     * latest one.
     */
    private Dialog dialog;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public Dialog buildDialog(int layout, boolean isCancelable) {
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(isCancelable);
        dialog.show();
        return dialog;
    }

    public TextView setTextDialog(int id) {
        return dialog.findViewById(id);
    }

    public View setButtonDialog(int id) {
        return dialog.findViewById(id);
    }
}
