/*
 * Shows a photo timestamp in one of several layout styles picked by the timestamp name, and keeps
 * it ticking while the time type is CURRENT_TIME. The constructor starts the whole setup. It
 * inflates the style's data-binding layout into this RelativeLayout, loads four string-array
 * adapters and picks the TextViews for the style. It then reads date and time format keys from
 * preferences, builds the patterns and locale, formats the texts from the photo, construction or
 * select time, and draws them. Each step reads fields filled by the ones before it. While the view
 * is attached, a one-second Timer posts TimestampUpdater to the main thread, which rewrites the
 * texts and calls refresh; detaching cancels the timer.
 */
package app.timestamp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.utils.AppUtils;

import app.databinding.ItemBannerAltBinding;
import app.databinding.ItemBannerBinding;
import app.databinding.ItemLabelBinding;
import app.databinding.ItemTimestampBaseBinding;
import app.databinding.ShadowTextBaseBinding;
import app.databinding.TimeLabelAltBaseBinding;
import app.databinding.TimeLabelBaseBinding;
import app.databinding.TimeLabelSecondBaseBinding;
import app.databinding.TimeLabelThirdBaseBinding;
import app.databinding.TimestampTextBaseBinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.AppLogger;

import model.MultiImageInfoData;

import kotlin.text.StringsKt;

import app.util.NullCheckUtils;

import viewmodel.EditorViewModel;

/**
 * Every field is public. Fields change both through the view's own setup chain and, through the
 * setters, from TimestampUpdater. The text and format fields start as empty strings, so they hold
 * non-null values before init fills them.
 */
public final class TimestampStyleView extends RelativeLayout {
    /**
     * Set once in init from getLocale: Locale.US for T4, T6, T7 and T8 and null for the rest. It
     * is passed as the locale to every formatDate call here and in TimestampUpdater.
     */
    public Locale currentLocale;
    /**
     * The key and format adapters come in pairs. updateFormats takes a key's position in the key
     * adapter and reads the format at that same position in the format adapter, so each key array
     * must line up entry for entry with its format array.
     */
    public ArrayAdapter dateKeyAdapter;
    public ArrayAdapter dateFormatAdapter;
    public ArrayAdapter timeKeyAdapter;
    public ArrayAdapter timeFormatAdapter;
    public EditorViewModel mViewModel;
    public ViewDataBinding mBinding;
    /**
     * Captured once at construction and never advanced. It is the instant shown for CURRENT_TIME
     * until the timer's first tick, and the default picked time for SELECT_TIME.
     */
    public final Calendar calendar;
    /**
     * Composite pattern used to format timestampText. It is date, space, time for most names, and
     * time, comma, space, date for T4, T6, T7 and T8.
     */
    public StringBuffer timestampFormatSb;
    /**
     * Single-text target used by ORIGINAL (set to null), T1, T2, T3, T4 and unknown names; the
     * date and time views below are the targets for T5 to T10. Any of them stays null when the
     * binding is not of the expected class, and drawing then skips it.
     */
    public TextView timestampView;
    public TextView dateView;
    public TextView timeView;
    /**
     * TimestampUpdater compares its freshly formatted string with this one to decide whether a
     * redraw is needed.
     */
    public String timestampText;
    public String dateText;
    public String timeText;
    /**
     * Filled from the TIMESTAMP_TIME_TYPE preference in updateTimestampTexts during construction.
     * startTimer reads it later, so a timer runs only if that preference was CURRENT_TIME when the
     * view was built.
     */
    public String timestampTimeType;
    public String dateFormat;
    public String timeFormat;
    public String dateFormatKey;
    public String timeFormatKey;
    public String timestampName;
    public MultiImageInfoData multiImageInfoData;
    /**
     * Holds a Timer only while per-second updates are running. onAttachedToWindow treats null as
     * the signal to start one, and stopTimer resets it to null.
     */
    public Timer timer;

    /**
     * Entry point TimestampUpdater uses after replacing the texts. It redraws from the stored
     * fields and recomputes nothing itself.
     */
    public static final void refresh(TimestampStyleView view) {
        view.updateTimestampViewUi();
    }

