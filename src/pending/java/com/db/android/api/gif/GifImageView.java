package com.db.android.api.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.db.android.api.bitmap.core.FrameProcessor;

/**
 * ImageView that plays a GIF. This Runnable decodes frames on a worker thread, and results are
 * posted through a main-looper handler.
 */
public class GifImageView extends ImageView implements Runnable {
	/** The log tag. */
	private static final String TAG = "GifDecoderView";

	/** Decoded frame buffer. */
	Bitmap currentFrame;
	/** Handler to use for GUI operations. */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** Indicates if playback is in progress. */
	private boolean running;
	/** Indicates if a single frame was requested. */
	private boolean frameRequested;
	/** The GIF decoder. */
	GifDecoder decoder;
	/** Decoding thread */
	Thread thread;
	/** The frame processor. */
	private FrameProcessor frameProcessor = null;
	/** The frame delay. */
	private long frameDelay = -1;
	/** The next processor. */
	private FrameProcessor nextProcessor = null;
	/**
	 * Updates the image on an UI thread.
	 */
	private final Runnable updateFrameTask = new FrameUpdateTask(this);
	/** ClearPending **/
	boolean clearPending;
	/** A task which would clear the image view. */
	private final Runnable clearTask = new ClearTask(this);

	/**
	 * Instantiates a new gif decoder view.
	 *
	 * @param context
	 *            the context
	 */
	public GifImageView(Context context) {
		super(context);
	}

	/**
	 * Instantiates a new gif decoder view.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Gets the next processor.
	 *
	 * @return the next processor
	 */
	private FrameProcessor getNextProcessor() {
		return nextProcessor;
	}

	/**
	 * Start decoding thread.
	 */
	private void startDecodingThread() {
		boolean canStart = this.canStartDecoding();
		int startFlag = canStart ? 1 : 0;
		if (startFlag != 0) {
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

	private long getFrameDelay() {
		return this.frameDelay;
	}

	/**
	 * Checks if is running.
	 *
	 * @return true, if is running
	 */
	private boolean isRunning() {
		return this.running;
	}

	/**
	 * Stop rendering cycle.
	 */
	private void stopRunning() {
		// The interrupt wakes the worker from its sleep between frames. Nulling the field lets a
		// later start create a new thread.
		this.running = false;
		if (this.thread != null) {
			this.thread.interrupt();
			this.thread = null;
		}
	}

	/**
	 * Rewinds decoder and updates content.
	 */
	private void rewind() {
		this.decoder.rewind();
		this.requestFrame((int) 0);
	}

	/**
	 * A thread starts only if playback or a single frame is wanted, a decoder is loaded and no
	 * thread exists. This keeps two threads from advancing the same decoder.
	 */
	private boolean canStartDecoding() {
		boolean canStarted = (this.running || this.frameRequested)
				&& this.decoder != null && this.thread == null;
		return canStarted;
	}

	/**
	 * Gets the width.
	 *
	 * @return the width
	 */
	private int getGifWidth() {
		return this.decoder.getWidth();
	}

	/**
	 * Gets the height.
	 *
	 * @return the height
	 */
	private int getGifHeight() {
		return this.decoder.getHeight();
	}

	/**
	 * Gets the frame processor.
	 *
	 * @return the frame processor
	 */
	private FrameProcessor getFrameProcessor() {
		return this.frameProcessor;
	}

	/**
	 * Sets the frame delay.
	 *
	 * @param delay
	 *            the new frame delay
	 */
	private void setFrameDelay(long delay) {
		this.frameDelay = delay;
	}

	/**
	 * Clears the frame in this view.
	 */
	private void clear() {
		// clearPending makes the exiting worker post clearTask as well. The post here covers the
		// case where no worker is running.
		this.running = false;
		this.frameRequested = false;
		this.clearPending = true;
		this.stopRunning();
		this.handler.post(this.clearTask);
	}

	/**
	 * Sets the frame processor.
	 *
	 * @param fp
	 *            the new frame processor
	 */
	private void setFrameProcessor(FrameProcessor fp) {
		this.frameProcessor = fp;
	}

	/**
	 * Sets the next processor.
	 *
	 * @param processor
	 *            the new processor
	 */
	private void setNextProcessor(final FrameProcessor processor) {
		nextProcessor = processor;
	}

	/**
	 * Requests the specific frame to be rendered.
	 *
	 * @param frame
	 *            the frame
	 */
	private void requestFrame(int frame) {
		// Does nothing when the GIF has no frames, the index reset fails, or playback is running,
		// since the running loop already renders frames.
		if (decoder.getFrameCount() == 0 || !decoder.setFrameIndex(-1) || running)
			return;

		frameRequested = true;
		startDecodingThread();
	}

	/**
	 * Starts image playback.
	 */
	public final void start() {
		running = true;
		startDecodingThread();
	}

	/**
	 * On detached from window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		clear();
	}
	
	@Override
	public void run() {
		// Each pass renders one frame. A single-frame request ends after the first pass.
		while (running || frameRequested) {
			GifDecoder decoder = this.decoder;
			if (decoder == null)
				break;
			boolean advanced = decoder.advance();

			long t1 = 0;
			try {
				long t = System.nanoTime();
				currentFrame = decoder.getNextFrame();

				if (frameProcessor != null) {
					currentFrame = frameProcessor.processFrame();
				}

				// Decode time in ms, subtracted from the GIF delay to keep spacing. For example, a
				// 100 ms delay with 30 ms of decoding sleeps 70 ms.
				t1 = (System.nanoTime() - t) / 1000000;
				handler.post(updateFrameTask);
			} catch (Exception e) {
				Log.w(TAG, e);
			}

			frameRequested = false;
			// Playback ends when stopped or when the decoder cannot advance further.
			if (!running || !advanced) {
				running = false;
				break;
			}
			try {
				if (decoder != null) {
					int n = (int) (decoder.getNextDelay() - t1);
					if (n > 0) {
						// A positive frameDelay replaces the GIF timing, but sleeping still
						// happens only when decoding took less than the GIF delay.
						Thread.sleep(frameDelay > 0 ? frameDelay : n);
					}
				}
			} catch (InterruptedException e) {
				/* Do not care */
			}

			if (!running || thread != Thread.currentThread())
				break;
		}

		if (clearPending) {
			handler.post(clearTask);
		}

		// Lets canStartDecoding allow a new thread.
		if (thread == Thread.currentThread())
			thread = null;
	}

	/**
	 * Sets the bytes.
	 *
	 * @param buffer
	 *            the new bytes
	 */
	public final void setBytes(byte[] buffer) {
		// Replaces the old decoder. If the read fails, decoder becomes null and nothing starts.
		GifDecoder newDecoder = new GifDecoder();
		try {
			newDecoder.read(buffer);
		} catch (Exception e) {
			decoder = null;
			Log.e(TAG, e.getMessage(), e);
			return;
		}
		decoder = newDecoder;

		if (running)
			startDecodingThread();
		else
			requestFrame(0);
	}

}
