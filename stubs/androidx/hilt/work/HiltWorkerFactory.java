package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import java.util.Map;

/**
 * Stand-in for androidx.hilt:hilt-work's HiltWorkerFactory (not served by Maven Central). The app has
 * no Worker, so it makes none and WorkManager uses its default.
 */
public class HiltWorkerFactory extends WorkerFactory {
    public HiltWorkerFactory(Map<String, Object> workerFactories) {
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // Always null; Hilt's builds workers its map has factories for.
        return null;
    }
}
