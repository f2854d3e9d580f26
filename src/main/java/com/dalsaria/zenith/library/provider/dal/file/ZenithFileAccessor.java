package com.dalsaria.zenith.library.provider.dal.file;

/**
 * The current user's files; the user component hands it out, nothing reads files through it yet.
 */
public class ZenithFileAccessor {
}
