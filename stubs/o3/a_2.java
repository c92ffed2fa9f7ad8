package o3;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import java.util.Map;

/**
 * Stand-in for androidx.hilt:hilt-work's HiltWorkerFactory (not served by Maven Central), under the
 * shrunk name the code calls. The app has no Worker, so it makes none and WorkManager uses its default.
 */
public class a_2 extends WorkerFactory {
    public a_2(Map<String, ?> workerFactories) {
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        return null;
    }
}
