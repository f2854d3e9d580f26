/*
 * Wraps a stream and, after mark, caps reads and skips at the mark's readLimit bytes until reset
 * lifts the cap. The limit field holds the bytes still allowed, with Integer.MIN_VALUE meaning no
 * cap. clampToLimit shrinks each request, and consumeLimit subtracts what was actually read.
 */
package app.stream.limit;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(@NonNull InputStream in) {
    super(in);
  }

  public final long clampToLimit(long desired) {
    // A return of -1 means the cap is used up; read then returns end of stream and skip returns 0.
    // Example: after mark(10), a 64-byte read asks the wrapped stream for 10 bytes, and once those
    // 10 are read, limit reaches 0.
    if (limit == 0) return -1;
    if (limit != Integer.MIN_VALUE && desired > limit) {
      return limit;
    }
    return desired;
  }

  @Override
  public int available() throws IOException {
    return (limit == Integer.MIN_VALUE)
        ? super.available()
        : Math.min(limit, super.available());
  }

  public final void consumeLimit(long amount) {
    if (limit == Integer.MIN_VALUE) return;
    // -1 is read's end-of-stream result, so it is not subtracted from the limit.
    if (amount != -1) {
      limit -= amount;
    }
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    limit = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == -1) return -1;
    int result = super.read();
    consumeLimit(1);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long desiredLength = clampToLimit(byteCount);
    if (desiredLength == -1) return 0;
    long bytesSkipped = super.skip(desiredLength);
    consumeLimit(bytesSkipped);
    return bytesSkipped;
  }


  @Override
  public int read(@NonNull byte[] buffer, int byteOffset, int byteLength) throws IOException {
    int desiredLength = (int) clampToLimit(byteLength);
    if (desiredLength == -1) return -1;
    int bytesRead = super.read(buffer, byteOffset, desiredLength);
    consumeLimit(bytesRead);
    return bytesRead;
  }
}
