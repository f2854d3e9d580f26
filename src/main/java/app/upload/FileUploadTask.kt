package app.upload

import java.io.File

//input parameter from setter
abstract class FileUploadTask: Runnable {
    /**
     * Null until set from outside; run must not start before then.
     */
    var file: File? = null
}
