/*
 * Holds the ISenderEngine that uploader subclasses send log data through.
 */
package app.logupload;

import cn.telsarel.logsdk.upload.ISenderEngine;

public abstract class BaseUploader {

    public ISenderEngine engine;

    public BaseUploader(ISenderEngine engine) {
        this.engine = engine;
    }
}
