package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

public class FilesCompat {

    public static void write(Path path, byte[] data, OpenOption[] options) throws IOException {
        Files.write(path, data, options);
    }
}
