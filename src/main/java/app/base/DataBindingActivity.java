/*
 * Provides a base activity that sets its content through data binding and builds its view model
 * from a class passed to the constructor. onCreate runs onBeforeCreate before the platform
 * onCreate, then initBinding, then onAfterBinding. As a result, the binding and view model are
 * ready in the after hook but not in the before hook. The activity registers itself with
 * AppInfoHolder when constructed and again on every resume, and it wraps its base context with
 * LocaleWrapper.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.util.NullCheckUtils;

import appinfo.AppInfoUtils.AppInfoHolder;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import util.LocaleWrapper;

public abstract class DataBindingActivity<B extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    public BindingCallback callback;
    public final int layoutId;
    public B mViewDataBinding;
    public final KClass viewModelClass;
    public VM viewModel;

    public interface BindingCallback {
    }

    /**
     * Registration here happens before attachBaseContext and onCreate, so it runs before the
     * activity has a context.
     */
    public DataBindingActivity(int layoutId, KClass clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.layoutId = layoutId;
        this.viewModelClass = clazz;
        AppInfoHolder.instance.register(this);
    }

    /**
     * Throws until initBinding has stored a binding. requireBinding makes the same call.
     */
    public final B getBinding() {
        B viewDataBinding = this.mViewDataBinding;
        if (viewDataBinding != null) {
            return viewDataBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
        return null;
    }

    public final VM getViewModel() {
        VM model = this.viewModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final B requireBinding() {
        return getBinding();
    }

    /**
     * The view model must exist before variable id 7 is bound to it, and variable id 1 receives
     * the activity. setBinding rejects null, so if DataBindingUtil.setContentView returns no
     * binding, this method throws.
     */
    public final void initBinding() {
        setViewModel((VM) new ViewModelProvider(this).get(JvmClassMappingKt.getJavaClass(this.viewModelClass)));
        B binding = DataBindingUtil.setContentView(this, this.layoutId);
        setBinding(binding);
        getBinding().setLifecycleOwner(this);
        getBinding().setVariable(7, getViewModel());
        getBinding().setVariable(1, this);
        getBinding().executePendingBindings();
    }

    /**
     * Called by BaseFragment.onAttach each time a fragment attaches to this activity. The default
     * body is empty.
     */
    public void onFragmentAttached() {
    }

    public final void setBinding(B viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewDataBinding, "<set-?>");
        this.mViewDataBinding = viewDataBinding;
    }

    public final void setCallback(BindingCallback bindingCallback) {
        this.callback = bindingCallback;
    }

    public final void setViewModel(VM model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.viewModel = model;
    }

    @Override
    public void attachBaseContext(Context context) {
        Intrinsics.checkNotNull(context);
        Context contextWrap = LocaleWrapper.instance.wrap(context);
        // Falls back to the unwrapped context when the wrapper yields null.
        if (NullCheckUtils.isNotNull(contextWrap)) {
            super.attachBaseContext(contextWrap);
        } else {
            super.attachBaseContext(context);
        }
    }

    public abstract void onAfterBinding(Bundle bundle);

    public abstract void onBeforeCreate(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initBinding();
        onAfterBinding(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the constructor's registration on each resume.
        AppInfoHolder.instance.register(this);
    }
}
