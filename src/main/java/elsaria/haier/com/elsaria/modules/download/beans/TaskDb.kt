/*
 * Holds download task keys; the copy constructor makes a new list of the same TaskKey objects.
 */
package elsaria.haier.com.elsaria.modules.download.beans

class TaskDb {

    val downloadTasks: MutableList<TaskKey> = mutableListOf()

    constructor()

    constructor(taskDb: TaskDb){
        downloadTasks.addAll(taskDb.downloadTasks)
    }


}
