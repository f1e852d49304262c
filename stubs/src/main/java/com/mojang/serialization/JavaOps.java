// Stand-in for DataFixerUpper's JavaOps: data as plain Java maps, numbers and strings.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    private JavaOps() {
    }

    @Override
    public Object emptyMap() {
        return Map.of();
    }

    @Override
    public Object createInt(int value) {
        return value;
    }

    @Override
    public DataResult<Number> getNumberValue(Object input) {
        return input instanceof Number number ? DataResult.success(number) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public Object createString(String value) {
        return value;
    }

    @Override
    public DataResult<String> getStringValue(Object input) {
        return input instanceof String string ? DataResult.success(string) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Object> mergeToMap(Object map, String key, Object value) {
        if (!(map instanceof Map<?, ?> entries)) {
            return DataResult.error(() -> "Not a map: " + map);
        }
        Map<Object, Object> merged = new LinkedHashMap<>(entries);
        merged.put(key, value);
        return DataResult.success(merged);
    }

    @Override
    public DataResult<Object> get(Object map, String key) {
        Object value = map instanceof Map<?, ?> entries ? entries.get(key) : null;
        return value == null ? DataResult.error(() -> "No key " + key + " in " + map) : DataResult.success(value);
    }
}
