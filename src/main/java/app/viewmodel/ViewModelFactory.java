/*
 * Lets Android's ViewModelProvider obtain view models from a Koin scope.
 */
package app.viewmodel;

import org.koin.androidx.viewmodel.ViewModelParameter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.scope.Scope;

public final class ViewModelFactory
implements ViewModelProvider.Factory {
    public final Scope scope;
    public final ViewModelParameter parameters;

    public ViewModelFactory(Scope scope, ViewModelParameter parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked. The instance comes from the scope using the class,
        // qualifier and parameters stored in ViewModelParameter, so each create call resolves that
        // one definition whatever class is asked for.
        return (ViewModel)this.scope.get(this.parameters.getClazz(), this.parameters.getQualifier(), this.parameters.getParameters());
    }
}
