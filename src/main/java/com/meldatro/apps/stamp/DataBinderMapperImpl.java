/*
 * Maps layout resource ids and root view tags to the generated data binding classes for this app's
 * layouts. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a private code from 1 to 42.
 * getDataBinder switches on that code, checks the root view's tag against the single string
 * expected for that layout and builds the matching binding. getLayoutId runs the other way, from
 * tag to resource id, through InnerLayoutIdLookup, so both tables and the switch must list the
 * same layouts with the same ids. Unknown ids give null and unknown tags give 0, not an exception.
 */
package com.meldatro.apps.stamp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivitySettingBindingImpl;
import app.databinding.ActivityWebViewBindingImpl;
import app.databinding.BadgeBinding;
import app.databinding.BannerTimestampBinding;
import app.databinding.CardTitleBinding;
import app.databinding.FilterItemBinding;
import app.databinding.FragmentTimestampBindingImpl;
import app.databinding.GestureImageBindingImpl;
import app.databinding.ImageFilterBinding;
import app.databinding.ImageFilterFragmentBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageStickerBinding;
import app.databinding.ImageStickerDialogBinding;
import app.databinding.IconTextBinding;
import app.databinding.ItemInfoBinding;
import app.databinding.ItemLabelLinearBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MainScreenBinding;
import app.databinding.MultiEditPreviewBindingImpl;
import app.databinding.NativeAdBinding;
import app.databinding.PhotoCropFragmentBinding;
import app.databinding.PhotoFragmentBinding;
import app.databinding.ProgressImageButtonBinding;
import app.databinding.ProgressListBinding;
import app.databinding.RadioPickerBinding;
import app.databinding.RootConstraintBinding;
import app.databinding.ShadowTextBinding;
import app.databinding.StickerBinding;
import app.databinding.StickerItemBinding;
import app.databinding.SwitchItemBinding;
import app.databinding.TextStyleBinding;
import app.databinding.TimeLabelAltBinding;
import app.databinding.TimeLabelBinding;
import app.databinding.TimeLabelSecondBinding;
import app.databinding.TimeLabelThirdBinding;
import app.databinding.TimestampBannerBinding;
import app.databinding.TimestampBinding;
import app.databinding.TimestampMenuBinding;
import app.databinding.TimestampRowBinding;
import app.databinding.TimestampShadowBinding;
import app.databinding.TimestampViewBinding;
import app.databinding.ToolItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal codes 1 to 42, one per layout, used only as case labels in getDataBinder. 0 is left
     * out because SparseIntArray.get returns 0 for an absent key, so a layout missing from the
     * table can never match a case.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_ACTIVITYSETTING = 2;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 3;
    private static final int LAYOUT_DIALOGFRAGMENTIMAGESTICKER = 4;
    private static final int LAYOUT_DIALOGTEXTSTICKERINPUT = 5;
    private static final int LAYOUT_FRAGMENTIMAGEFILTER = 6;
    private static final int LAYOUT_FRAGMENTIMAGESTICKER = 7;
    private static final int LAYOUT_FRAGMENTIMAGESTICKERDIALOGSUB = 8;
    private static final int LAYOUT_FRAGMENTMAIN = 9;
    private static final int LAYOUT_FRAGMENTMULTIEDITPREVIEW = 10;
    private static final int LAYOUT_FRAGMENTPHOTO = 11;
    private static final int LAYOUT_FRAGMENTPHOTOCROP = 12;
    private static final int LAYOUT_FRAGMENTTIMESTAMP = 13;
    private static final int LAYOUT_VIEWIMAGEFILTER = 14;
    private static final int LAYOUT_VIEWIMAGESTICKERTAB = 15;
    private static final int LAYOUT_VIEWNATIVEAD = 16;
    /**
     * Codes follow the string order of the layout names, so this view_tiemstamp group runs from 18
     * to 33 with t10 (22) placed between t1 (21) and t2 (23).
     */
    private static final int LAYOUT_VIEWSCROLLARROW = 17;
    private static final int LAYOUT_VIEWTIEMSTAMP = 18;
    private static final int LAYOUT_VIEWTIEMSTAMPMENU = 19;
    private static final int LAYOUT_VIEWTIEMSTAMPORIGINAL = 20;
    private static final int LAYOUT_VIEWTIEMSTAMPT1 = 21;
    private static final int LAYOUT_VIEWTIEMSTAMPT10 = 22;
    private static final int LAYOUT_VIEWTIEMSTAMPT2 = 23;
    private static final int LAYOUT_VIEWTIEMSTAMPT3 = 24;
    private static final int LAYOUT_VIEWTIEMSTAMPT4 = 25;
    private static final int LAYOUT_VIEWTIEMSTAMPT5 = 26;
    private static final int LAYOUT_VIEWTIEMSTAMPT6 = 27;
    private static final int LAYOUT_VIEWTIEMSTAMPT7 = 28;
    private static final int LAYOUT_VIEWTIEMSTAMPT8 = 29;
    private static final int LAYOUT_VIEWTIEMSTAMPT9 = 30;
    private static final int LAYOUT_VIEWTIEMSTAMPTIMEFORMAT = 31;
    private static final int LAYOUT_VIEWTIEMSTAMPTIMESETTING = 32;
    private static final int LAYOUT_VIEWTIEMSTAMPTIMESHADOW = 33;
    private static final int LAYOUT_VIEWHOLDEREDITPREVIEWPHOTOFULL = 34;
    private static final int LAYOUT_VIEWHOLDEREMPTY = 35;
    private static final int LAYOUT_VIEWHOLDERGALLERYPHOTOFULL = 36;
    private static final int LAYOUT_VIEWHOLDERGALLERYPHOTOGRID = 37;
    private static final int LAYOUT_VIEWHOLDERIMAGEFILTER = 38;
    private static final int LAYOUT_VIEWHOLDERMORE = 39;
    private static final int LAYOUT_VIEWHOLDERNATIVEAD = 40;
    private static final int LAYOUT_VIEWHOLDERSTICKERGRIDITEM = 41;
    private static final int LAYOUT_VIEWHOLDERTIMESTAMP = 42;
    /**
     * Maps each layout resource id to its internal code. The capacity of 42 equals the entry
     * count, so filling it needs no growth.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

    static {
        // Each value must equal the LAYOUT_ constant of the same layout, and each key must match
        // the id that InnerLayoutIdLookup gives that layout's tag. For example, 2131558465 maps to
        // 9, LAYOUT_FRAGMENTMAIN, whose tag is layout/fragment_main_0. SparseIntArray keeps its
        // keys sorted itself, so insertion order does not matter.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558429, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558432, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558434, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558458, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558460, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558462, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558463, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558464, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558465, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558467, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558468, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558469, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558471, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558560, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558561, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558562, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558563, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558564, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558565, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558566, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558567, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558568, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558569, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558570, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558571, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558572, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558573, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558574, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558575, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558576, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558577, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558578, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558579, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558580, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558581, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558582, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558583, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558584, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558585, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558586, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558587, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558588, 42);
    }

    /**
     * Builds a new list holding a new base-adapters mapper on every call; that mapper is the only
     * dependency this one lists.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing id returns 0, so the positive test below is what separates known layouts from
        // unknown ones.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts. An untagged root of an unknown layout
            // therefore still returns null, while an untagged root of a known one throws before
            // the switch.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch, but each code from 1 to 42 has a case that returns or
            // throws, so the final return null is reached only for ids absent from the table.
            switch (localizedLayoutId) {
                // Code 1 comes from id 2131558429, the first table entry; getLayoutId on this tag
                // returns that same id.
                case LAYOUT_ACTIVITYMAIN: {
                    // The comparison calls equals on the string constant, so a tag that is not a
                    // String never matches and falls to the exception, whose message prints the
                    // tag's toString.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    // The message names the layout from the expected tag and appends the tag it
                    // got. A root tagged layout/fragment_photo_0 reaching this case would report
                    // Received: layout/fragment_photo_0.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // Code 2 comes from id 2131558432, while code 1 came from 2131558429. The ids are
                // not consecutive, so codes cannot be worked out from ids by subtraction and the
                // table is needed.
                case LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new ActivityWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                // Code 4 comes from id 2131558458, three ids after activity_webview's 2131558434
                // plus a gap of 21. Only the table links the two.
                case LAYOUT_DIALOGFRAGMENTIMAGESTICKER: {
                    if ("layout/dialog_fragment_image_sticker_0".equals(tag)) {
                        return new ImageStickerDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_image_sticker is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGTEXTSTICKERINPUT: {
                    if ("layout/dialog_text_sticker_input_0".equals(tag)) {
                        return new TextStyleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_text_sticker_input is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTIMAGEFILTER: {
                    if ("layout/fragment_image_filter_0".equals(tag)) {
                        return new ImageFilterFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_filter is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTIMAGESTICKER: {
                    if ("layout/fragment_image_sticker_0".equals(tag)) {
                        return new ImageStickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_sticker is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTIMAGESTICKERDIALOGSUB: {
                    if ("layout/fragment_image_sticker_dialog_sub_0".equals(tag)) {
                        return new ProgressListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_sticker_dialog_sub is invalid. Received: " + tag);
                }
                // Traced round trip: getLayoutId("layout/fragment_main_0") gives 2131558465, the
                // table maps that to 9, and this case returns MainScreenBinding for a root
                // carrying that same tag.
                case LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new MainScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMULTIEDITPREVIEW: {
                    if ("layout/fragment_multi_edit_preview_0".equals(tag)) {
                        return new MultiEditPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_multi_edit_preview is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPHOTO: {
                    if ("layout/fragment_photo_0".equals(tag)) {
                        return new PhotoFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPHOTOCROP: {
                    if ("layout/fragment_photo_crop_0".equals(tag)) {
                        return new PhotoCropFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_photo_crop is invalid. Received: " + tag);
                }
                // Code 13, id 2131558471, is the last activity, dialog or fragment layout. The
                // view and viewholder layouts that follow start at 2131558560, 89 ids later.
                case LAYOUT_FRAGMENTTIMESTAMP: {
                    if ("layout/fragment_timestamp_0".equals(tag)) {
                        return new FragmentTimestampBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timestamp is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWIMAGEFILTER: {
                    if ("layout/view_image_filter_0".equals(tag)) {
                        return new ImageFilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_image_filter is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWIMAGESTICKERTAB: {
                    if ("layout/view_image_sticker_tab_0".equals(tag)) {
                        return new IconTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_image_sticker_tab is invalid. Received: " + tag);
                }
                // Code 16 is view_native_ad, distinct from viewholder_native_ad at code 40. The
                // two tags differ only by the view/viewholder prefix and build different bindings.
                case LAYOUT_VIEWNATIVEAD: {
                    if ("layout/view_native_ad_0".equals(tag)) {
                        return new NativeAdBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_native_ad is invalid. Received: " + tag);
                }
                // Code 17, id 2131558563, builds BadgeBinding although the layout is
                // view_scroll_arrow. To find the binding for a layout, follow this switch rather
                // than the class names.
                case LAYOUT_VIEWSCROLLARROW: {
                    if ("layout/view_scroll_arrow_0".equals(tag)) {
                        return new BadgeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_scroll_arrow is invalid. Received: " + tag);
                }
                // Code 18, id 2131558564, opens the view_tiemstamp group. The tag must carry that
                // exact spelling, or the equals check fails and the case throws.
                case LAYOUT_VIEWTIEMSTAMP: {
                    if ("layout/view_tiemstamp_0".equals(tag)) {
                        return new TimestampViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPMENU: {
                    if ("layout/view_tiemstamp_menu_0".equals(tag)) {
                        return new TimestampMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_menu is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPORIGINAL: {
                    if ("layout/view_tiemstamp_original_0".equals(tag)) {
                        return new RootConstraintBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_original is invalid. Received: " + tag);
                }
                // Code 21 is t1. Its neighbour in code and id order is t10 (22, id 2131558568),
                // not t2.
                case LAYOUT_VIEWTIEMSTAMPT1: {
                    if ("layout/view_tiemstamp_t1_0".equals(tag)) {
                        return new TimeLabelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t1 is invalid. Received: " + tag);
                }
                // Code 22, id 2131558568, is t10. The switch keeps the code order, so the cases
                // for t2 to t9 come after this one.
                case LAYOUT_VIEWTIEMSTAMPT10: {
                    if ("layout/view_tiemstamp_t10_0".equals(tag)) {
                        return new TimestampShadowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t10 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPT2: {
                    if ("layout/view_tiemstamp_t2_0".equals(tag)) {
                        return new TimeLabelAltBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t2 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPT3: {
                    if ("layout/view_tiemstamp_t3_0".equals(tag)) {
                        return new TimeLabelSecondBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t3 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPT4: {
                    if ("layout/view_tiemstamp_t4_0".equals(tag)) {
                        return new TimeLabelThirdBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t4 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPT5: {
                    if ("layout/view_tiemstamp_t5_0".equals(tag)) {
                        return new ShadowTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t5 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPT6: {
                    if ("layout/view_tiemstamp_t6_0".equals(tag)) {
                        return new TimestampBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t6 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPT7: {
                    if ("layout/view_tiemstamp_t7_0".equals(tag)) {
                        return new BannerTimestampBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t7 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPT8: {
                    if ("layout/view_tiemstamp_t8_0".equals(tag)) {
                        return new ItemLabelLinearBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t8 is invalid. Received: " + tag);
                }
                // Code 30, id 2131558576, is t9, the last numbered variant. The time_format,
                // time_setting and time_shadow layouts take codes 31 to 33.
                case LAYOUT_VIEWTIEMSTAMPT9: {
                    if ("layout/view_tiemstamp_t9_0".equals(tag)) {
                        return new TimestampBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_t9 is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPTIMEFORMAT: {
                    if ("layout/view_tiemstamp_time_format_0".equals(tag)) {
                        return new ToolItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_time_format is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPTIMESETTING: {
                    if ("layout/view_tiemstamp_time_setting_0".equals(tag)) {
                        return new RadioPickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_time_setting is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIEMSTAMPTIMESHADOW: {
                    if ("layout/view_tiemstamp_time_shadow_0".equals(tag)) {
                        return new SwitchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tiemstamp_time_shadow is invalid. Received: " + tag);
                }
                // Code 34, id 2131558580, begins the viewholder layouts, which run through code
                // 42.
                case LAYOUT_VIEWHOLDEREDITPREVIEWPHOTOFULL: {
                    if ("layout/viewholder_edit_preview_photo_full_0".equals(tag)) {
                        return new StickerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_edit_preview_photo_full is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHOLDEREMPTY: {
                    if ("layout/viewholder_empty_0".equals(tag)) {
                        return new ItemInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_empty is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHOLDERGALLERYPHOTOFULL: {
                    if ("layout/viewholder_gallery_photo_full_0".equals(tag)) {
                        return new GestureImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_gallery_photo_full is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHOLDERGALLERYPHOTOGRID: {
                    if ("layout/viewholder_gallery_photo_grid_0".equals(tag)) {
                        return new ImageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_gallery_photo_grid is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHOLDERIMAGEFILTER: {
                    if ("layout/viewholder_image_filter_0".equals(tag)) {
                        return new FilterItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_image_filter is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHOLDERMORE: {
                    if ("layout/viewholder_more_0".equals(tag)) {
                        return new ProgressImageButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_more is invalid. Received: " + tag);
                }
                // Code 40, id 2131558586, builds CardTitleBinding for viewholder_native_ad.
                // view_native_ad at code 16 builds NativeAdBinding instead.
                case LAYOUT_VIEWHOLDERNATIVEAD: {
                    if ("layout/viewholder_native_ad_0".equals(tag)) {
                        return new CardTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_native_ad is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHOLDERSTICKERGRIDITEM: {
                    if ("layout/viewholder_sticker_grid_item_0".equals(tag)) {
                        return new StickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_sticker_grid_item is invalid. Received: " + tag);
                }
                // Code 42, id 2131558588, is the last entry. Adding a layout means a new constant,
                // a table entry in each lookup, a case here and larger table capacities.
                case LAYOUT_VIEWHOLDERTIMESTAMP: {
                    if ("layout/viewholder_timestamp_0".equals(tag)) {
                        return new TimestampRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_timestamp is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return before any lookup, so views[0] below is always in range.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known id with a tagged first view still
            // returns null, because no layout here has a case for several root views.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test guards the unboxing. An unknown tag gives 0, which is no key in
        // INTERNAL_LAYOUT_ID_LOOKUP, so passing it on to getDataBinder yields null.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The variable ids are literals in the bindings and their names are not kept here, so only
     * id 0 has a name; any other id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * As a nested class, this is initialized on first access, so the one-entry array is filled
         * only when convertBrIdToString first runs.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Root tag to layout id: the same pairs as INTERNAL_LAYOUT_ID_LOOKUP and the tags of
     * getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Built on the first getLayoutId call with a non-null tag, not when the outer class loads.
         * The initial capacity of 42 rounds up to a 64-slot table whose 48-entry threshold holds
         * all 42 tags without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

        static {
            // Each tag must match the string in its getDataBinder case exactly and map to the same
            // id as INTERNAL_LAYOUT_ID_LOOKUP. A tag left out here makes getLayoutId return 0 even
            // though getDataBinder still accepts it.
            sKeys.put("layout/activity_main_0", 2131558429);
            sKeys.put("layout/activity_setting_0", 2131558432);
            sKeys.put("layout/activity_webview_0", 2131558434);
            sKeys.put("layout/dialog_fragment_image_sticker_0", 2131558458);
            sKeys.put("layout/dialog_text_sticker_input_0", 2131558460);
            sKeys.put("layout/fragment_image_filter_0", 2131558462);
            sKeys.put("layout/fragment_image_sticker_0", 2131558463);
            sKeys.put("layout/fragment_image_sticker_dialog_sub_0", 2131558464);
            sKeys.put("layout/fragment_main_0", 2131558465);
            sKeys.put("layout/fragment_multi_edit_preview_0", 2131558467);
            sKeys.put("layout/fragment_photo_0", 2131558468);
            sKeys.put("layout/fragment_photo_crop_0", 2131558469);
            sKeys.put("layout/fragment_timestamp_0", 2131558471);
            sKeys.put("layout/view_image_filter_0", 2131558560);
            sKeys.put("layout/view_image_sticker_tab_0", 2131558561);
            sKeys.put("layout/view_native_ad_0", 2131558562);
            sKeys.put("layout/view_scroll_arrow_0", 2131558563);
            sKeys.put("layout/view_tiemstamp_0", 2131558564);
            sKeys.put("layout/view_tiemstamp_menu_0", 2131558565);
            sKeys.put("layout/view_tiemstamp_original_0", 2131558566);
            sKeys.put("layout/view_tiemstamp_t1_0", 2131558567);
            sKeys.put("layout/view_tiemstamp_t10_0", 2131558568);
            sKeys.put("layout/view_tiemstamp_t2_0", 2131558569);
            sKeys.put("layout/view_tiemstamp_t3_0", 2131558570);
            sKeys.put("layout/view_tiemstamp_t4_0", 2131558571);
            sKeys.put("layout/view_tiemstamp_t5_0", 2131558572);
            sKeys.put("layout/view_tiemstamp_t6_0", 2131558573);
            sKeys.put("layout/view_tiemstamp_t7_0", 2131558574);
            sKeys.put("layout/view_tiemstamp_t8_0", 2131558575);
            sKeys.put("layout/view_tiemstamp_t9_0", 2131558576);
            sKeys.put("layout/view_tiemstamp_time_format_0", 2131558577);
            sKeys.put("layout/view_tiemstamp_time_setting_0", 2131558578);
            sKeys.put("layout/view_tiemstamp_time_shadow_0", 2131558579);
            sKeys.put("layout/viewholder_edit_preview_photo_full_0", 2131558580);
            sKeys.put("layout/viewholder_empty_0", 2131558581);
            sKeys.put("layout/viewholder_gallery_photo_full_0", 2131558582);
            sKeys.put("layout/viewholder_gallery_photo_grid_0", 2131558583);
            sKeys.put("layout/viewholder_image_filter_0", 2131558584);
            sKeys.put("layout/viewholder_more_0", 2131558585);
            sKeys.put("layout/viewholder_native_ad_0", 2131558586);
            sKeys.put("layout/viewholder_sticker_grid_item_0", 2131558587);
            sKeys.put("layout/viewholder_timestamp_0", 2131558588);
        }
    }
}
