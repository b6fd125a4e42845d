/*
 * Writes a byte array to a stream as is, and reads a whole stream back into one byte array.
 */
package activity.tracking;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArraySerializer implements Serializer {

    public static ByteArraySerializer instance;

    @Override
    public final void serialize(Object t, OutputStream object2) throws IOException {
        // t must be a byte[] or the cast throws ClassCastException; null writes nothing.
        byte[] raw = (byte[]) t;
        if (raw != null) {
            object2.write(raw, 0, raw.length);
        }
    }

    @Override
    public final Object deserialize(InputStream raw) throws IOException {
        InputStream object2 = raw;

        ByteArrayOutputStream t = new ByteArrayOutputStream();
        byte[] byteArray = new byte[1024];
        int int0;
        // Reads in 1024-byte chunks until read returns -1, so an empty stream yields a zero-length
        // array. The stream is not closed here.
        while ((int0 = object2.read(byteArray)) >= 0) {
            t.write(byteArray, 0, int0);
        }
        return t.toByteArray();
    }
}
