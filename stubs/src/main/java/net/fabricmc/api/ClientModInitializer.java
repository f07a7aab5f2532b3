// Stand-in for Fabric Loader's ClientModInitializer: the `client` entrypoint the launcher runs.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
