// Stand-in for DataFixerUpper's DynamicOps: how values are built and read in one data format.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T emptyMap();

    T createInt(int value);

    DataResult<Number> getNumberValue(T input);

    T createString(String value);

    DataResult<String> getStringValue(T input);

    DataResult<T> mergeToMap(T map, String key, T value);

    DataResult<T> get(T map, String key);
}
