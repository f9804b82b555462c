// Stands in for me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData of the JetpackMvvm library (KunMinX
// UnPeekLiveData style): a LiveData for one-off events. An observer added through observeInActivity gets only
// the values set after it was added, never the value already held.
package me.hgj.jetpackmvvm.callback.livedata.event;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class EventLiveData<T> extends MutableLiveData<T> {
    /** Counts the values set; -1 before the first one. */
    private int mVersion = -1;

    public void observeInActivity(AppCompatActivity activity, Observer<? super T> observer) {
        final int versionAtStart = mVersion;
        observe(activity, value -> {
            if (mVersion > versionAtStart) observer.onChanged(value);
        });
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }
}
