// Stand-in for Brandon's Core's TechLevel: the equipment tiers, lowest first.
package com.brandon3055.brandonscore.api;

public enum TechLevel {
    WYVERN,
    DRACONIC,
    CHAOTIC
}
