package app.storage;

import com.wellavex.provider.dal.file.FileStructure;

import java.io.File;

/**
 * Resolves directories for file structures.
 */
public interface StorageLocator {
    /**
     * Resolves the directory bound to the provided {@link FileStructure}.
     *
     * @param structure Enumerated directory identifier.
     * @return The resolved directory.
     */
    File resolve(FileStructure structure);
}
