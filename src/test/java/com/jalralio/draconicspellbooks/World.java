package com.jalralio.draconicspellbooks;

import net.minecraft.server.Main;
import net.minecraft.world.entity.LivingEntity;

/** A new console-host world with the mod loaded, and the lookups the tests share. */
class World extends Main {
    LivingEntity summon(String type, double x, double z) {
        int id = Integer.parseInt(execute("summon " + type + " " + x + " 64 " + z).replaceAll("\\D", ""));
        return (LivingEntity) level.getEntities().stream().filter(entity -> entity.getId() == id).findFirst().orElseThrow();
    }

    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(execute(command)).append('\n');
        }
        return out.toString();
    }
}
