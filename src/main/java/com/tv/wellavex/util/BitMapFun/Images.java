/*
 * Supplies a fixed list of ten image URLs, held in two arrays, and wraps each array in an
 * ImageWorker adapter. The worker can then fetch items by position and ask for the count. Both
 * arrays are filled in static initializers before either adapter is created, so the adapters never
 * see a null array.
 */
package com.tv.wellavex.util.BitMapFun;

public class Images {
	/**
	 * Full-size image URLs. This array and imageThumbUrls hold the same ten entries in the same
	 * order, so index i refers to the same picture in both.
	 */
	public static final String[] imageUrls;

	static {
		imageUrls = new String[] {
				"http://img3.douban.com/view/photo/photo/public/p2216079941.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2230471461.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2225669293.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2225291257.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2219669553.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2209080093.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2213538065.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2224242410.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2225907485.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2223068290.jpg",};
	}

	public static final String[] imageThumbUrls;

	static {
		imageThumbUrls = new String[]{
				"http://img3.douban.com/view/photo/photo/public/p2216079941.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2230471461.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2225669293.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2225291257.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2219669553.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2209080093.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2213538065.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2224242410.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2225907485.jpg",
				"http://img3.douban.com/view/photo/photo/public/p2223068290.jpg",
		};
	}

	/**
	 * getItem indexes the array directly with no range check, so num must lie between 0 and
	 * getSize() minus 1. For example, getItem(10) throws ArrayIndexOutOfBoundsException, because
	 * the array has ten entries.
	 */
	public final static ImageWorker.ImageWorkerAdapter imageWorkerUrlsAdapter = new ImageWorker.ImageWorkerAdapter() {

		@Override
		public Object getItem(int num) {
			return imageUrls[num];
		}

		@Override
		public int getSize() {
			return imageUrls.length;
		}
	};
	/**
	 * Works like the adapter above, but reads the thumbnail array.
	 */
	public final static ImageWorker.ImageWorkerAdapter imageThumbWorkerUrlsAdapter = new ImageWorker.ImageWorkerAdapter() {

		@Override
		public Object getItem(int num) {
			return imageThumbUrls[num];
		}

		@Override
		public int getSize() {
			return imageThumbUrls.length;
		}
	};

}
