// Stand-in for com.batch.android.BatchUserDataEditor of the Batch push SDK. Changes are kept in
// the editor and copied to the recorded user data on save(). Only the members the app calls.
package com.batch.android;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BatchUserDataEditor {
    String identifier;
    final Map<String, String> attributes = new LinkedHashMap<>();
    final Map<String, Set<String>> tagCollections = new LinkedHashMap<>();
    private final BatchUserDataEditor saved;

    BatchUserDataEditor() {
        this.saved = null;
    }

    BatchUserDataEditor(BatchUserDataEditor saved) {
        this.saved = saved;
        this.identifier = saved.identifier;
        this.attributes.putAll(saved.attributes);
        for (Map.Entry<String, Set<String>> entry : saved.tagCollections.entrySet()) {
            this.tagCollections.put(entry.getKey(), new LinkedHashSet<>(entry.getValue()));
        }
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, boolean value) {
        attributes.put(key, String.valueOf(value));
        return this;
    }

    public BatchUserDataEditor removeAttribute(String key) {
        attributes.remove(key);
        return this;
    }

    public BatchUserDataEditor addTag(String collection, String tag) {
        Set<String> tags = tagCollections.get(collection);
        if (tags == null) {
            tags = new LinkedHashSet<>();
            tagCollections.put(collection, tags);
        }
        tags.add(tag);
        return this;
    }

    public BatchUserDataEditor clearTagCollection(String collection) {
        tagCollections.remove(collection);
        return this;
    }

    /**
     * Saving here only copies this editor's identifier, attributes and tag collections into the
     * in-memory user data that later Batch.User.editor() calls start from, whereas the Batch SDK
     * applies the changes and syncs them to its servers.
     */
    public void save() {
        if (saved == null) {
            return;
        }
        synchronized (saved) {
            saved.identifier = identifier;
            saved.attributes.clear();
            saved.attributes.putAll(attributes);
            saved.tagCollections.clear();
            saved.tagCollections.putAll(tagCollections);
        }
    }
}
