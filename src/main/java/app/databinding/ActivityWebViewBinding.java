/*
 * Base type for the web view screen binding. It keeps the close button, progress bar, toolbar,
 * title, container and WebView that callers reach by name, plus a view model and the hosting
 * activity. The constructor just stores the views it receives and passes the root and
 * observed-field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.webview.WebViewActivity;

import web.WebViewModel;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    public final ImageButton closeButton;


    public final ProgressBar progressBar;


    public final ConstraintLayout rootLayout;


    public final CustomToolbar toolbar;


    public final TextView titleText;


    public final LinearLayout containerLayout;


    public final WebView webView;


    public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, ProgressBar progressBar, ConstraintLayout rootLayout, CustomToolbar toolbar, TextView titleText, LinearLayout containerLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.webView = webView;
    }

    public WebViewModel viewModel;

    /**
     * The subclass's close handler reads this when the click happens.
     */
    public WebViewActivity activity;
}
