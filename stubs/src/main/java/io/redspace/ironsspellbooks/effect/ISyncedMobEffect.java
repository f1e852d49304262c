// Stand-in for Iron's Spells' ISyncedMobEffect: marks an effect the server sends to clients.
package io.redspace.ironsspellbooks.effect;

public interface ISyncedMobEffect {
}
