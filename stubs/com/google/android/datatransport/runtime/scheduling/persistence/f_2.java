// Stand-in for an R8-merged callback group of the Google libraries (persistence.f): kind 19 is
// Play Billing's no-op AcknowledgePurchaseResponseListener, kind 24 the loader library's
// ViewModel factory that makes a LoaderViewModel.
package com.google.android.datatransport.runtime.scheduling.persistence;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import loader.LoaderViewModel;

public final class f_2 implements ViewModelProvider.Factory {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new LoaderViewModel());
    }
}
