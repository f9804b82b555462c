/*
 * Loads the collected bus stations from the Room database on the IO dispatcher and publishes them
 * through dataLiveData.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallalor.bus.room.CollectBusStationEntity
import com.gallalor.bus.room.database.BusDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusStationCollectionViewModel : BaseViewModel() {
    val dataLiveData = MutableLiveData<List<CollectBusStationEntity>>()

    fun requestData() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on a background thread, not the main thread.
            dataLiveData.postValue(BusDatabaseHelper.collectBusStationDao.getAllData())
        }
    }
}
