/*
 * Contract for an item that can be queued for download: it supplies the type, union id and subset
 * id strings that PrepareRepository.addDownload joins, plus its TaskKey.
 */
package elsaria.haier.com.elsaria.modules.download.service;

import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;

public interface Downloadable {
    String getUnionId();

    String getSubsetId();

    String getDownloadType();

    TaskKey getTaskKey();
}