    /**
     * Order matters here: the text and format fields and the timer are set before inflateLayout.
     * The whole setup chain, ending with drawing, runs inside that call and reads them.
     */
    public TimestampStyleView(Context context, AttributeSet attrs, int defStyleAttr, String timestampName, MultiImageInfoData multiImageInfoData) {
        super(context, attrs, defStyleAttr);
        // Calendar.getInstance holds the current moment. The instant used for CURRENT_TIME, and
        // the default select time, is therefore when this view was built.
        Calendar calendarInstance = Calendar.getInstance();
        this.calendar = calendarInstance;
        this.timestampFormatSb = new StringBuffer();
        this.dateText = "";
        this.timeText = "";
        this.timestampText = "";
        this.timestampTimeType = "";
        this.dateFormat = "";
        this.timeFormat = "";
        this.dateFormatKey = "";
        this.timeFormatKey = "";
        this.timestampName = timestampName;
        this.multiImageInfoData = multiImageInfoData;
        AppLogger.Companion.log("# timestampName : " + this.timestampName);
        AppLogger.Companion.log("# multiImageInfoData : " + this.multiImageInfoData);
        this.timer = null;
        inflateLayout(context, attrs, this.timestampName);
    }

    // Default-argument constructor: the bits of mask select which arguments take their defaults.
    public TimestampStyleView(Context context, AttributeSet attrs, int defStyleAttr, String timestampName, MultiImageInfoData multiImageInfoData, int mask, DefaultConstructorMarker marker) {
        // Example: mask = 6 (bits 2 and 4) passes attrs as null and defStyleAttr as 0 while keeping
        // the given multiImageInfoData. Bits 1 and 8 are never tested, so context and timestampName always
        // pass through.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, timestampName, (mask & 16) != 0 ? null : multiImageInfoData);
    }

