/*
 * Static binding helpers that wire a scroll arrow to send a list to its top, load images into
 * ImageViews with Glide, map language and theme codes to label strings, read a timestamp name from
 * stored JSON, and recolor view backgrounds. Most image loaders first clear the view's pending
 * Glide request. They then build one request with placeholder, cross-fade, disk cache policy and a
 * thumbnail of the same source at 0.4 size. The result is sized to the image's own pixel
 * dimensions, to a square fraction of the screen width, or to the view's own bounds. Two loaders
 * pick between a local or given URI and an image name appended to a fixed base address, depending
 * on the data's image type.
 */
package common.utils;

import app.util.NullCheckUtils;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BadgeBaseBinding;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.view.ScrollArrowView;
import com.meldatro.apps.stamp.view.TimestampMenuView;
import com.meldatro.apps.stamp.view.TimestampView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fasterxml.jackson.core.type.TypeReference;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import extensions.RecyclerViewExtensions;

import java.util.HashMap;

import model.ImageItem;
import model.MultiImageInfoData;

import appinfo.AppInfoUtils;

import kotlin.text.StringsKt;

import logging.AppLogger;

import image.ImageUtils;

import viewmodel.EditorViewModel;

public final class BindingUtils {
    /**
     * Every other member is a static method, so callers do not need this instance to use them.
     */
    public static final BindingUtils INSTANCE = new BindingUtils();


    /* Scroll */
    public static final void bindScrollArrow(ScrollArrowView view, RecyclerView recyclerView) {
        // Both the binding and its container may be null; the click listener is attached only when
        // both exist, and otherwise no listener is set.
        BadgeBaseBinding binding = view.getMBinding();
        if(binding != null) {
            if(binding.container != null) {
                binding.container.setOnClickListener(v -> scrollToTop(recyclerView, v));

            }
        }
    }
    /**
     * Scrolls to position 0 with offset 0 through the shared extension helper, whichever view was
     * clicked.
     */
    public static final void scrollToTop(RecyclerView view, View v) {
        RecyclerViewExtensions.scrollToPosition(view, 0, 0);
    }

    public static final void setTextShadow(TextView view, int value) {
        view.setShadowLayer(1.5F, 2.0F, 2.0F, value);  // 그림자 설정 (반지름, x축 거리, y축 거리, 색상)
    }

