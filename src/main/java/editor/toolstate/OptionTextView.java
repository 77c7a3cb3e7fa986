/*
 * An abstract text view that is also its own click listener, so concrete subclasses must implement
 * onClick.
 */
package editor.toolstate;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class OptionTextView extends AppCompatTextView implements View.OnClickListener {

    protected OptionTextView(Context context) {
        super(context);
    }
}