    /**
     * Only T4, T6, T7 and T8 get Locale.US. These are the same four names whose formats
     * updateFormats replaces. Every other name, null included, returns null, and that null is
     * passed to formatDate as the locale.
     */
    private final Locale getLocale() {
        String str = this.timestampName;
        if (str != null) {
            // The switch on hashCode is followed by an equals check, so a different string with
            // the same hash falls through to the null return. The empty branches for the other
            // names end there as well.
            switch (str.hashCode()) {
                case -2133296687:
                    if (str.equals("ORIGINAL")) {
                    }
                    break;
                case 2654:
                    if (str.equals("T2")) {
                    }
                    break;
                case 2655:
                    if (str.equals("T3")) {
                    }
                    break;
                case 2656:
                    if (str.equals("T4")) {
                        return Locale.US;
                    }
                    break;
                case 2657:
                    if (str.equals("T5")) {
                    }
                    break;
                case 2658:
                    if (str.equals("T6")) {
                        return Locale.US;
                    }
                    break;
                case 2659:
                    if (str.equals("T7")) {
                        return Locale.US;
                    }
                    break;
                case 2660:
                    if (str.equals("T8")) {
                        return Locale.US;
                    }
                    break;
                case 2661:
                    if (str.equals("T9")) {
                    }
                    break;
                case 2653:
                    if (str.equals("T1")) {
                    }
                    break;
                case 82291:
                    if (str.equals("T10")) {
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * Builds the text for the single-text views. T1 stacks dateText over timeText: date text A and
     * time text B give A, a newline, then B. ORIGINAL gives an empty string, and every other name,
     * null or unknown, gives timestampText.
     */
    private final String getTimestamp() {
        StringBuffer stringBuffer = new StringBuffer();
        String str = this.timestampName;
        if (str != null) {
            switch (str.hashCode()) {
                case -2133296687:
                    if (str.equals("ORIGINAL")) {
                        // the original image shows no timestamp text
                        break;
                    }
                    // Reached only by a string that shares ORIGINAL's hash without equalling it.
                    // Each case carries this same fallback, so a hash collision behaves like the
                    // default branch.
                    stringBuffer.append(this.timestampText);
                    break;
                case 2654:
                    if (str.equals("T2")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2655:
                    if (str.equals("T3")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2656:
                    if (str.equals("T4")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2657:
                    if (str.equals("T5")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2658:
                    if (str.equals("T6")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2659:
                    if (str.equals("T7")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2660:
                    if (str.equals("T8")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2661:
                    if (str.equals("T9")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 2653:
                    if (str.equals("T1")) {
                        stringBuffer.append(this.dateText);
                        stringBuffer.append("\n");
                        stringBuffer.append(this.timeText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                case 82291:
                    if (str.equals("T10")) {
                        stringBuffer.append(this.timestampText);
                        break;
                    }
                    stringBuffer.append(this.timestampText);
                    break;
                default:
                    stringBuffer.append(this.timestampText);
                    break;
            }
            String string = stringBuffer.toString();
            return string;
        }
        // A null name skips the switch and returns timestampText alone.
        stringBuffer.append(this.timestampText);
        String string2 = stringBuffer.toString();
        return string2;
    }

    /**
     * Points the view's TextView fields at widgets of the inflated binding for the given style, so
     * it must run after mBinding is set. Each branch casts mBinding only when it is an instance of
     * that style's binding class; otherwise the field gets null and updateTimestampViewUi leaves
     * it undrawn. The T5 to T10 branches assign the date and time views and leave timestampView
     * untouched.
     */
    private final void settingTextView(String sectionName) {
        if (sectionName != null) {
            switch (sectionName.hashCode()) {
                case -2133296687:
                    if (sectionName.equals("ORIGINAL")) {
                        // ORIGINAL clears the single-text target; updateTimestampViewUi also
                        // returns early for this name.
                        this.timestampView = null;
                        return;
                    }
                    break;
                case 2654:
                    if (sectionName.equals("T2")) {
                        ViewDataBinding timestampBinding = this.mBinding;
                        TimeLabelAltBaseBinding timeLabelAltBinding = timestampBinding instanceof TimeLabelAltBaseBinding ? (TimeLabelAltBaseBinding) timestampBinding : null;
                        this.timestampView = timeLabelAltBinding != null ? timeLabelAltBinding.timeLabel : null;
                        return;
                    }
                    break;
                case 2655:
                    if (sectionName.equals("T3")) {
                        ViewDataBinding timestampBinding2 = this.mBinding;
                        TimeLabelSecondBaseBinding timeLabelSecondBinding = timestampBinding2 instanceof TimeLabelSecondBaseBinding ? (TimeLabelSecondBaseBinding) timestampBinding2 : null;
                        this.timestampView = timeLabelSecondBinding != null ? timeLabelSecondBinding.timeLabel : null;
                        return;
                    }
                    break;
                case 2656:
                    if (sectionName.equals("T4")) {
                        ViewDataBinding timestampBinding3 = this.mBinding;
                        TimeLabelThirdBaseBinding timeLabelThirdBinding = timestampBinding3 instanceof TimeLabelThirdBaseBinding ? (TimeLabelThirdBaseBinding) timestampBinding3 : null;
                        this.timestampView = timeLabelThirdBinding != null ? timeLabelThirdBinding.timeLabel : null;
                        return;
                    }
                    break;
                case 2657:
                    if (sectionName.equals("T5")) {
                        ViewDataBinding timestampBinding4 = this.mBinding;
                        ShadowTextBaseBinding shadowTextBaseBinding = timestampBinding4 instanceof ShadowTextBaseBinding ? (ShadowTextBaseBinding) timestampBinding4 : null;
                        // For T5 the first shadow view gets the date text and the second shadow
                        // view gets the time text.
                        this.dateView = shadowTextBaseBinding != null ? shadowTextBaseBinding.firstShadowView : null;
                        ViewDataBinding timestampBinding5 = this.mBinding;
                        ShadowTextBaseBinding shadowTextBaseBinding2 = timestampBinding5 instanceof ShadowTextBaseBinding ? (ShadowTextBaseBinding) timestampBinding5 : null;
                        this.timeView = shadowTextBaseBinding2 != null ? shadowTextBaseBinding2.secondShadowView : null;
                        return;
                    }
                    break;
                case 2658:
                    if (sectionName.equals("T6")) {
                        ViewDataBinding timestampBinding6 = this.mBinding;
                        ItemTimestampBaseBinding itemTimestampBaseBinding = timestampBinding6 instanceof ItemTimestampBaseBinding ? (ItemTimestampBaseBinding) timestampBinding6 : null;
                        this.dateView = itemTimestampBaseBinding != null ? itemTimestampBaseBinding.titleView : null;
                        ViewDataBinding timestampBinding7 = this.mBinding;
                        ItemTimestampBaseBinding itemTimestampBaseBinding2 = timestampBinding7 instanceof ItemTimestampBaseBinding ? (ItemTimestampBaseBinding) timestampBinding7 : null;
                        this.timeView = itemTimestampBaseBinding2 != null ? itemTimestampBaseBinding2.timeView : null;
                        return;
                    }
                    break;
                case 2659:
                    if (sectionName.equals("T7")) {
                        ViewDataBinding timestampBinding8 = this.mBinding;
                        ItemBannerBinding itemBannerBinding = timestampBinding8 instanceof ItemBannerBinding ? (ItemBannerBinding) timestampBinding8 : null;
                        this.dateView = itemBannerBinding != null ? itemBannerBinding.titleText : null;
                        ViewDataBinding timestampBinding9 = this.mBinding;
                        ItemBannerBinding itemBannerBinding2 = timestampBinding9 instanceof ItemBannerBinding ? (ItemBannerBinding) timestampBinding9 : null;
                        this.timeView = itemBannerBinding2 != null ? itemBannerBinding2.timestampText : null;
                        return;
                    }
                    break;
                case 2660:
                    if (sectionName.equals("T8")) {
                        ViewDataBinding timestampBinding10 = this.mBinding;
                        ItemLabelBinding itemLabelBinding = timestampBinding10 instanceof ItemLabelBinding ? (ItemLabelBinding) timestampBinding10 : null;
                        this.dateView = itemLabelBinding != null ? itemLabelBinding.titleText : null;
                        ViewDataBinding timestampBinding11 = this.mBinding;
                        ItemLabelBinding itemLabelBinding2 = timestampBinding11 instanceof ItemLabelBinding ? (ItemLabelBinding) timestampBinding11 : null;
                        this.timeView = itemLabelBinding2 != null ? itemLabelBinding2.timestampText : null;
                        return;
                    }
                    break;
                case 2661:
                    if (sectionName.equals("T9")) {
                        ViewDataBinding timestampBinding12 = this.mBinding;
                        ItemBannerAltBinding itemBannerAltBinding = timestampBinding12 instanceof ItemBannerAltBinding ? (ItemBannerAltBinding) timestampBinding12 : null;
                        this.dateView = itemBannerAltBinding != null ? itemBannerAltBinding.titleText : null;
                        ViewDataBinding timestampBinding13 = this.mBinding;
                        ItemBannerAltBinding itemBannerAltBinding2 = timestampBinding13 instanceof ItemBannerAltBinding ? (ItemBannerAltBinding) timestampBinding13 : null;
                        this.timeView = itemBannerAltBinding2 != null ? itemBannerAltBinding2.timestampText : null;
                        return;
                    }
                    break;
                case 82291:
                    if (sectionName.equals("T10")) {
                        ViewDataBinding timestampBinding14 = this.mBinding;
                        TimestampTextBaseBinding timestampTextBaseBinding = timestampBinding14 instanceof TimestampTextBaseBinding ? (TimestampTextBaseBinding) timestampBinding14 : null;
                        // In T10 the binding's timeView widget receives the date text, and
                        // shadowView receives the time text.
                        this.dateView = timestampTextBaseBinding != null ? timestampTextBaseBinding.timeView : null;
                        ViewDataBinding timestampBinding15 = this.mBinding;
                        TimestampTextBaseBinding timestampTextBaseBinding2 = timestampBinding15 instanceof TimestampTextBaseBinding ? (TimestampTextBaseBinding) timestampBinding15 : null;
                        this.timeView = timestampTextBaseBinding2 != null ? timestampTextBaseBinding2.shadowView : null;
                        return;
                    }
                    break;
            }
        }
        // T1, a null name, any unknown name and any hash collision end here and read the time
        // label from the base time-label binding class.
        ViewDataBinding timestampBinding16 = this.mBinding;
        TimeLabelBaseBinding timeLabelBaseBinding = timestampBinding16 instanceof TimeLabelBaseBinding ? (TimeLabelBaseBinding) timestampBinding16 : null;
        this.timestampView = timeLabelBaseBinding != null ? timeLabelBaseBinding.timeLabel : null;
    }

    public final void initListeners() {
    }

    /**
     * The four adapters wrap string-array resources shown with the platform's simple spinner item
     * layout. In this class they serve only as indexed lookups for updateFormats. They must exist
     * before init runs, and settingTextView runs last here so the text targets are ready before
     * drawing.
     */
    public final void initAdapters() {
        this.dateKeyAdapter = ArrayAdapter.createFromResource(getContext(), 2130903040, android.R.layout.simple_spinner_item);
        this.dateFormatAdapter = ArrayAdapter.createFromResource(getContext(), 2130903041, android.R.layout.simple_spinner_item);
        this.timeKeyAdapter = ArrayAdapter.createFromResource(getContext(), 2130903046, android.R.layout.simple_spinner_item);
        this.timeFormatAdapter = ArrayAdapter.createFromResource(getContext(), 2130903047, android.R.layout.simple_spinner_item);
        settingTextView(this.timestampName);
    }

    // Layout resource for each timestamp style; the plain layout is the fallback.
    public final int getLayoutResId(String sectionName) {
        // ORIGINAL, a null name and unknown names all keep this starting value.
        int layoutResId = 2131558566;
        if (sectionName != null) {
            switch (sectionName.hashCode()) {
                case -2133296687:
                    if (sectionName.equals("ORIGINAL")) {
                        layoutResId = 2131558566;
                        break;
                    }
                    break;
                case 2654:
                    if (sectionName.equals("T2")) {
                        layoutResId = 2131558569;
                        break;
                    }
                    break;
                case 2655:
                    if (sectionName.equals("T3")) {
                        layoutResId = 2131558570;
                        break;
                    }
                    break;
                case 2656:
                    if (sectionName.equals("T4")) {
                        layoutResId = 2131558571;
                        break;
                    }
                    break;
                case 2657:
                    if (sectionName.equals("T5")) {
                        layoutResId = 2131558572;
                        break;
                    }
                    break;
                case 2658:
                    if (sectionName.equals("T6")) {
                        layoutResId = 2131558573;
                        break;
                    }
                    break;
                case 2659:
                    if (sectionName.equals("T7")) {
                        layoutResId = 2131558574;
                        break;
                    }
                    break;
                case 2660:
                    if (sectionName.equals("T8")) {
                        layoutResId = 2131558575;
                        break;
                    }
                    break;
                case 2661:
                    if (sectionName.equals("T9")) {
                        layoutResId = 2131558576;
                        break;
                    }
                    break;
                case 2653:
                    if (sectionName.equals("T1")) {
                        layoutResId = 2131558567;
                        break;
                    }
                    break;
                case 82291:
                    if (sectionName.equals("T10")) {
                        layoutResId = 2131558568;
                        break;
                    }
                    break;
            }
        }
        return layoutResId;
    }

    /**
     * Inflates the style's layout with attachToRoot true, so the inflated tree becomes a child of
     * this RelativeLayout. This view and the photo data are handed to binding variables 5 and 4.
     * executePendingBindings applies them now instead of on the next frame, so layout expressions
     * see them before the texts are set. The binding is stored before initAdapters because
     * settingTextView reads mBinding.
     */
    public final void inflateLayout(Context context, AttributeSet attrs, String timestampName) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        ViewDataBinding timestampBindingInflate = DataBindingUtil.inflate(layoutInflaterFrom, getLayoutResId(timestampName), this, true);
        timestampBindingInflate.setVariable(5, this);
        timestampBindingInflate.setVariable(4, this.multiImageInfoData);
        timestampBindingInflate.executePendingBindings();
        this.mBinding = timestampBindingInflate;
        initAdapters();
        initListeners();
        init();
    }

    /**
     * Order matters. Formats come first because the texts are formatted with them. The locale
     * comes next because every formatDate call takes it. Then the texts, which also store the
     * time-type preference that startTimer checks later; drawing comes last.
     */
    public final void init() {
        updateFormats();
        this.currentLocale = getLocale();
        updateTimestampTexts();
        AppLogger.Companion.log("dateText : " + this.dateText);
        AppLogger.Companion.log("timeText : " + this.timeText);
        AppLogger.Companion.log("timestampText : " + this.timestampText);
        updateTimestampViewUi();
    }

    /**
     * Reads the chosen format keys from preferences (defaults DF010001 and TF010001) and maps each
     * key to a pattern by position. For example, if a date key sits at index 2 of the key array,
     * dateFormat becomes item 2 of the format array. For T4, T6, T7 and T8 only, the switch below
     * breaks instead of returning. The code after it then replaces known keys with fixed string
     * resources and rebuilds the buffer time-first.
     */
    public final void updateFormats() {
        this.dateFormatKey = AppUtils.Companion.getStringPref(getContext(), "TIMESTAMP_DATE_FORMAT_KEY", "DF010001");
        this.timeFormatKey = AppUtils.Companion.getStringPref(getContext(), "TIMESTAMP_TIME_FORMAT_KEY", "TF010001");
        ArrayAdapter arrayAdapter = this.dateKeyAdapter;
        Integer numValueOf = arrayAdapter != null ? Integer.valueOf(arrayAdapter.getPosition(this.dateFormatKey)) : null;
        ArrayAdapter arrayAdapter2 = this.dateFormatAdapter;
        this.dateFormat = String.valueOf(arrayAdapter2 != null ? (CharSequence) arrayAdapter2.getItem(numValueOf.intValue()) : null);
        ArrayAdapter arrayAdapter3 = this.timeKeyAdapter;
        Integer numValueOf2 = arrayAdapter3 != null ? Integer.valueOf(arrayAdapter3.getPosition(this.timeFormatKey)) : null;
        ArrayAdapter arrayAdapter4 = this.timeFormatAdapter;
        this.timeFormat = String.valueOf(arrayAdapter4 != null ? (CharSequence) arrayAdapter4.getItem(numValueOf2.intValue()) : null);
        // Appends to the buffer as it stands. The constructor's buffer starts empty, so after one
        // run it holds exactly dateFormat, a space, then timeFormat.
        this.timestampFormatSb.append(this.dateFormat);
        this.timestampFormatSb.append(" ");
        this.timestampFormatSb.append(this.timeFormat);
        String str = this.timestampName;
        if (str == null) {
            return;
        }
        // Only the four names that break out of this switch reach the code after it. Every other
        // case, including a hash collision, returns with the adapter patterns and the date-first
        // buffer, as does a null name above.
        switch (str.hashCode()) {
            case -2133296687:
                if (str.equals("ORIGINAL")) {
                }
                return;
            case 2654:
                if (str.equals("T2")) {
                }
                return;
            case 2655:
                if (str.equals("T3")) {
                }
                return;
            case 2656:
                if (str.equals("T4")) {
                    break;
                }
                return;
            case 2657:
                if (str.equals("T5")) {
                }
                return;
            case 2658:
                if (str.equals("T6")) {
                    break;
                }
                return;
            case 2659:
                if (str.equals("T7")) {
                    break;
                }
                return;
            case 2660:
                if (str.equals("T8")) {
                    break;
                }
                return;
            case 2661:
                if (str.equals("T9")) {
                }
                return;
            case 2653:
                if (str.equals("T1")) {
                }
                return;
            case 82291:
                if (str.equals("T10")) {
                }
                return;
            default:
                return;
        }
        // T4, T6, T7 and T8 replace the formats with fixed ones and show the time first
        String str2 = this.dateFormatKey;
        // Only these two date keys and the one time key below are swapped for resource strings;
        // any other key keeps the pattern taken from the adapter.
        if (str2 != null && str2.equals("DF010001")) {
            this.dateFormat = getContext().getString(2131951893);
        } else {
            String str3 = this.dateFormatKey;
            if (str3 != null && str3.equals("DF010002")) {
                this.dateFormat = getContext().getString(2131951890);
            }
        }
        String str4 = this.timeFormatKey;
        if (str4 != null && str4.equals("TF010001")) {
            this.timeFormat = getContext().getString(2131951895);
        }
        // A fresh buffer discards the date-first text appended earlier. With time pattern X and
        // date pattern Y, the composite becomes "X, Y" instead of "Y X".
        this.timestampFormatSb = new StringBuffer();
        this.timestampFormatSb.append(this.timeFormat);
        this.timestampFormatSb.append(", ");
        this.timestampFormatSb.append(this.dateFormat);
    }

    public final Locale getCurrentLocale() {
        return this.currentLocale;
    }

    public final String getDateFormat() {
        return this.dateFormat;
    }

    public final String getDateFormatKey() {
        return this.dateFormatKey;
    }

    public final String getDateText() {
        return this.dateText;
    }

    public final ViewDataBinding getMBinding() {
        return this.mBinding;
    }

    public final EditorViewModel getMViewModel() {
        return this.mViewModel;
    }

    public final MultiImageInfoData getMultiImageInfoData() {
        return this.multiImageInfoData;
    }

    public final String getTimeFormat() {
        return this.timeFormat;
    }

    public final String getTimeFormatKey() {
        return this.timeFormatKey;
    }

    public final String getTimeText() {
        return this.timeText;
    }

    public final StringBuffer getTimestampFormatSb() {
        return this.timestampFormatSb;
    }

    public final String getTimestampText() {
        return this.timestampText;
    }

    public final String getTimestampTimeType() {
        return this.timestampTimeType;
    }

    /**
     * Fills dateText, timeText and timestampText from one instant. The source depends on
     * TIMESTAMP_TIME_TYPE (default PHOTO_TIME): the photo time, the calendar captured at
     * construction, or the select time. Any other type, or the photo or select time with no
     * photo data, leaves the three texts as they were.
     */
    public final void updateTimestampTexts() {
        // Stored on the view so startTimer can check it after construction. The comparisons below
        // pass ignoreCase false, so they are case-sensitive.
        this.timestampTimeType = AppUtils.Companion.getStringPref(getContext(), "TIMESTAMP_TIME_TYPE", "PHOTO_TIME");
        if (this.multiImageInfoData != null && StringsKt.equals(this.timestampTimeType, "PHOTO_TIME", false)) {
            MultiImageInfoData multiImageInfoData = this.multiImageInfoData;
            Long photoTime = multiImageInfoData != null ? multiImageInfoData.getPhotoTime() : null;
            // Each text formats the same instant with its own pattern. The composite reads the
            // buffer's current contents, so updateFormats must have run first.
            this.dateText = AppUtils.Companion.formatDate(photoTime.longValue(), this.dateFormat, this.currentLocale);
            MultiImageInfoData multiImageInfoData2 = this.multiImageInfoData;
            Long photoTime2 = multiImageInfoData2 != null ? multiImageInfoData2.getPhotoTime() : null;
            this.timeText = AppUtils.Companion.formatDate(photoTime2.longValue(), this.timeFormat, this.currentLocale);
            MultiImageInfoData multiImageInfoData3 = this.multiImageInfoData;
            Long photoTime3 = multiImageInfoData3 != null ? multiImageInfoData3.getPhotoTime() : null;
            this.timestampText = AppUtils.Companion.formatDate(photoTime3.longValue(), this.timestampFormatSb.toString(), this.currentLocale);
            return;
        }
        if (StringsKt.equals(this.timestampTimeType, "CURRENT_TIME", false)) {
            // CURRENT_TIME needs no photo data and uses the calendar fixed at construction. The
            // live time appears only once the timer's TimestampUpdater overwrites these three
            // fields.
            this.dateText = AppUtils.Companion.formatDate(this.calendar.getTimeInMillis(), this.dateFormat, this.currentLocale);
            this.timeText = AppUtils.Companion.formatDate(this.calendar.getTimeInMillis(), this.timeFormat, this.currentLocale);
            this.timestampText = AppUtils.Companion.formatDate(this.calendar.getTimeInMillis(), this.timestampFormatSb.toString(), this.currentLocale);
            return;
        }
        if (this.multiImageInfoData != null && StringsKt.equals(this.timestampTimeType, "SELECT_TIME", false)) {
            MultiImageInfoData multiImageInfoData4 = this.multiImageInfoData;
            // The time type is a preference, the picked time belongs to each photo: a photo with
            // none picked yet starts from now, as the time dialog does.
            if (multiImageInfoData4 != null && multiImageInfoData4.getSelectTime() == null) {
                multiImageInfoData4.setSelectedTime(this.calendar.getTimeInMillis());
            }
            Long selectTime = multiImageInfoData4 != null ? multiImageInfoData4.getSelectTime() : null;
            this.dateText = AppUtils.Companion.formatDate(selectTime.longValue(), this.dateFormat, this.currentLocale);
            MultiImageInfoData multiImageInfoData5 = this.multiImageInfoData;
            Long selectTime2 = multiImageInfoData5 != null ? multiImageInfoData5.getSelectTime() : null;
            this.timeText = AppUtils.Companion.formatDate(selectTime2.longValue(), this.timeFormat, this.currentLocale);
            MultiImageInfoData multiImageInfoData6 = this.multiImageInfoData;
            Long selectTime3 = multiImageInfoData6 != null ? multiImageInfoData6.getSelectTime() : null;
            this.timestampText = AppUtils.Companion.formatDate(selectTime3.longValue(), this.timestampFormatSb.toString(), this.currentLocale);
        }
    }

    /**
     * Pushes the stored texts into the TextViews chosen by settingTextView and formats nothing
     * itself. ORIGINAL draws nothing. T2, T3 and T4 write getTimestamp into the single view. T5 to
     * T10 write dateText and timeText into separate views. T1, null and unknown names reach the
     * end and write getTimestamp, which for T1 is the two-line date and time. Any null target is
     * skipped.
     */
    public final void updateTimestampViewUi() {
        AppLogger.Companion.log("settingTimestampTextViewUI : " + this.timestampName);
        String str = this.timestampName;
        if (str != null) {
            switch (str.hashCode()) {
                case -2133296687:
                    if (str.equals("ORIGINAL")) {
                        return;
                    }
                    break;
                case 2654:
                    if (str.equals("T2")) {
                        TextView textView = this.timestampView;
                        if (textView != null) {
                            textView.setText(getTimestamp());
                            return;
                        }
                        return;
                    }
                    break;
                case 2655:
                    if (str.equals("T3")) {
                        TextView textView2 = this.timestampView;
                        if (textView2 != null) {
                            textView2.setText(getTimestamp());
                            return;
                        }
                        return;
                    }
                    break;
                case 2656:
                    if (str.equals("T4")) {
                        TextView textView3 = this.timestampView;
                        if (textView3 != null) {
                            textView3.setText(getTimestamp());
                            return;
                        }
                        return;
                    }
                    break;
                case 2657:
                    if (str.equals("T5")) {
                        TextView textView4 = this.dateView;
                        if (textView4 != null) {
                            textView4.setText(this.dateText);
                        }
                        // The two null checks are independent, so the time view is still filled
                        // when the date view is null.
                        TextView textView5 = this.timeView;
                        if (textView5 != null) {
                            textView5.setText(this.timeText);
                            return;
                        }
                        return;
                    }
                    break;
                case 2658:
                    if (str.equals("T6")) {
                        TextView textView6 = this.dateView;
                        if (textView6 != null) {
                            textView6.setText(this.dateText);
                        }
                        TextView textView7 = this.timeView;
                        if (textView7 != null) {
                            textView7.setText(this.timeText);
                            return;
                        }
                        return;
                    }
                    break;
                case 2659:
                    if (str.equals("T7")) {
                        TextView textView8 = this.dateView;
                        if (textView8 != null) {
                            textView8.setText(this.dateText);
                        }
                        TextView textView9 = this.timeView;
                        if (textView9 != null) {
                            textView9.setText(this.timeText);
                            return;
                        }
                        return;
                    }
                    break;
                case 2660:
                    if (str.equals("T8")) {
                        TextView textView10 = this.dateView;
                        if (textView10 != null) {
                            textView10.setText(this.dateText);
                        }
                        TextView textView11 = this.timeView;
                        if (textView11 != null) {
                            textView11.setText(this.timeText);
                            return;
                        }
                        return;
                    }
                    break;
                case 2661:
                    if (str.equals("T9")) {
                        TextView textView12 = this.dateView;
                        if (textView12 != null) {
                            textView12.setText(this.dateText);
                        }
                        TextView textView13 = this.timeView;
                        if (textView13 != null) {
                            textView13.setText(this.timeText);
                            return;
                        }
                        return;
                    }
                    break;
                case 2653:
                    if (str.equals("T1")) {
                    }
                    break;
                case 82291:
                    if (str.equals("T10")) {
                        TextView textView14 = this.dateView;
                        if (textView14 != null) {
                            textView14.setText(this.dateText);
                        }
                        TextView textView15 = this.timeView;
                        if (textView15 != null) {
                            textView15.setText(this.timeText);
                            return;
                        }
                        return;
                    }
                    break;
            }
        }
        TextView textView16 = this.timestampView;
        if (textView16 != null) {
            textView16.setText(getTimestamp());
        }
    }

    public final void startTimer() {
        AppLogger.Companion.log("startTimer timestampTimeType : " + this.timestampTimeType);
        // StringsKt.equals with ignoreCase false is an exact, null-tolerant comparison, so a null
        // timestampName counts as not ORIGINAL and a null time type blocks the timer.
        if (StringsKt.equals(this.timestampName, "ORIGINAL", false) || !StringsKt.equals(this.timestampTimeType, "CURRENT_TIME", false)) {
            return;
        }
        AppLogger.Companion.log("startTimer timestampText : " + this.timestampText);
        Timer timer = new Timer();
        // TimerTask runs on the Timer's own background thread, so each tick posts work to the main
        // looper, where Android requires TextView changes to happen. The first tick runs right
        // away (delay 0), then every 1000 ms at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A TimestampUpdater is posted on each tick, and it changes this view's fields
                // only on the main thread.
                new Handler(Looper.getMainLooper()).post(new TimestampUpdater(TimestampStyleView.this));
            }
        }, 0L, 1000L);
        this.timer = timer;
    }

    /**
     * Cancelling stops future ticks and ends the Timer's thread. Clearing the field matters
     * because a cancelled java.util.Timer cannot take new tasks, so the next attach must build a
     * new one.
     */
    public final void stopTimer() {
        AppLogger.Companion.log("stopTimer timestampText : " + this.timestampText);
        if (!NullCheckUtils.isNull(this.timer)) {
            Timer timer = this.timer;
            timer.cancel();
            this.timer = null;
        }
    }

    /**
     * The null check keeps at most one timer per view even if attach is reported again without a
     * detach. startTimer still declines names or time types that should not tick.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (NullCheckUtils.isNull(this.timer)) {
            startTimer();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * TimestampUpdater reads the locale on each tick, so a new value applies to the next tick.
     * Nothing here redraws at once.
     */
    public final void setCurrentLocale(Locale locale) {
        this.currentLocale = locale;
    }

    /**
     * TimestampUpdater reads dateFormat on every tick, so a new pattern takes effect on the next
     * one. A later updateFormats call would overwrite it.
     */
    public final void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public final void setDateFormatKey(String dateFormatKey) {
        this.dateFormatKey = dateFormatKey;
    }

    public final void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public final void setMBinding(ViewDataBinding timestampBinding) {
        this.mBinding = timestampBinding;
    }

    public final void setMViewModel(EditorViewModel editorViewModel) {
        this.mViewModel = editorViewModel;
    }

    /**
     * The new data is used only the next time updateTimestampTexts runs. The binding variable set
     * during inflation still holds the object passed then.
     */
    public final void setMultiImageInfoData(MultiImageInfoData multiImageInfoData) {
        this.multiImageInfoData = multiImageInfoData;
    }

    public final void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public final void setTimeFormatKey(String timeFormatKey) {
        this.timeFormatKey = timeFormatKey;
    }

    public final void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    /**
     * TimestampUpdater turns this buffer into its composite pattern on each tick, so replacing it
     * changes the next formatted timestamp.
     */
    public final void setTimestampFormatSb(StringBuffer stringBuffer) {
        this.timestampFormatSb = stringBuffer;
    }

    public final void setTimestampText(String timestampText) {
        this.timestampText = timestampText;
    }

    public final void setTimestampTimeType(String timestampTimeType) {
        this.timestampTimeType = timestampTimeType;
    }
}
