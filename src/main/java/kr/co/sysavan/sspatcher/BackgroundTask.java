package kr.co.sysavan.sspatcher;

import android.os.AsyncTask;

/**
 * A background job with a result handed to the main thread, used exactly as an AsyncTask.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
