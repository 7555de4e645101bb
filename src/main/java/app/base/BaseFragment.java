/*
 * Provides a base fragment, which can also be shown as a dialog, that inflates a data-binding
 * layout once, creates its view model and wires a custom toolbar. The lifecycle runs onCreate,
 * which builds the view model from the class given to the constructor. Next, onCreateView inflates
 * or reuses rootView. Then onViewCreated binds the view model and the fragment into the layout and
 * calls the subclass's onViewReady a single time per instance. The host activity is held in
 * mContext only between onAttach and onDetach, and toolbar back taps go to its onBackPressed.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import logging.AppLogger;

import util.ScreenTracker;

public abstract class BaseFragment<B extends ViewDataBinding, VM extends ViewModel> extends DialogFragment {
    /**
     * Null until onCreateView inflates the layout, and may stay null; every use below checks for
     * it.
     */
    public B binding;
    public final int layoutId;
    public DataBindingActivity mContext;
    public Intent mIntent;
    public boolean screenTracked;
    public TextView titleView;
    public final KClass viewModelClass;
    public VM viewModel;
    /**
     * Becomes true once onViewReady has run. Because rootView is reused, this stops binding setup
     * and onViewReady from repeating when the view is recreated.
     */
    public boolean initialized = false;
    /**
     * Kept across view destruction so later onCreateView calls return the same view tree.
     */
    public View rootView = null;
    public CustomToolbar toolbar = null;
    /** Told when the user taps the toolbar. */
    public Callback callback;
    /** The code the screen was opened with. */
    public int requestCode;

    public interface Callback {
        void scrollToTop();
    }

    /**
     * layoutId is the data-binding layout to inflate, and clazz is the view model class that
     * onCreate resolves. A null clazz is rejected at once.
     */
    public BaseFragment(int layoutId, KClass clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.layoutId = layoutId;
        this.viewModelClass = clazz;
        this.mIntent = new Intent();
    }

    /**
     * Applies the default for initToolbar's second argument. When bit 2 of mask is set, the given
     * textView is replaced by null, so mask 2 always ends in initToolbar(toolbar, null). A
     * non-null marker is refused with UnsupportedOperationException.
     */
    public static void initToolbar$default(BaseFragment baseFragment, CustomToolbar toolbar, TextView textView, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initToolbar");
        }
        baseFragment.initToolbar(toolbar, (mask & 2) != 0 ? null : textView);
    }

    /**
     * Handles a tap on the toolbar body by forwarding it to the registered callback. It does
     * nothing if no callback is set.
     */
    public static final void initToolbar$lambda$3(BaseFragment baseFragment, View view) {
        if (baseFragment.callback != null) {
            baseFragment.callback.scrollToTop();
        }
    }

    /**
     * Handles the back button by calling the host's onBackPressed. It is ignored while the
     * fragment is detached, because onDetach clears mContext.
     */
    public static final void initToolbar$lambda$4(BaseFragment baseFragment, View view) {
        DataBindingActivity dataBindingActivity = baseFragment.mContext;
        if (dataBindingActivity != null) {
            dataBindingActivity.onBackPressed();
        }
    }

    /**
     * Does the same as initToolbar$lambda$4, for the navigation icon listener.
     */
    public static final void initToolbar$lambda$5(BaseFragment baseFragment, View view) {
        DataBindingActivity dataBindingActivity = baseFragment.mContext;
        if (dataBindingActivity != null) {
            dataBindingActivity.onBackPressed();
        }
    }

    /**
     * Receives each "toolbarIsBack" value and toggles the up arrow. A posted null fails
     * checkNotNull and throws, and nothing happens while the toolbar field is null.
     */
    public static final Unit initToolbar$lambda$8(BaseFragment baseFragment, Boolean bool) {
        CustomToolbar customToolbar = baseFragment.toolbar;
        if (customToolbar != null) {
            Intrinsics.checkNotNull(bool);
            customToolbar.setDisplayHomeAsUpEnabled(bool);
        }
        return Unit.INSTANCE;
    }

    private void initDefaults() {
        new Bundle();
        TextUtils.isEmpty("");
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Shows title in the title view given to initToolbar. */
    public final void setToolbarTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public final DataBindingActivity getHostActivity() {
        return this.mContext;
    }

    public final B getBinding() {
        return this.binding;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null, so a call before
     * onCreate fails at once. The trailing return is never reached.
     */
    public final VM getViewModel() {
        VM model = this.viewModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Needs a view lifecycle and a navigation host, so call it from onViewReady or later;
     * findNavController throws when the fragment is not inside a NavHost. The toolbar field is
     * stored even when null, but listeners and the observer are installed only for a non-null
     * toolbar. Each call adds one more observer of the saved-state flag.
     */
    public final void initToolbar(CustomToolbar toolbar, TextView textView) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    BaseFragment.initToolbar$lambda$3(BaseFragment.this, view);
                }
            });
            toolbar.setOnBackClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    BaseFragment.initToolbar$lambda$4(BaseFragment.this, view);
                }
            });
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    BaseFragment.initToolbar$lambda$5(BaseFragment.this, view);
                }
            });
            NavController navController = FragmentKt.findNavController(this);
            if (navController != null) {
                NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                if (currentBackStackEntry != null) {
                    SavedStateHandle savedStateHandle = currentBackStackEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        // Reads the flag from the current back-stack entry's saved state, so
                        // writing "toolbarIsBack" into that entry's SavedStateHandle shows or
                        // hides the up arrow here.
                        MutableLiveData liveData = savedStateHandle.getLiveData("toolbarIsBack");
                        if (liveData != null) {
                            // Tying the observer to the view lifecycle stops updates once the view
                            // is destroyed. getViewLifecycleOwner throws if no view exists yet.
                            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                            Function1 handler = new Function1() {
                                @Override
                                public final Object invoke(Object obj) {
                                    return BaseFragment.initToolbar$lambda$8(BaseFragment.this, (Boolean) obj);
                                }
                            };
                            liveData.observe(viewLifecycleOwner, new FunctionObserver(handler));
                        }
                    }
                }
            }
        }
        // A null textView leaves any earlier title view in place, so setToolbarTitle keeps writing
        // to it.
        if (textView != null) {
            this.titleView = textView;
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a DataBindingActivity host is recorded and told through onFragmentAttached. Any
        // other host leaves mContext unchanged.
        if (context instanceof DataBindingActivity) {
            DataBindingActivity dataBindingActivity = (DataBindingActivity) context;
            this.mContext = dataBindingActivity;
            if (dataBindingActivity != null) {
                dataBindingActivity.onFragmentAttached();
            }
        }
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass detaches, so toolbar back taps arriving after detach do
        // nothing.
        this.mContext = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.instance.log("Fragment Name : " + getClass().getSimpleName());
        initDefaults();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen tracking fires on every start for as long as screenTracked stays false.
        if (!this.screenTracked) {
            ScreenTracker.instance.track();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Returns early after the first run, because rootView and binding are reused when the view
        // is recreated.
        if (this.initialized) {
            return;
        }
        B viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            viewDataBinding.setLifecycleOwner(this);
        }
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 != null) {
            // Variable id 7 receives the view model and id 3 receives the fragment.
            // executePendingBindings then applies both immediately, so onViewReady sees a
            // populated layout.
            viewDataBinding2.setVariable(7, getViewModel());
        }
        ViewDataBinding viewDataBinding3 = this.binding;
        if (viewDataBinding3 != null) {
            viewDataBinding3.setVariable(3, this);
        }
        ViewDataBinding viewDataBinding4 = this.binding;
        if (viewDataBinding4 != null) {
            viewDataBinding4.executePendingBindings();
        }
        onViewReady(savedInstanceState);
        // Set only after onViewReady returns, so if onViewReady throws, the whole setup runs again
        // on the next view creation.
        this.initialized = true;
    }

    public final void setViewModel(VM model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.viewModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment through ViewModelProvider(this). It survives
        // configuration changes but is not shared with the activity or with sibling fragments.
        setViewModel((VM) new ViewModelProvider(this).get(JvmClassMappingKt.getJavaClass(this.viewModelClass)));
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewParent parent;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The first call inflates without attaching to container and lets the fragment manager add
        // the view. Later calls return the same rootView after detaching it from its old parent,
        // because Android refuses to add a view that already has a parent.
        View view = this.rootView;
        ViewGroup viewGroup = null;
        if (view == null) {
            B inflatedBinding = DataBindingUtil.inflate(inflater, this.layoutId, container, false);
            this.binding = inflatedBinding;
            this.rootView = inflatedBinding != null ? inflatedBinding.getRoot() : null;
        } else {
            if (view != null) {
                parent = view.getParent();
            } else {
                parent = null;
            }
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            }
            if (viewGroup != null) {
                viewGroup.removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    /**
     * Called once per fragment instance from onViewCreated, after the view model and the fragment
     * are bound. The bundle it receives is the one from that first view creation.
     */
    public abstract void onViewReady(Bundle bundle);
}
