/*
 * Wraps a response InputStream and reads it whole into a String. The length argument is not
 * stored.
 */
package sdk.request.model;

import cn.telsarel.sdk.network.exception.RequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResponseBody2 {
    public InputStream stream;

    public ResponseBody2(InputStream stream, long length) {
        this.stream = stream;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1 and decodes the bytes with the platform
     * default charset. The stream is consumed and closed on both success and failure, so call this
     * once.
     */
    public String readString() throws RequestException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = this.stream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            this.stream.close();
            outputStream.close();
            buffer = outputStream.toByteArray();
            String result = new String(buffer);
            return result;
        } catch (IOException e) {
            // An IOException is turned into a RequestException that carries only its text.
            throw new RequestException(e.toString());
        } finally {
            try {
                this.stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
