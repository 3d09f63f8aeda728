/*
 * Holds one downloading entry for display, copying id and type from its TaskKey at construction; a
 * null task throws.
 */
package elsaria.haier.com.elsaria.modules.download.beans;

public class DownloadingItem {
  public   int id;
  public   int type;

  public TaskKey task;

  public String title;
  public long time;

  public DownloadingItem(TaskKey task, String title, long time) {
    this.id = task.getLinkId();
    this.type = task.getLinkType();
    this.task = task;
    this.title = title;
    this.time = time;
  }
}
