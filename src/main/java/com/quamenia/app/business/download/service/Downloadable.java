/*
 * Exposes a download's task key and the three values sent to the statistics request.
 */
package com.quamenia.app.business.download.service;

import com.quamenia.app.business.download.beans.TaskKey;

public interface Downloadable {

    TaskKey getTaskKey();

    String getUnionId();

    String getDownloadType();

    String getSubsetId();
}
