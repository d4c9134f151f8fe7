/*
 * Stand-in for Fabric, which no registry here serves: a kit that Fabric starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
