package app.viewmodel;

import a8.b_2;

import androidx.lifecycle.U_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import l7.Intrinsics;

import o8.Scope;

import r7.KClass;

import w0.CreationExtras;

public final class ViewModelFactory
implements ViewModelProvider.Factory {
    public final Scope scope;
    public final b_2 parameters;

    /**
     * A null scope or parameters is rejected here, not at create time.
     */
    public ViewModelFactory(Scope scope, b_2 parameters) {
        Intrinsics.f(scope, "scope");
        Intrinsics.f(parameters, "parameters");
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.f(modelClass, "modelClass");
        return (ViewModel)this.scope.c(this.parameters.a(), this.parameters.c(), this.parameters.b());
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return U_2.b(this, modelClass, extras);
    }

    @Override
    public ViewModel create(KClass modelClass, CreationExtras extras) {
        return U_2.c(this, modelClass, extras);
    }
}
