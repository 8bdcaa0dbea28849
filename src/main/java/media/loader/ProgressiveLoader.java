/*
 * Holds an executor for loading work, the current task and the last I/O error, and exposes two
 * shared LoadAction constants.
 */
package media.loader;

import loading.LoadAction;

import platform.DeviceInfo;

import threads.NamedThreadFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs load tasks on a single background thread.
 */
public final class ProgressiveLoader {
  /**
   * The two actions share their second and third arguments and differ only in the first code.
   */
  public static final LoadAction RETRY_ACTION = new LoadAction(2, -9223372036854775807L, null);
  public static final LoadAction FINISH_ACTION = new LoadAction(3, -9223372036854775807L, null);

  public LoadTask currentTask;

  public IOException ioException;

  public final ExecutorService loadingExecutor;

public ProgressiveLoader() {
    int sdkLevel = DeviceInfo.sdkLevel;
    // With only one thread, submitted load tasks run one after another in the order they were
    // submitted.
    this.loadingExecutor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("ExoPlayer:Loader:ProgressiveMediaPeriod", 1));
}
}
