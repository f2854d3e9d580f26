/*
 * Static helpers with no shared state except the hex buffer and the cached main Handler. They
 * cover hex encoding of bytes, main-thread checks and posting, bitmap byte-size arithmetic, hash
 * combining with a multiplier of 31, and null-aware equality.
 */
package app.stream.limit;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.stream.load.key.EquivalenceCheck;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class Util2 {
  public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  /**
   * Shared buffer for the one-argument bytesToHex, guarded by locking on itself; its 64 chars hold
   * exactly 32 bytes.
   */
  public static final char[] hexBuffer = new char[64];
  @NonNull
  public static  String bytesToHex(@NonNull  final byte[] bytes) {
    synchronized (hexBuffer){
      return bytesToHex(bytes, hexBuffer);
    }
  }

  @NonNull
  public static String bytesToHex(@NonNull byte[] bytes, @NonNull char[] hexChars) {

    // Each byte yields two chars, high nibble first. Example: byte 0xA7 masks to 167; 167 >>> 4 =
    // 10 gives 'a', and 167 & 0x0F = 7 gives '7'. The string spans the whole hexChars array, and
    // input longer than half the array throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < bytes.length; i++) {
      int b = bytes[i] & 0xFF;
      hexChars[i * 2] = HEX_DIGITS[b >>> 4];
      hexChars[i * 2 + 1] = HEX_DIGITS[b & 0x0F];
    }

    return new String(hexChars);
  }

  public static boolean bothPositiveOrMin(int firstDimension, int secondDimension) {
    return isPositiveOrMin(firstDimension) && isPositiveOrMin(secondDimension);
  }

  /**
   * Zero and negative values are rejected, except Integer.MIN_VALUE, which passes.
   */
  public static boolean isPositiveOrMin(int dimension) {
    return dimension > 0 || dimension == (int) Integer.MIN_VALUE;
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static int getBitmapSize(@NonNull Bitmap bitmap) {
    // Prefer allocationByteCount where it is available.
    if (bitmap.isRecycled()) {
      throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
          + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // getAllocationByteCount may throw a NullPointerException.
      try {
        return bitmap.getAllocationByteCount();
      } catch (NullPointerException e) {
        // Fall back to the row-based size below.
      }
    }

    // Rows times bytes per row; for example, 100 rows of 400 bytes give 40000.
    return bitmap.getHeight() * bitmap.getRowBytes();
  }



  public static boolean isMainThread() {
    // A thread without a Looper gets null, which never equals the main Looper, so it counts as not
    // main.
    return Looper.myLooper() == Looper.getMainLooper();
  }

  public static boolean isNotMainThread() {
    return !(isMainThread());
  }

  public static void assertMainThread() {
    if (!isMainThread()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
  }


  @Nullable
  public static volatile Handler mainHandler;

  @NonNull
  public static Handler getMainHandler() {
    // Double-checked locking: the volatile field makes the Handler built inside the lock visible
    // to threads that skip the lock.
    if (mainHandler == null) {
      synchronized (Util2.class) {
        if (mainHandler == null) {
          mainHandler = new Handler(Looper.getMainLooper());
        }
      }
    }
    return mainHandler;
  }

  public static void postToMainThread(Runnable runnable) {
    getMainHandler().post(runnable);
  }

  public static void removeCallbacks2(Runnable runnable) {
    getMainHandler().removeCallbacks(runnable);
  }

  @NonNull
  public static <T> Queue<T> createQueue(int size) {
    // size is only the initial capacity; the deque grows as needed and rejects null elements.
    return new ArrayDeque<>(size);
  }

  @NonNull
  public static <T> List<T> getNonNullList(@NonNull Collection<T> input) {
    List<T> intersectList = new ArrayList<>(input.size());
    for (T item: input) {
      if (item != null) {
        intersectList.add(item);
      }
    }
    return intersectList;
  }

  public static int hashFloat(float value, int seed) {
    return hashInt(Float.floatToIntBits(value), seed);
  }

  public static int hashFloat(float value) {
    return hashFloat(value, 17);
  }

  public static int hashObject(@Nullable Object object, int seed) {
    return hashInt((object == null) ? 0 : object.hashCode(), seed);
  }

  public static int hashBoolean(boolean value, int seed) {
    return hashInt((value) ? 1 : 0, seed);
  }

  public static int hashInt(int value, int seed) {
    // Combines as seed * 31 + value, with int wraparound. Example: hashFloat(1.0f) gives bits
    // 1065353216 and seed 17, so 527 + 1065353216 = 1065353743.
    return (seed * 31) + value;
  }

  public static boolean checkEquals(@Nullable Object a, @Nullable Object b) {
    if (a == null) return b == null;
    // An EquivalenceCheck on the left decides with its own rule; the right operand's type is not
    // checked.
    if (a instanceof EquivalenceCheck) return ((EquivalenceCheck) a).isEquivalentTo(b);
    return a.equals(b);
  }

  public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
    return (a == null) ? (b == null) : a.equals(b);
  }

  public static int getBitmapByteSize(int width, int height, @Nullable Bitmap.Config config) {
    // Treat a null config as ARGB_8888.
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }
    // Example: 100 x 50 in RGB_565 gives 100 * 50 * 2 = 10000 bytes; very large dimensions
    // overflow int.
    int size = width * height * getBytesPerPixel(config);
    return size;
  }

  public static int getBytesPerPixel(@Nullable Bitmap.Config config) {
    // Treat a null config as ARGB_8888.
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }

    int bytesPerPixel = 4;
    // Any config not listed falls to the default and counts as 4 bytes.
    switch (config) {
      case ALPHA_8:
        bytesPerPixel = 1;
        break;
      case RGB_565:
      case ARGB_4444:
        bytesPerPixel = 2;
        break;
      case RGBA_F16:
        bytesPerPixel = 8;
        break;
      case ARGB_8888:
      default:
        bytesPerPixel = 4;
        break;
    }
    return bytesPerPixel;
  }
}
