/*
 * Holds download task keys; its copy constructor copies another instance's list entries.
 */
package com.quamenia.app.business.download.beans

class TaskDb {
    val downloadTasks = mutableListOf<TaskKey>()
    constructor()

    constructor(taskDb: TaskDb) : this() {
        downloadTasks.addAll(taskDb.downloadTasks)
    }
}
