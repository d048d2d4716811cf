/*
 * Deep-copies a list with a round trip through Java serialization, done in memory.
 */
package com.dorravo.feiba.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class CopyUtils {
    /**
     * Copies the list and every element through Java serialization, so elements must be
     * Serializable.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(src);
        // Closing flushes buffered object data; without it the byte array may be cut short and
        // reading it back would fail.
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // The copy has the same concrete list class as src, because serialization keeps each
        // object's class.
        return (List<T>) in.readObject();
    }
}
