package android.b.a;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Stand-in for the data binding runtime's text setter (not served): sets the text when it changed.
 */
public final class a_2 {

    private a_2() {
    }

    public static void a(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
