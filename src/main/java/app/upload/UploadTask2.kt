package app.upload

//input parameter from setter
abstract class UploadTask2: Runnable {
    /**
     * Null until set from outside; run must not start before then.
     */
    var task: FileUploadTask? = null
}