    /* Image */
    // 선택 이미지(or 갤러리 이미지) 표시
    public static final void loadImageUri(ImageView view, ImageItem imageItem) {
        // Clearing first cancels any load still pending on a reused view, so an older image cannot
        // land after the new one; with no URI the view is simply left cleared.
        Glide.with(view.getContext()).clear(view);


        // A null item or a null URI string gives a null uri, and then nothing further is loaded.
        final Uri uri = imageItem != null && imageItem.getUri() != null ? Uri.parse(imageItem.getUri()) : null;


        if(uri != null) {
            // Type 0 loads at the pixel size ImageUtils reports for the image, with a color
            // placeholder and no crop; any other type is center-cropped into a square one third of
            // the screen width.
            if (imageItem != null && imageItem.getType() == 0) {
                Point imageSize = ImageUtils.getImageSize(uri, AppInfoUtils.AppInfoHolder.getContext());
                // The thumbnail loads the same URI at 0.4 of the target size, so a smaller version
                // can show before the full one is ready.
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).asDrawable().sizeMultiplier(0.4f);


            // DiskCacheStrategy.ALL keeps both the original data and the resized result on disk
            // for later loads of this URI.
            Glide.with(view.getContext())
                    .load(uri)
                    .placeholder(R.color.image_placeholder) //  이미지 설정
                    .error(R.color.image_placeholder)
                    .thumbnail(thumbnailRequest.load(uri))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide carry on and set the error
                                    // drawable on the view; the listener adds no handling of its
                                    // own.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide hand the resource to the view
                                    // with the cross-fade as usual.
                                    return false;
                                }
                            })
                            .override(imageSize.x, imageSize.y)
                    .into(view);
            } else {
                DisplayMetrics displayMetrics = AppInfoUtils.AppInfoHolder.getDisplayMetrics();
                Integer width = displayMetrics != null ? displayMetrics.widthPixels : null;
                // Example: a screen 1080 pixels wide gives 1080 / 3 = 360, so the image is fitted
                // into a 360 by 360 box.
                Integer requiredSize = width != null ? width / 3 : null;
                // Unboxing here requires display metrics to be available, since a null
                // requiredSize cannot become an int.
                int size = requiredSize;
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).asDrawable().sizeMultiplier(0.4f);

                // Placeholder and error both use the drawable placeholder, and centerCrop fills
                // the square, trimming whichever side overflows it.
                Glide.with(view.getContext())
                    .load(uri)
                    .placeholder(R.drawable.img_placeholder) //  이미지 설정
                        .error(R.drawable.img_placeholder)
                        .centerCrop()
                    .thumbnail(thumbnailRequest.load(uri))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                        .override(size)
                        .into(view);
            }
        }
    }

    public static final void loadImageOrUrl(ImageView view, MultiImageInfoData multiImageInfoData) {
        // Any earlier request on the view is cleared first; if neither branch finds a source, the
        // view is left empty.
        Glide.with(view.getContext()).clear(view);
        // A null data object gives a null type, which falls into the remote branch, where the null
        // check on the data then skips loading.
        Integer imageType = multiImageInfoData != null ? multiImageInfoData.getImageType() : null;
        // Built once here and reused by whichever branch runs.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).asDrawable().sizeMultiplier(0.4f);

        if (imageType != null && imageType == 0) {
            Uri uri = multiImageInfoData.getUri() != null ? Uri.parse(multiImageInfoData.getUri()) : null;
            // A non-empty url field takes priority over uri: with uri set and url empty, uri
            // loads; with both set, url loads.
            if (!TextUtils.isEmpty(multiImageInfoData.getUrl())) {
                uri = Uri.parse(multiImageInfoData.getUrl());
            }

            AppLogger.LogSink.log("loadImageIsUrl uri : " + uri);

            // Logs the chosen uri and the size ImageUtils reports for it; that size becomes the
            // override for the load below.
            Point imageSize = ImageUtils.getImageSize(uri, AppInfoUtils.AppInfoHolder.getContext());
            AppLogger.LogSink.log("loadImageIsUrl screenSize width : " + imageSize.x + ", height : " + imageSize.y);

            if(uri != null) {
                // RESOURCE caches only the decoded, resized result on disk, not the original data
                // as ALL does in loadImageUri.
                Glide.with(view.getContext())
                    .load(uri)
                    .placeholder(R.drawable.img_placeholder) //  이미지 설정
                        .error(R.drawable.img_placeholder)
                    .thumbnail(thumbnailRequest.load(uri))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .override(imageSize.x, imageSize.y)
                    .into(view);
            }
        } else {
                // Any type other than 0, including null, builds a remote address from a fixed base
                // string and applies no size override, so Glide sizes the image to the view.
                String baseUrl = "https://www.xxx.com/";
                // Example: an image name of a.png gives the base string followed by a.png; a null
                // name or null data gives a null url, and nothing loads.
                final String url = multiImageInfoData != null && multiImageInfoData.getImageName() != null ? baseUrl + multiImageInfoData.getImageName() : null;

                if(url != null) {

                    Glide.with(view.getContext())
                            .load(url)
                            .placeholder(R.drawable.img_placeholder) //  이미지 설정
                            .error(R.drawable.img_placeholder)
                            .thumbnail(thumbnailRequest.load(url))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(view);
                }
        }
    }


    /**
     * Uses the same source choice as loadImageOrUrl, but both branches center-crop and neither
     * overrides the size, so the image fills the view's laid-out bounds.
     */
    public static final void loadImageFit(ImageView view, MultiImageInfoData multiImageInfoData) {
        Glide.with(view.getContext()).clear(view);
        Integer imageType = multiImageInfoData != null ? multiImageInfoData.getImageType() : null;
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).asDrawable().sizeMultiplier(0.4f);

        if (imageType != null && imageType == 0) {

            Uri uri = multiImageInfoData.getUri() != null ? Uri.parse(multiImageInfoData.getUri()) : null;
            // As in loadImageOrUrl, a non-empty url wins over uri.
            if (!TextUtils.isEmpty(multiImageInfoData.getUrl())) {
                uri = Uri.parse(multiImageInfoData.getUrl());
            }

            if(uri != null) {
                Glide.with(view.getContext())
                        .load(uri)
                        .placeholder(R.drawable.img_placeholder) //  이미지 설정
                        .error(R.drawable.img_placeholder)
                        .centerCrop()
                        .thumbnail(thumbnailRequest.load(uri))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(view);
            }
        } else {
            // Remote branch, taken for a null type or any type other than 0.
            String baseUrl = "https://www.xxx.com/";
            final String url = multiImageInfoData != null && multiImageInfoData.getImageName() != null ? baseUrl + multiImageInfoData.getImageName() : null;

            if(url != null) {

                Glide.with(view.getContext())
                        .load(url)
                        .placeholder(R.drawable.img_placeholder) //  이미지 설정
                        .error(R.drawable.img_placeholder)
                        .centerCrop()
                        .thumbnail(thumbnailRequest.load(url))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(view);
            }
        }
    }

    /**
     * Loads the sticker path at its own pixel size, with transparent placeholder and error, so
     * nothing visible shows while it loads or if it fails.
     */
    public static final void loadStickerImage(ImageView view, MultiImageInfoData multiImageInfoData) {
        Glide.with(view.getContext()).clear(view);


        RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).asDrawable().sizeMultiplier(0.4f);

        // A null data object or a null sticker path gives a null uri, and then only the clear
        // above takes effect.
        final Uri uri = multiImageInfoData != null && multiImageInfoData.getStickerPath() != null ? Uri.parse(multiImageInfoData.getStickerPath()) : null;
        AppLogger.LogSink.log("loadImageSticker uri : " + uri);
        Point imageSize = ImageUtils.getImageSize(uri, AppInfoUtils.AppInfoHolder.getContext());
        AppLogger.LogSink.log("loadImageSticker screenSize width : " + imageSize.x + ", height : " + imageSize.y);

        if(uri != null) {
            Glide.with(view.getContext())
                    .load(uri)
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent)
                    .thumbnail(thumbnailRequest.load(uri))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .override(imageSize.x, imageSize.y)
                    .into(view);
        }
    }


    public static final void loadImageResource(ImageView view, Integer resourceId) {
        Glide.with(view.getContext()).clear(view);

        RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).asDrawable().sizeMultiplier(0.4f);

        if(resourceId != null) {
            DisplayMetrics displayMetrics = AppInfoUtils.AppInfoHolder.getDisplayMetrics();
            Integer width = displayMetrics != null ? displayMetrics.widthPixels : null;
            // Example: a screen 1440 pixels wide gives 1440 / 4 = 360, so the resource is
            // center-cropped into a 360 by 360 box.
            Integer requiredSize = width != null ? width / 4 : null;
            int size = requiredSize;

            // No error drawable is set, so on failure Glide falls back to the transparent
            // placeholder.
            Glide.with(view.getContext())
                .load(resourceId)
                .placeholder(android.R.color.transparent)
                    .centerCrop()
                .thumbnail(thumbnailRequest.load(resourceId))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .override(size)
                .into(view);
        }
    }


    /**
     * Unlike the other loaders, this one does not clear the view before loading.
     */
    public static final void loadTintedDrawable(ImageView view, Integer resId, String tintColor) {
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).asDrawable().sizeMultiplier(0.4f);

        if(resId != null) {
            // ContextCompat를 사용하여 Drawable 가져오기
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);

            // The filter is set on the ImageView itself, so it stays for whatever the view shows
            // later. A null or empty color leaves any earlier filter in place. Color.parseColor
            // accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
            // anything else.
            if(!NullCheckUtils.isNullOrEmpty(tintColor)) {
                // 컬러 필터 적용
                view.setColorFilter(Color.parseColor(tintColor));
            }

            // The already-resolved Drawable object is passed to Glide as the model and
            // center-cropped into the view.
            Glide.with(view.getContext())
                    .load(drawable)
                    .placeholder(android.R.color.transparent)
                    .centerCrop()
                    .thumbnail(thumbnailRequest.load(drawable))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * Codes are matched by prefix, case-sensitively, in the order listed, and the first match
     * wins; e.g. ko-KR shows the Korean label. A code that matches no prefix leaves the current
     * text unchanged.
     */
    public static final void setLanguageLabel(TextView view, String index) {
        // lang list label
        if (StringsKt.startsWith(index, "default", false)) {
            view.setText(view.getContext().getString(R.string.setting_default));
        } else if (StringsKt.startsWith(index, "ko", false)) {
            view.setText(view.getContext().getString(R.string.language_ko));
        } else if (StringsKt.startsWith(index, "en", false)) {
            view.setText(view.getContext().getString(R.string.language_en));
        } else if (StringsKt.startsWith(index, "de", false)) {
            view.setText(view.getContext().getString(R.string.language_de));
        } else if (StringsKt.startsWith(index, "es", false)) {
            view.setText(view.getContext().getString(R.string.language_es));
        } else if (StringsKt.startsWith(index, "fr", false)) {
            view.setText(view.getContext().getString(R.string.language_fr));
        } else if (StringsKt.startsWith(index, "in", false)) {
            view.setText(view.getContext().getString(R.string.language_in));
        } else if (StringsKt.startsWith(index, "it", false)) {
            view.setText(view.getContext().getString(R.string.language_it));
        } else if (StringsKt.startsWith(index, "ja", false)) {
            view.setText(view.getContext().getString(R.string.language_ja));
        } else if (StringsKt.startsWith(index, "pl", false)) {
            view.setText(view.getContext().getString(R.string.language_pl));
        } else if (StringsKt.startsWith(index, "pt", false)) {
            view.setText(view.getContext().getString(R.string.language_pt));
        } else if (StringsKt.startsWith(index, "ru", false)) {
            view.setText(view.getContext().getString(R.string.language_ru));
        } else if (StringsKt.startsWith(index, "th", false)) {
            view.setText(view.getContext().getString(R.string.language_th));
        } else if (StringsKt.startsWith(index, "tr", false)) {
            view.setText(view.getContext().getString(R.string.language_tr));
        } else if (StringsKt.startsWith(index, "vi", false)) {
            view.setText(view.getContext().getString(R.string.language_vi));
        } else if (StringsKt.startsWith(index, "zh-rCN", false)) {
            view.setText(view.getContext().getString(R.string.language_zh_cn));
        } else if (StringsKt.startsWith(index, "zh-rTW", false)) {
            view.setText(view.getContext().getString(R.string.language_zh_tw));
        }
    }


    /**
     * Uses the same prefix matching for theme codes; e.g. dark_mode shows the dark label, and an
     * unmatched code keeps the current text.
     */
    public static final void setThemeLabel(TextView view, String index) {
        // theme list label
        if (StringsKt.startsWith(index, "default", false)) {
            view.setText(view.getContext().getString(R.string.setting_default));
        } else if (StringsKt.startsWith(index, "light", false)) {
            view.setText(view.getContext().getString(R.string.theme_light));
        } else if (StringsKt.startsWith(index, "dark", false)) {
            view.setText(view.getContext().getString(R.string.theme_dark));
        }
    }

    public static final void setTimestampInfo(TimestampView view, MultiImageInfoData data) {
        // The data reaches the view even when it is null or has no timestamp JSON; only the name
        // lookup is skipped then.
        view.setMultiImageInfoData(data);

        String timestampJsonData = data != null ? data.getTimestampJson() : null;

        if(!NullCheckUtils.isNullOrEmpty(timestampJsonData)) {
            try {
                // Parses the stored JSON into a map and passes its timestampName entry, as text,
                // to the view.
                JsonMapper mapper = JsonMapper.Companion.getInstance();
                HashMap<String, Object> map = mapper != null ? mapper.readValue(timestampJsonData, new TypeReference<HashMap<String, Object>>() {}) : null;
                Object result = map != null ? map.get("timestampName") : null;
                String timeName = String.valueOf(result instanceof String ? (String) result : null);

                view.settingTimeStamp(timeName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* Shape */
    public static final void setBackgroundFill(View view, int color) {
        // Only shape, gradient and plain color backgrounds are recolored, each through its own
        // API; a null background or any other drawable kind is left as it is.
        Drawable background = view.getBackground();
        if (background != null) {
            if (background instanceof ShapeDrawable) {
                // cast to 'ShapeDrawable'
                ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                shapeDrawable.getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                // cast to 'GradientDrawable'
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.setColor(color);
            } else if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                colorDrawable.setColor(color);
            }
        }
    }

    public static final void setBackgroundStroke(View view, int color, float width) {
        // Only a GradientDrawable gets a stroke, with its width passed through AppUtils.dpToPx
        // first. Shape and plain color backgrounds only have their color set, and for them width
        // is not used.
        Drawable background = view.getBackground();
        if (background != null) {
            if (background instanceof ShapeDrawable) {
                // cast to 'ShapeDrawable'
                ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                shapeDrawable.getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                // cast to 'GradientDrawable'
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.setStroke(AppUtils.dpToPx(view.getContext(), width), color);
            } else if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                colorDrawable.setColor(color);
            }
        }
    }

    public static final void setTextColorValue(TextView view, int color) {
        view.setTextColor(color);
    }

    // Timestamp Menu view
    public static final void setMenuViewModel(TimestampMenuView view, EditorViewModel viewModel) {
        view.settingViewModel(viewModel);
    }

}
