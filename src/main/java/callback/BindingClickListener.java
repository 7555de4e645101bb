package callback;

import android.view.View;

/**
 * The click listener a binding gives its views: a click reaches the binding's callback with the
 * id the view was given, so one binding method can tell its views apart.
 */
public final class BindingClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int sourceId;

    /**
     * The bindings name the callback method four ways; each name hands on to the next, so the one
     * a binding implements receives the click.
     */
    public interface ClickCallback {
        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }

        default void onClick(int sourceId, View view) {
            onClickInternal(sourceId, view);
        }

        default void onClickInternal(int sourceId, View view) {
            handleClick(sourceId, view);
        }

        default void handleClick(int sourceId, View view) {
        }
    }

    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }
}
