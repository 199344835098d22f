// Part of the stand-in host: a mod file on the class path, found by its META-INF/neoforge.mods.toml
// as NeoForge's loader finds the files in the mods folder. It touches no game class, so the
// mixin agent may use it before the game's classes load.
package standin;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public record ModFile(Path root, Config toml) {
	private static final String TOML = "META-INF/neoforge.mods.toml";

	/** The first copy of a mod on the class path wins, as its classes do. */
	public static List<ModFile> all() {
		List<ModFile> files = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(TOML))) {
				URI uri = url.toURI();
				if (uri.getScheme().equals("jar")) {
					try {
						FileSystems.newFileSystem(uri, Map.of());
					} catch (FileSystemAlreadyExistsException ignored) {
						// Opened by an earlier call.
					}
				}
				Path toml = Path.of(uri);
				try (Reader reader = Files.newBufferedReader(toml)) {
					ModFile file = new ModFile(toml.getParent().getParent(), new TomlParser().parse(reader));
					if (seen.addAll(file.list("mods", "modId"))) {
						files.add(file);
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return files;
	}

	/** The key's value in each table of an array of tables, such as the modId of each [[mods]]. */
	public List<String> list(String tables, String key) {
		List<Config> entries = toml.getOrElse(tables, List.of());
		return entries.stream().map(entry -> entry.<String>get(key)).toList();
	}
}
