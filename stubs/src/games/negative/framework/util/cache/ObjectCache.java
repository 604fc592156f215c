// Stand-in for the games.negative.framework utilities: a list of objects kept as a JSON array in
// one file.
package games.negative.framework.util.cache;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class ObjectCache<T> {

    private final File file;
    private final Class<T[]> type;
    private final Gson gson = new Gson();

    public ObjectCache(String path, Class<T[]> type) {
        this.file = new File(path);
        this.type = type;
    }

    /** The stored objects; empty when there is no file yet. */
    public ArrayList<T> load() throws IOException {
        if (!this.file.exists()) return new ArrayList<>();
        try (Reader reader = new FileReader(this.file, StandardCharsets.UTF_8)) {
            T[] array = this.gson.fromJson(reader, this.type);
            return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
        }
    }

    public void save(ArrayList<T> objects) throws IOException {
        this.file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new FileWriter(this.file, StandardCharsets.UTF_8)) {
            this.gson.toJson(objects, writer);
        }
    }
}
