package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Base of the app's image buttons (app.ui.widgets.ToggleImageButton): an Android ImageButton.
 */
public abstract class BaseImageButton extends ImageButton {

    public BaseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
