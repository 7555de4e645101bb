/*
 * Abstract RelativeLayout base whose only constructor passes null as the context.
 */
package app.timestamp;

import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {

    protected BaseRelativeLayout() {
        super(null);
    }
}
