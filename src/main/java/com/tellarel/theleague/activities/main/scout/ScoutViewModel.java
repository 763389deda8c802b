package com.tellarel.theleague.activities.main.scout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.happyhour.HappyHourScheduler;
import com.tellarel.theleague.util.SharedPrefUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Holds the scout batch across view re-creations and fetches it from the server. Idle while
 * nothing is being fetched, InProgress while a fetch is running.
 */
public class ScoutViewModel extends ViewModel {

    public enum ScoutStatus {
        Idle,
        InProgress
    }

    private final MutableLiveData<Batch> batch = new MutableLiveData<>(Batch.getLastBatch());
    private final MutableLiveData<ScoutStatus> status = new MutableLiveData<>(ScoutStatus.Idle);
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private Call<Batch> call;

    public LiveData<Batch> batchLiveData() {
        return batch;
    }

    public LiveData<ScoutStatus> statusLiveData() {
        return status;
    }

    public LiveData<Throwable> errorLiveData() {
        return error;
    }

    /**
     * Happy hour is the time after the shown batch expired, until the next batch arrives.
     */
    public boolean isHappyHour() {
        Batch current = batch.getValue();
        return current != null && current.getExpirationDate() != null && current.isExpired();
    }

    /**
     * Without forceRefresh a cached batch that is complete and not expired is kept as it is.
     */
    public void fetchPotentials(boolean forceRefresh) {
        Batch current = batch.getValue();
        if (call != null
                || (!forceRefresh && current != null && current.getExpirationDate() != null && current.isComplete() && !current.isExpired())) {
            return;
        }
        status.setValue(ScoutStatus.InProgress);
        call = SharedPrefUtil.INSTANCE.getPotentials();
        call.enqueue(new Callback<Batch>() {
            @Override
            public void onResponse(Call<Batch> c, Response<Batch> response) {
                if (c != call) {
                    return;
                }
                call = null;
                status.setValue(ScoutStatus.Idle);
                Batch body = response.body();
                if (response.code() != 200 || body == null) {
                    error.setValue(new Exception("getCurrentPotentials failed: " + response.code()));
                    return;
                }
                body.save();
                HappyHourScheduler.scheduleHappyHourTimerForBatch(body);
                batch.setValue(body);
            }

            @Override
            public void onFailure(Call<Batch> c, Throwable t) {
                if (c != call) {
                    return;
                }
                call = null;
                status.setValue(ScoutStatus.Idle);
                error.setValue(t);
            }
        });
    }

    /**
     * The member decided on personId while a fetch was running: the running answer may still
     * hold that potential undecided, so the batch is fetched again once it is in.
     */
    public void completeInProgress(String personId) {
        Timber.d("completeInProgress " + personId);
        if (call != null) {
            call.cancel();
            call = null;
        }
        fetchPotentials(true);
    }

    /** The batch shown already (ScoutFragment.setBatch hands it back from its observer) is not posted again. */
    public void updateBatch(Batch newBatch) {
        if (batch.getValue() != newBatch) {
            batch.setValue(newBatch);
        }
    }

    /**
     * Drops a running fetch; the screen that owns this model is going away.
     */
    public void clear() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
