/*
 * Loads the bundled native libraries through ReLinker in a fixed order: gnustl_shared, then
 * universal_foundation, then the optional universal_api and universal_nd libraries. Each optional
 * library can be followed by its Java wrapper library. Static flags record which libraries this
 * process has already loaded, so a repeat call skips them and only logs a warning. The single
 * entry point is synchronized on the class, so two concurrent callers cannot both pass a flag
 * check and load the same library twice.
 */
package com.norlelor.universal.loader.juniversalloader;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import java.util.logging.Logger;

/**
 * @brief JUniversalLoader is the interface for load native library
 *
 */
public class JUniversalLoader {

	/**
	 * Callers choose the optional parts by flag, and a wrapper flag only counts when its base flag
	 * is also set. Passing bNeedLoadJAPIWrapper true with bNeedLoadAPI false loads neither
	 * library. For example, (context, true, true, false, true) loads gnustl_shared,
	 * universal_foundation, universal_api and UniversalAPIJavaWrapper, and ignores the ND wrapper
	 * flag.
	 */
	public static synchronized void LoadUniversalLibrary(final Context context,
			boolean bNeedLoadAPI, boolean bNeedLoadJAPIWrapper,
			boolean bNeedLoadND, boolean bNeedLoadJNDWrapper) {

		Logger.getLogger("libjuniversalloader").info(
				"JUniversalLoader::LoadUniversalLibrary() Start load library");

		// The STL and foundation libraries are handled on every call whatever the flags are, and
		// always before the optional libraries.
		if (!m_bStlLoaded) {

			ReLinker.force().loadLibrary(context, "gnustl_shared");
			Logger.getLogger("libjuniversalloader")
					.info("JUniversalLoader::LoadUniversalLibrary() Load gnustl_shared library");
			// The flag is set only after loadLibrary returns. If loadLibrary throws, the flag
			// stays false and a later call tries the load again.
			m_bStlLoaded = true;

		} else {

			Logger.getLogger("libjuniversalloader")
					.warning("JUniversalLoader::LoadUniversalLibrary() Gnustl_shared library have been loaded!");

		}

		if (!m_bFoundationLoaded) {

			ReLinker.force().loadLibrary(context, "universal_foundation");
			Logger.getLogger("libjuniversalloader")
					.info("JUniversalLoader::LoadUniversalLibrary() Load universal_foundation library");
			m_bFoundationLoaded = true;

		} else {

			Logger.getLogger("libjuniversalloader")
					.warning("JUniversalLoader::LoadUniversalLibrary() Universal_foundation library have been loaded!");

		}

		if (bNeedLoadAPI) {

			if (!m_bApiLoaded) {

				ReLinker.force().loadLibrary(context, "universal_api");
				Logger
						.getLogger("libjuniversalloader")
						.info(
								"JUniversalLoader::LoadUniversalLibrary() Load universal_api library");
				m_bApiLoaded = true;

			} else {

				Logger
						.getLogger("libjuniversalloader")
						.warning(
								"JUniversalLoader::LoadUniversalLibrary() Universal_api library have been loaded!");

			}

			if (bNeedLoadJAPIWrapper) {

				if (!m_bApiWrapperLoaded) {

					ReLinker.force().loadLibrary(context, "UniversalAPIJavaWrapper");
					Logger.getLogger("libjuniversalloader").info("JUniversalLoader::LoadUniversalLibrary() Load UniversalAPIJavaWrapper library");
					m_bApiWrapperLoaded = true;

				} else {

					Logger.getLogger("libjuniversalloader").warning(
							"JUniversalLoader::LoadUniversalLibrary() UniversalAPIJavaWrapper library have been loaded!");

				}

			}

		}

		if (bNeedLoadND) {

			if (!m_bNdLoaded) {

				ReLinker.force().loadLibrary(context, "universal_nd");
				Logger.getLogger("libjuniversalloader").info("JUniversalLoader::LoadUniversalLibrary() Load universal_nd library");
				m_bNdLoaded = true;

			} else {

				Logger.getLogger("libjuniversalloader").warning("JUniversalLoader::LoadUniversalLibrary() Universal_nd library have been loaded!");

			}

			if (bNeedLoadJNDWrapper) {

				if (!m_bNdWrapperLoaded) {

					ReLinker.force().loadLibrary(context, "UniversalNDJavaWrapper");
					Logger.getLogger("libjuniversalloader").info("JUniversalLoader::LoadUniversalLibrary() Load UniversalNDJavaWrapper library");
					m_bNdWrapperLoaded = true;

				} else {

					Logger.getLogger("libjuniversalloader").warning(
							"JUniversalLoader::LoadUniversalLibrary() UniversalNDJavaWrapper library have been loaded!");

				}

			}

		}

	}

	/**
	 * Per-library loaded flags, all static and initially false; within this class they are only
	 * ever set to true, by LoadUniversalLibrary.
	 */
	public static boolean m_bApiLoaded = false;

	public static boolean m_bApiWrapperLoaded = false;

	public static boolean m_bNdLoaded = false;

	public static boolean m_bNdWrapperLoaded = false;

	public static boolean m_bStlLoaded = false;

	public static boolean m_bFoundationLoaded = false;

}
