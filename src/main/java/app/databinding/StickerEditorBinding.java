/*
 * Keeps final references to the views of a sticker editing screen: a sticker view, a preview
 * image, three image buttons, a timestamp view, a toolbar, a title and the layouts around them. It
 * also holds a view model and an ImageStickerFragment reference, both non-final and null at first.
 * It has no behavior of its own: a concrete subclass finds the views and passes them in, and
 * callers reach them through these fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.ui.main.sticker.ImageStickerFragment;

import viewmodel.EditorViewModel;

public abstract class StickerEditorBinding extends ViewDataBinding {

    /**
     * Not final and not set by this class, so they are null until something assigns them. Code
     * reading them must allow for null.
     */
    public EditorViewModel mViewModel;
    public ImageStickerFragment mStickerFragment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView previewImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    @NonNull
    public final android.widget.RelativeLayout stickerContainer;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton captureStickerButton;
    @NonNull
    public final com.xiaopo.flying.sticker.StickerView stickerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton saveButton;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final com.meldatro.apps.stamp.view.TimestampView timestampView;
    @NonNull
    public final com.meldatro.apps.stamp.custom.toolbar.CustomToolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Twelve views in a fixed order, which a subclass must cast and pass exactly. closeButton,
     * captureStickerButton and saveButton share a type, so mixing them up still compiles and runs
     * but attaches the wrong buttons.
     */
    public StickerEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView previewImage
        , androidx.appcompat.widget.AppCompatImageButton closeButton
        , android.widget.RelativeLayout stickerContainer
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatImageButton captureStickerButton
        , com.xiaopo.flying.sticker.StickerView stickerView
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.AppCompatImageButton saveButton
        , android.widget.RelativeLayout footerLayout
        , com.meldatro.apps.stamp.view.TimestampView timestampView
        , com.meldatro.apps.stamp.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView titleText
    ) {
        // The base class is set up before any field is stored. Each field then takes its argument
        // unchanged, with no check behind the @NonNull marks.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.closeButton = closeButton;
        this.stickerContainer = stickerContainer;
        this.divider = divider;
        this.captureStickerButton = captureStickerButton;
        this.stickerView = stickerView;
        this.iconImage = iconImage;
        this.saveButton = saveButton;
        this.footerLayout = footerLayout;
        this.timestampView = timestampView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
