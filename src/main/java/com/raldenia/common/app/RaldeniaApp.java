package com.raldenia.common.app;

import android.app.Application;

/**
 * Base application of the company's apps; LogUtils keeps it as its context.
 */
public class RaldeniaApp extends Application {
}
