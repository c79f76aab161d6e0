/*
 * A ViewModel whose constructor reads Application's initialization state and then fetches an event
 * definition.
 */
package online.calsarex.presentation;

import androidx.lifecycle.ViewModel;

import io.ktor.events.EventDefinition;

import online.calsarex.client.android.Application;

public final class MainViewModel extends ViewModel {

    public MainViewModel() {
        int i = Application.initState;
        EventDefinition.get();
        throw null;
    }

}
