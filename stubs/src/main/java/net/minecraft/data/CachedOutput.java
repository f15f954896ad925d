// Stand-in for Minecraft 1.21.1's CachedOutput (host program, not rebuilt): where a data provider's files go (the host also keeps hashes to skip unchanged files; the stand-in just writes).
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

@FunctionalInterface
public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
