package com.tv.wellavex.util.BitMapFun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.tv.wellavex.api.URLs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the pictures of an ImageWorkerAdapter into image views off the main thread. Pictures are
 * asked of the app's server (URLs.HOST, a setting) at the path of each URL, never of the host
 * written in it.
 */
public class ImageWorker {
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private ImageWorkerAdapter adapter;

	public void setAdapter(ImageWorkerAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageWorkerAdapter getAdapter() {
		return adapter;
	}

	/** Shows picture num of the adapter in the view, once it has arrived. */
	public void loadImage(int num, final ImageView imageView) {
		final String url = Uri.parse(String.valueOf(adapter.getItem(num))).buildUpon()
				.encodedAuthority(URLs.HOST).build().toString();
		imageView.setTag(url);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap != null) {
					imageView.post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				}
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** The pictures a worker loads: their count and the URL of each. */
	public static abstract class ImageWorkerAdapter {
		public abstract Object getItem(int num);

		public abstract int getSize();
	}
}
