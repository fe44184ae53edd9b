// Stand-in for the retry policy of the Thin Download Manager library (no retries are made).
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
}
