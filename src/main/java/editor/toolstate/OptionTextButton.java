/*
 * An abstract text view base that handles its own clicks, so concrete subclasses must implement
 * onClick.
 */
package editor.toolstate;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class OptionTextButton extends AppCompatTextView implements View.OnClickListener {

    protected OptionTextButton(Context context) {
        super(context);
    }
}
